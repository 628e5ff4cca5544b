/*
 * Stand-in for a piece of the facebook ad SDK (an ad service, not rebuilt): where ad events are
 * logged.
 */
package com.facebook.ads.internal.h;

public interface f {
}
