/*
 * Stand-in for a piece of the facebook ad SDK (an ad service, not rebuilt): the layout that holds the
 * media.
 */
package com.facebook.ads.internal.view.component;

import android.content.Context;
import android.widget.RelativeLayout;

public class e extends RelativeLayout {
    public e(Context context) {
        super(context);
    }
}
