/*
 * Declares the server endpoints for Retrofit. AppConfig.getRetrofit().create(ApiConfig.class)
 * turns each method into a Call that callers enqueue. Every answer is parsed by Gson into
 * DataResponse, and the caller picks the list that belongs to its call. GET methods send no
 * parameters. POST methods send form-encoded fields, and the member id always goes under the key
 * "MemberId". Paths are relative and are appended to BASE_URL.
 */
package com.pritato.Connection;

import com.pritato.Models.DataResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The server's calls. Each answers with a DataResponse; what a call sends goes as form fields, and
 * a bet goes as one JSON text in the field "data".
 */
public interface ApiConfig {

    /**
     * Takes no arguments; reads from the server like every GET here.
     */
    @GET("GetRoulettBet")
    Call<DataResponse> GetRoulettBet();

    @GET("getWinningNumberRoulette")
    Call<DataResponse> getWinningNumberRoulette();

    /**
     * The chart is global, so no market or member id is sent.
     */
    @GET("getStarLineChart")
    Call<DataResponse> getStarLineChart();

    @GET("getGameDetails")
    Call<DataResponse> getGameDetails();

    /** The single digit numbers. */
    @GET("getGameNumber")
    Call<DataResponse> getGameNumber();

    @GET("getDoubleDigitNumber")
    Call<DataResponse> getDoubleDigitNumber();

    @GET("getStarLineMarket")
    Call<DataResponse> getStarLineMarket();

    @GET("getStarLineRate")
    Call<DataResponse> getStarLineRate();

    @FormUrlEncoded
    @POST("getStarLineHistory")
    Call<DataResponse> getStarLineHistory(@Field("MemberId") String memberId);

    /**
     * The caller must serialize the whole bet to JSON itself; it travels as one form field named
     * "data".
     */
    @FormUrlEncoded
    @POST("setOpenGameDetails")
    Call<DataResponse> setOpenGameDetails(@Field("data") String json);

    /**
     * Like setOpenGameDetails, the star line bid travels as JSON text in the single "data" field.
     */
    @FormUrlEncoded
    @POST("setStarLineBid")
    Call<DataResponse> setStarLineBid(@Field("data") String json);

    @FormUrlEncoded
    @POST("getProfileDetails")
    Call<DataResponse> getProfileDetails(@Field("MemberId") String memberId);

    @GET("getAdminDetails")
    Call<DataResponse> getAdminDetails();

    @GET("getMarketList")
    Call<DataResponse> getMarketList();

    @GET("getSliderImages")
    Call<DataResponse> getSliderImages();

    @GET("getReferDetail")
    Call<DataResponse> getReferDetail();

    @GET("getGameRates")
    Call<DataResponse> getGameRates();

    @FormUrlEncoded
    @POST("getPaymentDetails")
    Call<DataResponse> getPaymentDetails(@Field("MemberId") String memberId);

    /**
     * Keyed by market, not member; the MarketId comes from the chosen market.
     */
    @FormUrlEncoded
    @POST("getTabGameList")
    Call<DataResponse> getTabGameList(@Field("MarketId") String marketId);

    @FormUrlEncoded
    @POST("getChart")
    Call<DataResponse> getChart(@Field("MarketId") String marketId);

    /**
     * Returns the member's full thread each time; ChatActivity reloads it after every send.
     */
    @FormUrlEncoded
    @POST("getMessages")
    Call<DataResponse> getMessages(@Field("MemberId") String memberId);

    @FormUrlEncoded
    @POST("sendMessage")
    Call<DataResponse> sendMessage(@Field("MemberId") String memberId, @Field("message") String message);

    /**
     * Amounts go as text, and the client does no numeric checks at this point.
     */
    @FormUrlEncoded
    @POST("addFunds")
    Call<DataResponse> addFunds(@Field("MemberId") String memberId, @Field("amount") String amount);

    @FormUrlEncoded
    @POST("withdrawPoints")
    Call<DataResponse> withdrawPoints(@Field("MemberId") String memberId, @Field("amount") String amount);

    /**
     * receiver is a plain string field next to the sender's MemberId and the amount.
     */
    @FormUrlEncoded
    @POST("transferMoney")
    Call<DataResponse> transferMoney(@Field("MemberId") String memberId, @Field("receiver") String receiver,
                                     @Field("amount") String amount);

    /** The member's wallet transactions, in starLineMarketModels. */
    @FormUrlEncoded
    @POST("getWalletHistory")
    Call<DataResponse> getWalletHistory(@Field("MemberId") String memberId);

    /**
     * All six bank fields are sent as strings under these exact keys.
     */
    @FormUrlEncoded
    @POST("saveBankDetails")
    Call<DataResponse> saveBankDetails(@Field("MemberId") String memberId, @Field("accountHolderName") String accountHolderName,
                                       @Field("accountNum") String accountNum, @Field("ifscCode") String ifscCode,
                                       @Field("bankName") String bankName, @Field("branchName") String branchName);

    /** type is paytmNum, phonePayNum or googlePayNum. */
    @FormUrlEncoded
    @POST("savePaymentNumber")
    Call<DataResponse> savePaymentNumber(@Field("MemberId") String memberId, @Field("type") String type,
                                         @Field("number") String number);
}
