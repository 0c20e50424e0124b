/*
 * Wraps one ProgressDialog with a fixed "Please wait..." message. Callers call showDialog before a
 * request and hideDiaolg in both the response and the failure callback.
 */
package com.pritato.Classes;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The "please wait" dialog shown while a server call runs.
 */
public class ProgressBar {
    ProgressDialog dialog;

    public ProgressBar(Context context) {
        dialog = new ProgressDialog(context);
        dialog.setMessage("Please wait...");
        // Not cancelable, so back presses and outside taps leave it up until hideDiaolg runs.
        dialog.setCancelable(false);
    }

    public void showDialog() {
        dialog.show();
    }

    public void hideDiaolg() {
        // The isShowing check turns a second hide call into a no-op.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
