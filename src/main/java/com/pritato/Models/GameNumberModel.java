/*
 * Wraps one bet number as text; the constructor sets it once and the getter only reads it.
 */
package com.pritato.Models;

/**
 * One number that can be bet on.
 */
public class GameNumberModel {
    String number;

    public GameNumberModel(String number) {
        this.number = number;
    }

    public String getNumber() {
        return number;
    }
}
