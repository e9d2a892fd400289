// Stand-in for Google Analytics' Tracker: keeps hits in memory, sends nothing; see stubs/README.md.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Hits go to GoogleAnalytics' list, with the screen name, instead of being dispatched.
 */
public class Tracker {
    private final GoogleAnalytics analytics;
    private String screenName;

    Tracker(GoogleAnalytics analytics) {
        this.analytics = analytics;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<String, String>(params);
        hit.put("screen", screenName);
        synchronized (analytics) {
            analytics.hits.add(hit);
        }
    }
}
