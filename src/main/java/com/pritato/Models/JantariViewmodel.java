/*
 * Pairs a row's number label with its amount field, so code holding the pair can read the number
 * and the typed amount together; both views are fixed at construction.
 */
package com.pritato.Models;

import android.widget.EditText;
import android.widget.TextView;

/**
 * One bound Jantari row: the number it shows and the field where its amount is typed.
 */
public class JantariViewmodel {
    TextView number;
    EditText amount;

    public JantariViewmodel(TextView number, EditText amount) {
        this.number = number;
        this.amount = amount;
    }

    public TextView getNumber() {
        return number;
    }

    public EditText getAmount() {
        return amount;
    }
}
