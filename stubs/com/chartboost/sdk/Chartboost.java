/*
 * Stand-in for the Chartboost ad SDK (an ad service, not rebuilt): it shows no ad, so back is
 * never taken by one.
 */
package com.chartboost.sdk;

public class Chartboost {

    /** Whether an ad on screen took the back press. */
    public boolean onBackPressed() {
        return false;
    }

    public void showInterstitial() {
    }
}
