/*
 * Tests the wallet page and the screens its tiles open, against the server. tap builds a fresh
 * wallet page, clicks a tile, builds the activity from the started intent and keeps it in screen,
 * which view, text, submit and refused then act on. submit taps a button and waits for a new post
 * to the named call, and refused checks that a tap marks a field with an error and posts nothing.
 * Static HomeFragment fields are set before tapping to prefill saved bank and payment details.
 */
package com.pritato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pritato.Activity.WalletPageActivity;
import com.pritato.Activity.WalletReplaceActivity;
import com.pritato.ManagePaymentActivity.ManageGooglePayActivity;
import com.pritato.ManagePaymentActivity.ManagePaytmActivity;
import com.pritato.ManagePaymentActivity.ManagePhonePayActivity;
import com.pritato.NavigationPackage.HomeFragment;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class WalletTest extends ServerTestBase {
    /**
     * The screen last opened by tap, or set directly, that the helpers below work on.
     */
    private Activity screen;

    /** Opens the wallet page, taps the tile and opens the screen it starts. */
    private Activity tap(int tile) throws Exception {
        // A fresh wallet page on every tap, so one test can open several tiles in turn.
        WalletPageActivity wallet = Robolectric.buildActivity(WalletPageActivity.class).setup().get();
        wallet.findViewById(tile).performClick();
        Intent intent = shadowOf(wallet).getNextStartedActivity();
        // The started intent is handed on, and it is all that tells the five WalletReplaceActivity
        // tiles apart, as their title checks show.
        screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        // A fixed wait, since there is no one condition that every opened screen meets.
        settle();
        return screen;
    }

    private TextView view(int id) {
        return screen.findViewById(id);
    }

    private String text(int id) {
        return view(id).getText().toString();
    }

    private Map<String, String> submit(int button, String call) throws Exception {
        Map<String, String> before = server.lastPost(call);
        screen.findViewById(button).performClick();
        // Compares references, not contents, so the wait ends once lastPost gives back any other
        // map than before, even one with equal values.
        await(() -> server.lastPost(call) != before);
        // Every post must carry MemberId 1, the CustomerId that signIn stored.
        assertEquals("1", server.lastPost(call).get("MemberId"));
        return server.lastPost(call);
    }

    /** Taps the button: the field is marked and nothing new is posted. */
    private void refused(int button, String call, int field) throws Exception {
        Map<String, String> before = server.lastPost(call);
        screen.findViewById(button).performClick();
        // A fixed wait, as there is no event to wait for when nothing is sent.
        settle();
        assertNotNull(view(field).getError());
        // The last recorded post is still the very same map, so the tap sent nothing.
        assertSame(before, server.lastPost(call));
    }

    @Test
    public void walletShowsTheBalanceAndEachTileOpensItsScreen() throws Exception {
        screen = Robolectric.buildActivity(WalletPageActivity.class).setup().get();
        await(() -> "5000".equals(text(R.id.wallet_balanceToolbar)));
        assertEquals("5000", text(R.id.wallet_balanceToolbar));
        int[] tiles = {R.id.layout_addFunds, R.id.layout_withdraw, R.id.layout_transfer, R.id.layout_wallethistory, R.id.layout_bank};
        String[] titles = {"Add Funds", "Withdraw Point", "Transfer Money", "Wallet History", "Manage Bank Details"};
        // All five tiles open the same class; only the toolbar title differs, so tiles and titles
        // must stay in the same order.
        for (int i = 0; i < tiles.length; i++) {
            assertEquals(WalletReplaceActivity.class, tap(tiles[i]).getClass());
            assertEquals(titles[i], text(R.id.toolbarTitle));
        }
        assertEquals(ManagePaytmActivity.class, tap(R.id.layout_paytm).getClass());
        assertEquals(ManagePhonePayActivity.class, tap(R.id.layout_phonepe).getClass());
        assertEquals(ManageGooglePayActivity.class, tap(R.id.layout_googlepay).getClass());
    }

    @Test
    public void addFundsPostsTheAmountAndRefusesAnEmptyOne() throws Exception {
        tap(R.id.layout_addFunds);
        // The amount field is still empty here, so the first tap is refused before 500 is typed
        // and posted.
        refused(R.id.btnWalletAmount, "addFunds", R.id.edtWalletAmount);
        view(R.id.edtWalletAmount).setText("500");
        assertEquals("500", submit(R.id.btnWalletAmount, "addFunds").get("amount"));
        // The field is cleared once the request goes through; the toast is checked only after
        // that.
        await(() -> view(R.id.edtWalletAmount).length() == 0);
        assertEquals("Request sent successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withdrawPostsTheAmount() throws Exception {
        tap(R.id.layout_withdraw);
        view(R.id.edtWalletAmount).setText("300");
        assertEquals("300", submit(R.id.btnWalletAmount, "withdrawPoints").get("amount"));
    }

    @Test
    public void transferPostsReceiverAndAmountAndRefusesAnEmptyReceiver() throws Exception {
        tap(R.id.layout_transfer);
        // The amount is filled first so that only the empty receiver can cause the refusal.
        view(R.id.edtTransferAmount).setText("100");
        refused(R.id.btnTransfer, "transferMoney", R.id.edtTransferReceiver);
        view(R.id.edtTransferReceiver).setText("9876500009");
        Map<String, String> post = submit(R.id.btnTransfer, "transferMoney");
        assertEquals("9876500009", post.get("receiver"));
        assertEquals("100", post.get("amount"));
    }

    @Test
    public void walletHistoryListsTheTransactions() throws Exception {
        RecyclerView list = tap(R.id.layout_wallethistory).findViewById(R.id.walletHistoryRecycler);
        await(() -> list.getAdapter() != null);
        // clickRow also lays the list out, which the holder lookup for row 2 below needs.
        clickRow(list, 2);
        assertEquals("4500", ((TextView) list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.historyAmount)).getText().toString());
        assertEquals(View.GONE, view(R.id.noTransaction).getVisibility());
    }

    @Test
    public void bankDetailsShowTheSavedOnesAndPostAllFive() throws Exception {
        String[] saved = {"Test Member", "123456789012", "ABCD0001234", "Sample Bank", "Main Branch"};
        // Set before the screen opens, and the screen prefills its five fields from these.
        HomeFragment.accountHolderNameString = saved[0];
        HomeFragment.accountNumberString = saved[1];
        HomeFragment.ifscCodeString = saved[2];
        HomeFragment.bankNameString = saved[3];
        HomeFragment.branchAddressString = saved[4];
        tap(R.id.layout_bank);
        int[] fields = {R.id.edtAccountHolderName, R.id.edtAccountNumber, R.id.edtIfscCode, R.id.edtBankName, R.id.edtBranchAddress};
        for (int i = 0; i < fields.length; i++) {
            assertEquals(saved[i], text(fields[i]));
        }
        view(R.id.edtIfscCode).setText("");
        refused(R.id.btnSaveBankDetails, "saveBankDetails", R.id.edtIfscCode);
        // The new IFSC is written into saved[2] as well, so the loop below expects it alongside
        // the four prefilled values.
        view(R.id.edtIfscCode).setText(saved[2] = "WXYZ0009999");
        Map<String, String> post = submit(R.id.btnSaveBankDetails, "saveBankDetails");
        // Same order as saved and fields, so index i pairs each post key with its field.
        String[] keys = {"accountHolderName", "accountNum", "ifscCode", "bankName", "branchName"};
        for (int i = 0; i < keys.length; i++) {
            assertEquals(saved[i], post.get(keys[i]));
        }
    }

    @Test
    public void paytmShowsTheSavedNumberAndSavesANewOne() throws Exception {
        // Set before tap so that the Paytm screen shows it as the saved number.
        HomeFragment.paytmNumberString = "9876500001";
        tap(R.id.layout_paytm);
        assertEquals("9876500001", text(R.id.savedPaymentNumber));
        // The number field is empty, so this save is refused.
        refused(R.id.btnSavePaymentNumber, "savePaymentNumber", R.id.edtPaymentNumber);
        view(R.id.edtPaymentNumber).setText("9000000001");
        Map<String, String> post = submit(R.id.btnSavePaymentNumber, "savePaymentNumber");
        assertEquals("paytmNum", post.get("type"));
        assertEquals("9000000001", post.get("number"));
        // The shown saved number changes to the new one only once the answer arrives.
        await(() -> "9000000001".equals(text(R.id.savedPaymentNumber)));
        assertEquals("9000000001", text(R.id.savedPaymentNumber));
    }

    @Test
    public void phonePeAndGooglePaySaveTheirOwnType() throws Exception {
        // Both screens use the same layout and call; only the posted type tells PhonePe and Google
        // Pay apart.
        tap(R.id.layout_phonepe);
        view(R.id.edtPaymentNumber).setText("9000000002");
        assertEquals("phonePayNum", submit(R.id.btnSavePaymentNumber, "savePaymentNumber").get("type"));
        tap(R.id.layout_googlepay);
        view(R.id.edtPaymentNumber).setText("9000000003");
        assertEquals("googlePayNum", submit(R.id.btnSavePaymentNumber, "savePaymentNumber").get("type"));
    }
}
