// Stand-in for the outside auto image slider library (com.smarteist.autoimageslider), written for this app's calls.
package com.smarteist.autoimageslider.IndicatorView.animation.type;

/**
 * Only WORM here, while the library's enum lists several more indicator animations.
 */
public enum IndicatorAnimationType {
    WORM
}
