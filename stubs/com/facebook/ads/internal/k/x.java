/*
 * Stand-in for a piece of the facebook ad SDK (an ad service, not rebuilt): the device kind from the
 * screen: 2 for a tablet (600 dp or more on the short side), 1 for a phone.
 */
package com.facebook.ads.internal.k;

import android.util.DisplayMetrics;

public class x {
    public static int a(DisplayMetrics metrics) {
        int shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        return shortSide / metrics.density >= 600 ? 2 : 1;
    }
}
