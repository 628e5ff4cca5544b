/*
 * Stand-in for a piece of the facebook ad SDK (an ad service, not rebuilt): the internal ad. It
 * fetches nothing: a load reports a loaded ad through the listener at once, a show reports the
 * display and, on the main looper right after, the dismiss, as if the player closed the ad.
 */
package com.facebook.ads.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.facebook.ads.CacheFlag;

import java.util.EnumSet;

public class a_2 {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private b_2 listener;
    private boolean loaded;

    public a_2(Context context, String placementId, int deviceKind, com.facebook.ads.internal.n.a template,
            com.facebook.ads.e size, com.facebook.ads.internal.m.c kind, int count, boolean autoLoad,
            EnumSet<CacheFlag> flags) {
    }

    public void a(b_2 listener) {
        this.listener = listener;
    }

    public void a(String payload) {
        loaded = true;
        if (listener != null) {
            listener.a(new com.facebook.ads.internal.adapters.a());
        }
    }

    public void b() {
        if (!loaded || listener == null) {
            return;
        }
        loaded = false;
        final b_2 shown = listener;
        shown.d();
        handler.post(new Runnable() {
            public void run() {
                if (listener == shown) {
                    shown.e();
                }
            }
        });
    }

    public void c() {
        loaded = false;
    }

    public void b(boolean destroyed) {
        loaded = false;
        listener = null;
    }
}
