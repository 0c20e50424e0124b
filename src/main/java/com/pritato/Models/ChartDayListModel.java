/*
 * One chart cell, a date and its number, as Gson reads it from the lists inside
 * DataResponse.chartList.
 */
package com.pritato.Models;

/**
 * One day of a market chart: the date and the result of that day.
 */
public class ChartDayListModel {
    String date;
    /**
     * Kept as text, so any leading zeros from the server survive.
     */
    String number;

    public String getDate() {
        return date;
    }

    public String getNumber() {
        return number;
    }
}
