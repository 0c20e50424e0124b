/*
 * Keeps one process-wide list of game number models in a static field; callers read or replace it
 * through static accessors.
 */
package com.pritato.Utility;

import com.pritato.Models.GameNumberModel;

import java.util.ArrayList;
import java.util.List;

public class GameNumberList {

    private static List<GameNumberModel> gameNumberList = new ArrayList<GameNumberModel>();

    /**
     * Returns the stored list itself, so changes made by a caller are seen by every other caller.
     */
    public static List<GameNumberModel> getGameNumberList() {
        return gameNumberList;
    }

    public static void setGameNumberList(List<GameNumberModel> gameNumberList) {
        GameNumberList.gameNumberList = gameNumberList;
    }
}
