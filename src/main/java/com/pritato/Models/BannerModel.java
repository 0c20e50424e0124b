/*
 * Wraps a drawable resource id for one slide of the home banner.
 */
package com.pritato.Models;

/**
 * One banner of the home slider, drawn from a drawable resource.
 */
public class BannerModel {
    int drawable;

    public BannerModel(int drawable) {
        this.drawable = drawable;
    }

    public int getDrawable() {
        return drawable;
    }
}
