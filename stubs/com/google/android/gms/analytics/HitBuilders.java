/*
 * Stand-in for the Google Analytics SDK's hit builders (an analytics service, not rebuilt):
 * c is the screen view builder, a() builds its hit.
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {
    public static class c {
        public Map<String, String> a() {
            Map<String, String> hit = new HashMap<String, String>();
            hit.put("t", "screenview");
            return hit;
        }
    }
}
