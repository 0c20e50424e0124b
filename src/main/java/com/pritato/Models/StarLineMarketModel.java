/*
 * active_status is text, not a boolean, so callers decide whether a draw is open by comparing its
 * string; result_number likewise stays text.
 */
package com.pritato.Models;

/**
 * One star line draw: its time, whether betting on it is open, and its result.
 */
public class StarLineMarketModel {
    String market_time;
    String active_status;
    String result_number;

    public String getMarket_time() {
        return market_time;
    }

    public String getActive_status() {
        return active_status;
    }

    public String getResult_number() {
        return result_number;
    }
}
