// Stand-in for the outside auto image slider library (com.smarteist.autoimageslider), written for this app's calls.
package com.smarteist.autoimageslider;

/**
 * Only SIMPLETRANSFORMATION here; the library's enum offers many more page transformations.
 */
public enum SliderAnimations {
    SIMPLETRANSFORMATION
}
