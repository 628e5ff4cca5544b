/*
 * Stand-in for a piece of the facebook ad SDK (an ad service, not rebuilt): an internal error,
 * carrying the ad error it reports.
 */
package com.facebook.ads.internal;

public class c_2 {
    private final com.facebook.ads.b error;

    public c_2(com.facebook.ads.b error) {
        this.error = error;
    }

    public com.facebook.ads.b b() {
        return error;
    }
}
