/*
 * Points the ManagePaytmActivity screen at a second payment app. It supplies its own title and
 * type key, and HomeFragment.phonePeNumString as the saved number it reads and writes.
 */
package com.pritato.ManagePaymentActivity;

import com.pritato.NavigationPackage.HomeFragment;

/**
 * The Paytm screen for the member's saved PhonePe number.
 */
public class ManagePhonePayActivity extends ManagePaytmActivity {

    @Override
    protected String getScreenTitle() {
        return "Manage PhonePe";
    }

    @Override
    protected String getSavedNumber() {
        return HomeFragment.phonePeNumString;
    }

    @Override
    protected void setSavedNumber(String number) {
        // Stores into the shared static so other screens read the new number.
        HomeFragment.phonePeNumString = number;
    }

    @Override
    protected String getPaymentType() {
        // The exact key the server receives in the "type" field.
        return "phonePayNum";
    }
}
