/*
 * All three values are kept as text with getters only, so any date ordering or number parsing
 * happens in the caller.
 */
package com.pritato.Models;

/**
 * One star line result: the draw date, its time and the number that came.
 */
public class StarLineChartModel {
    String chart_date;
    String market_time;
    String result_number;

    public String getChart_date() {
        return chart_date;
    }

    public String getMarket_time() {
        return market_time;
    }

    public String getResult_number() {
        return result_number;
    }
}
