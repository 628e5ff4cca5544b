/*
 * Stand-in for a piece of the facebook ad SDK (an ad service, not rebuilt): the request kinds.
 */
package com.facebook.ads.internal.m;

public enum c {
    ADS
}
