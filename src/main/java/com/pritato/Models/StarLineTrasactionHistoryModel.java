/*
 * Holds the game, number, amount and date of one entry as text; TransectionHistory lists these,
 * and nothing here formats or sorts them.
 */
package com.pritato.Models;

/**
 * One bid or wallet transaction of the member.
 */
public class StarLineTrasactionHistoryModel {
    String game_name;
    String number;
    String amount;
    String date;

    public String getGame_name() {
        return game_name;
    }

    public String getNumber() {
        return number;
    }

    public String getAmount() {
        return amount;
    }

    public String getDate() {
        return date;
    }
}
