/*
 * Stand-in for Google Analytics v4 (play-services-analytics, not served here). newTracker reads
 * ga_trackingId from the tracker's XML resource as the real library does; activity reports are
 * logged instead of sent.
 */
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import org.xmlpull.v1.XmlPullParser;

public class GoogleAnalytics {
    static final String TAG = "GAv4";
    private final Context mContext;

    private GoogleAnalytics(Context context) {
        mContext = context;
    }

    /**
     * Each call makes a new instance, whereas the real getInstance returns one shared instance.
     */
    public static GoogleAnalytics getInstance(Context context) {
        return new GoogleAnalytics(context);
    }

    /**
     * Only ga_trackingId is read, so other settings in the XML, such as ga_autoActivityTracking,
     * have no effect here.
     */
    public Tracker newTracker(int configResId) {
        String trackingId = null;
        try {
            XmlResourceParser parser = mContext.getResources().getXml(configResId);
            for (int e = parser.next(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
                if (e == XmlPullParser.START_TAG && "ga_trackingId".equals(parser.getAttributeValue(null, "name"))) {
                    trackingId = parser.nextText().trim();
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "cannot read the tracker configuration", e);
        }
        Log.i(TAG, "newTracker " + trackingId);
        return new Tracker(trackingId);
    }

    public void reportActivityStart(Activity activity) {
        Log.i(TAG, "reportActivityStart " + activity.getClass().getSimpleName());
    }

    public void reportActivityStop(Activity activity) {
        Log.i(TAG, "reportActivityStop " + activity.getClass().getSimpleName());
    }
}
