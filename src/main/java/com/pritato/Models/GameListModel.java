/*
 * Holds the icon path of one game-list entry, read only through its getter.
 */
package com.pritato.Models;

/**
 * One game of the game list, with the path of its icon under the server address.
 */
public class GameListModel {
    String gameIcon;

    public String getGameIcon() {
        return gameIcon;
    }
}
