/*
 * Serializes a request built as a JsonObject into the JSON string that the bet screens send.
 */
package com.pritato.Utility;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * Turns a request built as a JsonObject into the JSON text the server takes.
 */
public class JsonDeserializer {

    public static String serializeJson(JsonObject jsonObject) {
        // A new Gson on each call; the default output is compact, with no pretty printing.
        return new Gson().toJson(jsonObject);
    }
}
