/*
 * Stand-in for AdMob's banner view. No ad service is reached: loadAd logs the request and the
 * view shows a plain grey box where the banner would be.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    static final String TAG = "AdMob";
    private AdSize mAdSize;
    private String mAdUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        mAdSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    /**
     * No ad is fetched and no listener is called, unlike AdMob's AdView.
     */
    public void loadAd(AdRequest request) {
        Log.i(TAG, "banner " + mAdSize + " loaded for " + mAdUnitId);
        setBackgroundColor(Color.GRAY);
    }
}
