/*
 * Robolectric tests for the chat screen, run against the test server that ServerTestBase provides.
 * openChat builds the activity, waits until four messages are listed and have settled, then clicks
 * the first row. Each test then reads the rows through the row and text helpers, which look up row
 * views by adapter position. Because of this, the rows must be bound before either helper is
 * called.
 */
package com.pritato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pritato.Chat.ChatActivity;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class ChatTest extends ServerTestBase {
    private ChatActivity chat;
    private RecyclerView list;

    @Before
    public void openChat() throws Exception {
        chat = Robolectric.buildActivity(ChatActivity.class).setup().get();
        list = chat.findViewById(R.id.chatRecycler);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        settle();
        clickRow(list, 0);
    }

    /**
     * This returns null-dereferences if the row at that position has no bound view holder, so it
     * relies on the wait in openChat.
     */
    private View row(int position, int id) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private String text(int position, int id) {
        return ((TextView) row(position, id)).getText().toString();
    }

    @Test
    public void chatListsTheMessagesAndSendsTypedText() throws Exception {
        assertEquals("Hello, I added funds. Please check.", text(0, R.id.tv_message_content));
        assertEquals("Admin", text(1, R.id.tv_username));
        assertEquals("Your funds are added to your wallet.", text(1, R.id.tv_message_content));
        assertEquals("10:22 AM", text(2, R.id.tv_time));
        EditText message = chat.findViewById(R.id.edt_message);
        // The last post is kept as a reference so that identity checks can show whether a new send
        // happened. It may be null if nothing has been posted yet, and the checks below still work
        // in that case.
        Map<String, String> before = server.lastPost("sendMessage");
        chat.findViewById(R.id.btn_send).performClick();
        settle();
        assertNotNull(message.getError());
        // assertSame proves that the empty send reached the server with no new post at all, not
        // merely one with equal content.
        assertSame(before, server.lastPost("sendMessage"));
        message.setText("When is the next result?");
        chat.findViewById(R.id.btn_send).performClick();
        // This waits for both the new post and the cleared field, because the field is only
        // emptied once the send completes.
        await(() -> server.lastPost("sendMessage") != before && message.length() == 0);
        assertEquals("When is the next result?", server.lastPost("sendMessage").get("message"));
        assertEquals(0, message.length());
    }

    @Test
    public void tappingAnImageShowsItLarge() throws Exception {
        // A distinct drawable object lets assertSame prove that the dialog shows that exact image
        // rather than a copy.
        ColorDrawable image = new ColorDrawable(Color.BLUE);
        ((ImageView) row(3, R.id.img_msg)).setImageDrawable(image);
        row(3, R.id.layout_dialog).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(true, dialog.isShowing());
        // The dialog's content view is expected to hold the enlarged ImageView as its first child.
        assertSame(image, ((ImageView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0)).getDrawable());
    }
}
