/*
 * Carries one market's values as text, except duration, which is a whole count held as a long. The
 * class has getters only and no setters, and nothing here parses or checks the open and close
 * times.
 */
package com.pritato.Models;

/**
 * One market of the home list. duration is the minutes left until its next bid closes.
 */
public class MarketListModel {
    String marketId;
    String marketName;
    String market_type;
    String marketTodayOpenNumber;
    String delhiNumber;
    String marketOpenTime;
    String marketCloseTime;
    String marketActiveStatus;
    /**
     * The only numeric field; every other value here is text, so times and numbers must be parsed
     * by the caller before any arithmetic.
     */
    long duration;

    public String getMarketId() {
        return marketId;
    }

    public String getMarketName() {
        return marketName;
    }

    public String getMarket_type() {
        return market_type;
    }

    public String getMarketTodayOpenNumber() {
        return marketTodayOpenNumber;
    }

    public String getDelhiNumber() {
        return delhiNumber;
    }

    public String getMarketOpenTime() {
        return marketOpenTime;
    }

    public String getMarketCloseTime() {
        return marketCloseTime;
    }

    public String getMarketActiveStatus() {
        return marketActiveStatus;
    }

    public long getDuration() {
        return duration;
    }
}
