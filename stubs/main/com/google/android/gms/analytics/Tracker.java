/*
 * Stand-in for the Google Analytics v4 tracker: send logs the hit it would send, with the
 * tracking id and the current screen name.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class Tracker {
    private final String mTrackingId;
    private String mScreenName;

    Tracker(String trackingId) {
        mTrackingId = trackingId;
    }

    public void setScreenName(String screenName) {
        mScreenName = screenName;
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit = new TreeMap<String, String>(params);
        // These keys lack the real library's "&" prefix ("&tid", "&cd").
        hit.put("tid", mTrackingId);
        if (mScreenName != null) {
            hit.put("cd", mScreenName);
        }
        Log.i(GoogleAnalytics.TAG, "hit " + hit);
    }
}
