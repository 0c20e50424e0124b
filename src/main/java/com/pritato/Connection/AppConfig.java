/*
 * Holds the server base URL and the one shared Retrofit instance that all ApiConfig calls are
 * created from. getRetrofit builds it lazily with a Gson converter and a callback executor that
 * posts to the main thread. It rebuilds whenever BASE_URL no longer matches.
 */
package com.pritato.Connection;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Where the server is, and the Retrofit that talks to it. BASE_URL comes from the system property
 * pritato.server, or is the stand-in server on this machine.
 */
public class AppConfig {
    /**
     * Public and mutable; getRetrofit compares against it on every call, so a new value takes
     * effect on the next request. Retrofit requires the base URL to end in a slash.
     */
    public static String BASE_URL = System.getProperty("pritato.server", "http://localhost:8080/");
    private static Retrofit retrofit;

    /**
     * Answers arrive on the main looper, so callbacks may touch views. A changed BASE_URL gets a
     * new Retrofit.
     */
    public static Retrofit getRetrofit() {
        // Compares text, so a BASE_URL that differs from Retrofit's parsed form only in spelling
        // still causes a rebuild on each call.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(BASE_URL)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit;
    }
}
