/*
 * Links a tab's display name to the market game id it stands for, both held as text.
 */
package com.pritato.Models;

/**
 * One game tab of a market.
 */
public class TabGameList {
    String market_game_id;
    String tab_game_name;

    public String getMarket_game_id() {
        return market_game_id;
    }

    public String getTab_game_name() {
        return tab_game_name;
    }
}
