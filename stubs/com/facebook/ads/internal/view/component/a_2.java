/*
 * Stand-in for a piece of the facebook ad SDK (an ad service, not rebuilt): the call-to-action
 * button; a sets its text. a is also its height.
 */
package com.facebook.ads.internal.view.component;

import android.content.Context;
import android.widget.Button;

import com.facebook.ads.internal.adapters.p;
import com.facebook.ads.internal.h.f;
import com.facebook.ads.internal.k.o;

import java.util.Map;

public class a_2 extends Button {
    public static final int a = o.a(48);

    public a_2(Context context, boolean rounded, boolean large, p colors, f adEvents,
            com.facebook.ads.internal.view.d.a listener) {
        super(context);
    }

    public void a(String text, String url, String data, Map<String, String> extra) {
        setText(text);
    }
}
