/*
 * Serves as the one answer type of every ApiConfig call. Gson fills only the fields whose keys
 * appear in the JSON, so each call sets status plus its own list and leaves the rest null. Callers
 * must check the status and null-check the list they read, as ChatActivity does with messages. No
 * setters exist; Gson writes the fields directly by name.
 */
package com.pritato.Models;

import java.util.List;

/**
 * The answer of every server call: a status ("success" when it worked) and the one list or value
 * that the call asked for.
 */
public class DataResponse {
    /**
     * Compared case-insensitively with "success" by callers; any other value means the call did
     * not work.
     */
    String status;
    /**
     * The one plain-string payload; every other payload is a list.
     */
    String roulettwinningbat;
    List<WinningNumberModelRoulette> rouletteWinningNumber;
    List<StarLineChartModel> starLineChartModels;
    List<GameListModel> gameList;
    List<GameNumberModel> numberList;
    List<StarLineMarketModel> starLineMarketList;
    List<StarLineRateModel> starLineRateModels;
    /**
     * The field name does not match its element type; it carries both bid and wallet transaction
     * records.
     */
    List<StarLineTrasactionHistoryModel> starLineMarketModels;
    List<ProfileDetailsModal> profileDetails;
    List<AdminDetaisModel> adminDetails;
    List<MarketListModel> marketList;
    List<PaymentDetailsModel> paymentDetails;
    List<ReferDetailModel> referDetails;
    List<String> sliderImages;
    List<TabGameList> tabGameList;
    /**
     * Nested: each inner list is one group of ChartDayListModel cells.
     */
    List<List<ChartDayListModel>> chartList;
    /**
     * Left null when the answer has no messages key, and ChatActivity keeps its old adapter in
     * that case.
     */
    List<Message> messages;
    List<GameRateModel> gameRates;

    public String getStatus() {
        return status;
    }

    public String getRoulettwinningbat() {
        return roulettwinningbat;
    }

    public List<WinningNumberModelRoulette> getRouletteWinningNumber() {
        return rouletteWinningNumber;
    }

    public List<StarLineChartModel> getStarLineChartModels() {
        return starLineChartModels;
    }

    public List<GameListModel> getGameList() {
        return gameList;
    }

    public List<GameNumberModel> getNumberList() {
        return numberList;
    }

    public List<StarLineMarketModel> getStarLineMarketList() {
        return starLineMarketList;
    }

    public List<StarLineRateModel> getStarLineRateModels() {
        return starLineRateModels;
    }

    /**
     * The member's bids, or the member's wallet transactions: both come as this list.
     */
    public List<StarLineTrasactionHistoryModel> getStarLineMarketModels() {
        return starLineMarketModels;
    }

    public List<ProfileDetailsModal> getProfileDetails() {
        return profileDetails;
    }

    public List<AdminDetaisModel> getAdminDetails() {
        return adminDetails;
    }

    public List<MarketListModel> getMarketList() {
        return marketList;
    }

    public List<PaymentDetailsModel> getPaymentDetails() {
        return paymentDetails;
    }

    public List<ReferDetailModel> getReferDetails() {
        return referDetails;
    }

    public List<String> getSliderImages() {
        return sliderImages;
    }

    public List<TabGameList> getTabGameList() {
        return tabGameList;
    }

    public List<List<ChartDayListModel>> getChartList() {
        return chartList;
    }

    public List<Message> getMessages() {
        return messages;
    }

    public List<GameRateModel> getGameRates() {
        return gameRates;
    }
}
