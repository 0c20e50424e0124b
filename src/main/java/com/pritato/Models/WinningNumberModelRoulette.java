/*
 * Keeps the date and the winning number as text; the getters return them unchanged and nothing
 * here parses them.
 */
package com.pritato.Models;

/**
 * One roulette draw: its date and the winning number.
 */
public class WinningNumberModelRoulette {
    String date;
    String winning_number;

    public String getDate() {
        return date;
    }

    public String getWinning_number() {
        return winning_number;
    }
}
