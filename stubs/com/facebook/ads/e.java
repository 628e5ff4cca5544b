/*
 * Stand-in for a piece of the facebook ad SDK (an ad service, not rebuilt): the ad sizes; b is the
 * interstitial's.
 */
package com.facebook.ads;

public enum e {
    a, b
}
