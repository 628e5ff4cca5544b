/*
 * Stand-in for a piece of the facebook ad SDK (an ad service, not rebuilt): the internal ad's
 * listener: loaded, error, clicked, impression, view, displayed, dismissed.
 */
package com.facebook.ads.internal;

import android.view.View;

public abstract class b_2 {
    public void a(com.facebook.ads.internal.adapters.a adapter) {
    }

    public void a(c_2 error) {
    }

    public void a() {
    }

    public void b() {
    }

    public void a(View view) {
    }

    public void d() {
    }

    public void e() {
    }
}
