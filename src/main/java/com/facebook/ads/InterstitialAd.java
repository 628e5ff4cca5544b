package com.facebook.ads;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import com.facebook.ads.internal.b_2;
import com.facebook.ads.internal.c_2;
import com.facebook.ads.internal.k.x;
import com.facebook.ads.internal.n.a;

import java.util.EnumSet;

/**
 * Holds at most one loaded ad; e_3 marks it loaded and f_3 marks it on screen.
 */
public class InterstitialAd implements Ad {
    private static final com.facebook.ads.internal.m.c a_4;
    private final String c_3;
    private final Context b_3;
    private com.facebook.ads.internal.a_2 d;
    private InterstitialAdListener g;
    private boolean e_3;
    private boolean f_3;

    public InterstitialAd(Context context, String placementId) {
        this.b_3 = context;
        this.c_3 = placementId;
    }

    /**
     * Each load throws away any previous internal ad, so a load discards an ad that was ready but
     * not yet shown.
     */
    private void a(EnumSet<CacheFlag> flags, String payload) {
        this.e_3 = false;
        // Loading while the ad is on screen is rejected; f_3 is cleared only by the dismiss
        // callback.
        if (this.f_3) {
            throw new IllegalStateException("InterstitialAd cannot be loaded while being displayed. Make sure your adapter calls adapterListener.onInterstitialDismissed().");
        } else {
            if (this.d != null) {
                this.d.c();
                this.d = null;
            }

            DisplayMetrics displayMetrics = this.b_3.getResources().getDisplayMetrics();
            this.d = new com.facebook.ads.internal.a_2(this.b_3, this.c_3, x.a(displayMetrics), a.INTERSTITIAL, e.b, a_4, 1, true, flags);
            this.d.a(new b_2() {
                // Loaded state is set before the listener runs, so isAdLoaded is already true
                // inside onAdLoaded.
                public void a(com.facebook.ads.internal.adapters.a adapter) {
                    InterstitialAd.this.e_3 = true;
                    if (InterstitialAd.this.g != null) {
                        InterstitialAd.this.g.onAdLoaded(InterstitialAd.this);
                    }

                }

                public void a(c_2 error) {
                    if (InterstitialAd.this.g != null) {
                        InterstitialAd.this.g.onError(InterstitialAd.this, error.b());
                    }

                }

                public void a() {
                    if (InterstitialAd.this.g != null) {
                        InterstitialAd.this.g.onAdClicked(InterstitialAd.this);
                    }

                }

                public void b() {
                    if (InterstitialAd.this.g != null) {
                        InterstitialAd.this.g.onLoggingImpression(InterstitialAd.this);
                    }

                }

                public void a(View view) {
                }

                public void d() {
                    if (InterstitialAd.this.g != null) {
                        InterstitialAd.this.g.onInterstitialDisplayed(InterstitialAd.this);
                    }

                }

                public void e() {
                    // Dismissal clears the displaying flag and frees the internal ad, allowing the
                    // next load.
                    InterstitialAd.this.f_3 = false;
                    if (InterstitialAd.this.d != null) {
                        InterstitialAd.this.d.c();
                        InterstitialAd.this.d = null;
                    }

                    if (InterstitialAd.this.g != null) {
                        InterstitialAd.this.g.onInterstitialDismissed(InterstitialAd.this);
                    }

                }
            });
            this.d.a(payload);
        }
    }

    public void a() {
        this.a(EnumSet.of(CacheFlag.NONE));
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.g = listener;
    }

    public void a(EnumSet<CacheFlag> flags) {
        // A null payload makes the internal ad perform a normal request.
        this.a(flags, (String) null);
    }

    public void destroy() {
        if (this.d != null) {
            this.d.b(true);
            this.d = null;
        }

    }

    public boolean isAdLoaded() {
        return this.e_3;
    }

    /**
     * Returns false and reports an error to the listener when nothing is loaded; a shown ad can't
     * be shown again without reloading.
     */
    public boolean show() {
        boolean shown = false;
        if (!this.e_3) {
            if (this.g != null) {
                this.g.onError(this, b.e);
            }
        } else {
            this.d.b();
            // Marked displaying at once, so a load before dismissal throws.
            this.f_3 = true;
            this.e_3 = false;
            shown = true;
        }

        return shown;
    }

    static {
        a_4 = com.facebook.ads.internal.m.c.ADS;
    }
}
