/*
 * Reuses the ManagePaytmActivity screen for a different payment app by overriding four hooks. They
 * supply the title, the saved number read from and written to HomeFragment's static field, and the
 * type key sent to savePaymentNumber.
 */
package com.pritato.ManagePaymentActivity;

import com.pritato.NavigationPackage.HomeFragment;

/**
 * The Paytm screen for the member's saved Google Pay number.
 */
public class ManageGooglePayActivity extends ManagePaytmActivity {

    @Override
    protected String getScreenTitle() {
        return "Manage Google Pay";
    }

    @Override
    protected String getSavedNumber() {
        return HomeFragment.googlePayNumString;
    }

    @Override
    protected void setSavedNumber(String number) {
        // Writing the static field makes the new number visible to any screen that reads
        // HomeFragment.googlePayNumString.
        HomeFragment.googlePayNumString = number;
    }

    @Override
    protected String getPaymentType() {
        // Sent as the form field "type"; it must match the key the server expects.
        return "googlePayNum";
    }
}
