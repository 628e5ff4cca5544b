/*
 * Stand-in for a piece of the facebook ad SDK (an ad service, not rebuilt): what to cache on a load.
 */
package com.facebook.ads;

public enum CacheFlag {
    NONE
}
