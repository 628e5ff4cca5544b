/*
 * Stand-in for a piece of the facebook ad SDK (an ad service, not rebuilt): the ad's title and
 * subtitle, one above the other.
 */
package com.facebook.ads.internal.view.component;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.internal.adapters.p;

public class h extends LinearLayout {
    private final TextView title;
    private final TextView subtitle;

    public h(Context context, p colors, boolean overlay, boolean large, boolean centred) {
        super(context);
        setOrientation(VERTICAL);
        title = new TextView(context);
        subtitle = new TextView(context);
        title.setTextColor(colors.a(overlay));
        subtitle.setTextColor(colors.a(overlay));
        addView(title);
        addView(subtitle);
    }

    public void a(String title, String subtitle, boolean upperCase, boolean shortText) {
        this.title.setText(title);
        this.subtitle.setText(subtitle);
    }

    public void setAlignment(int gravity) {
        title.setGravity(gravity);
        subtitle.setGravity(gravity);
    }
}
