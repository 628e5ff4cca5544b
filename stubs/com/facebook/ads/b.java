/*
 * Stand-in for a piece of the facebook ad SDK (an ad service, not rebuilt): an ad error and its code;
 * e is the error of a show with nothing loaded.
 */
package com.facebook.ads;

public class b {
    public static final b e = new b(2001);
    private final int code;

    public b(int code) {
        this.code = code;
    }

    public int getErrorCode() {
        return code;
    }
}
