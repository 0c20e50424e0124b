/*
 * Carries a game's name and payout amount as text, with getters only and no setters.
 */
package com.pritato.Models;

/**
 * The payout of one market game.
 */
public class GameRateModel {
    String gameName;
    String gameAmount;

    public String getGameName() {
        return gameName;
    }

    public String getGameAmount() {
        return gameAmount;
    }
}
