/*
 * Both values arrive as text, so the balance must be parsed before any arithmetic and the status
 * compared as a string.
 */
package com.pritato.Models;

/**
 * One member profile as the server sends it: the wallet balance and whether betting is allowed.
 */
public class ProfileDetailsModal {
    String member_wallet_balance;
    String member_bettingstatus;

    public String getMember_wallet_balance() {
        return member_wallet_balance;
    }

    public String getMember_bettingstatus() {
        return member_bettingstatus;
    }
}
