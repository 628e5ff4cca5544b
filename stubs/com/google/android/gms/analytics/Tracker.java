/*
 * Stand-in for the Google Analytics SDK's tracker (an analytics service, not rebuilt), with the
 * SDK's short member names: a(boolean) exception reporting, b(boolean) advertising id collection,
 * a(String) the screen name, a(Map) sends a hit. Sent hits are kept in memory, stamped with the
 * tracking id and the screen name.
 */
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
    public final String trackingId;
    public String screenName;
    public boolean exceptionReporting;
    public boolean advertisingIdCollection;
    public final List<Map<String, String>> hits = new ArrayList<Map<String, String>>();

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void a(boolean enabled) {
        exceptionReporting = enabled;
    }

    public void b(boolean enabled) {
        advertisingIdCollection = enabled;
    }

    public void a(String screenName) {
        this.screenName = screenName;
    }

    public void a(Map<String, String> hit) {
        Map<String, String> sent = new HashMap<String, String>(hit);
        sent.put("tid", trackingId);
        if (screenName != null) {
            sent.put("cd", screenName);
        }
        hits.add(sent);
    }
}
