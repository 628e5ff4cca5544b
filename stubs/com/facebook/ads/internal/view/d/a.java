/*
 * Stand-in for a piece of the facebook ad SDK (an ad service, not rebuilt): the listener an ad view
 * reports to.
 */
package com.facebook.ads.internal.view.d;

public interface a {
}
