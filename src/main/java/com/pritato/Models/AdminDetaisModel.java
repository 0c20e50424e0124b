/*
 * Holds the admin settings that arrive inside DataResponse.adminDetails: bid limits, home screen
 * messages, a pending-account message and contact numbers. Gson fills the fields by name, so each
 * name must match its JSON key, and getters return null for keys the answer lacks.
 */
package com.pritato.Models;

/**
 * Settings the admin gives every member: bid limits, home titles and contact numbers.
 */
public class AdminDetaisModel {
    /**
     * Limits are kept as text; callers must parse them before comparing amounts.
     */
    String min_betting_rate;
    String maximum_bid_amount;
    String home_title_message1;
    String home_title_message2;
    String pending_account_message;
    String mobile;
    /**
     * The only camelCase field here, so its JSON key differs in style from the rest.
     */
    String whatsappNumber;

    public String getMin_betting_rate() {
        return min_betting_rate;
    }

    public String getMaximum_bid_amount() {
        return maximum_bid_amount;
    }

    public String getHome_title_message1() {
        return home_title_message1;
    }

    public String getHome_title_message2() {
        return home_title_message2;
    }

    public String getPending_account_message() {
        return pending_account_message;
    }

    public String getMobile() {
        return mobile;
    }

    public String getWhatsappNumber() {
        return whatsappNumber;
    }
}
