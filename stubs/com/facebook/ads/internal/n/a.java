/*
 * Stand-in for a piece of the facebook ad SDK (an ad service, not rebuilt): the ad templates.
 */
package com.facebook.ads.internal.n;

public enum a {
    INTERSTITIAL
}
