/*
 * Stand-in for a piece of the facebook ad SDK (an ad service, not rebuilt): view helpers: the screen's
 * metrics and density, dp to pixels, a fresh id for a view and a background.
 */
package com.facebook.ads.internal.k;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;

public class o {
    public static final DisplayMetrics a = Resources.getSystem().getDisplayMetrics();
    public static final float b = a.density;

    public static int a(int dp) {
        return Math.round(dp * b);
    }

    public static void a(View view) {
        view.setId(View.generateViewId());
    }

    public static void a(View view, Drawable background) {
        view.setBackground(background);
    }
}
