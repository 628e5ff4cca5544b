/*
 * Stand-in for a piece of the facebook ad SDK (an ad service, not rebuilt): an ad's colours; a(overlay)
 * gives the accent colour, white over the media and the given accent below it.
 */
package com.facebook.ads.internal.adapters;

public class p {
    private final int accent;

    public p(int accent) {
        this.accent = accent;
    }

    public int a(boolean overlay) {
        return overlay ? 0xFFFFFFFF : accent;
    }
}
