/*
 * Stand-in for a piece of the facebook ad SDK (an ad service, not rebuilt): an ad error, a code and
 * a message; e is the error of a show with nothing loaded.
 */
package com.facebook.ads;

public class b {
    public static final b e = new b(2001, "Ad not loaded");
    private final int code;
    private final String message;

    public b(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorMessage() {
        return message;
    }
}
