/*
 * Stand-in for a piece of the facebook ad SDK (an ad service, not rebuilt): a progress bar whose
 * colour can be set.
 */
package com.facebook.ads.internal.view.c.b;

import android.content.Context;
import android.widget.ProgressBar;

public class q extends ProgressBar {
    private int color;

    public q(Context context) {
        super(context, null, android.R.attr.progressBarStyleHorizontal);
    }

    public void setProgressBarColor(int color) {
        this.color = color;
    }

    public int getProgressBarColor() {
        return color;
    }
}
