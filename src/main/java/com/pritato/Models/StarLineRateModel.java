/*
 * Both name and rate stay as text; the getters return them unchanged.
 */
package com.pritato.Models;

/**
 * The payout of one star line game.
 */
public class StarLineRateModel {
    String game_name;
    String game_rate;

    public String getGame_name() {
        return game_name;
    }

    public String getGame_rate() {
        return game_rate;
    }
}
