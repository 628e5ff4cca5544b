/*
 * Stand-in for a piece of the facebook ad SDK (an ad service, not rebuilt): an ad that can be
 * destroyed.
 */
package com.facebook.ads;

public interface Ad {
    void destroy();
}
