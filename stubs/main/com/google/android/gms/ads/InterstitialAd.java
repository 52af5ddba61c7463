/*
 * Stand-in for AdMob's interstitial. No ad service is reached: loadAd answers later on the main
 * looper, with onAdLoaded, or onAdFailedToLoad when the ad unit id is empty; show() answers with
 * onAdClosed, as when the player closes the ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

public class InterstitialAd {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mAdUnitId;
    private AdListener mAdListener;
    private boolean mLoaded = false;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    public void loadAd(AdRequest request) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // An empty id is reported as a failed load, whereas AdMob's interstitial throws
                // IllegalStateException from loadAd.
                if (TextUtils.isEmpty(mAdUnitId)) {
                    Log.i(AdView.TAG, "interstitial failed to load: no ad unit id");
                    if (mAdListener != null) {
                        mAdListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
                    }
                    return;
                }
                mLoaded = true;
                if (mAdListener != null) {
                    mAdListener.onAdLoaded();
                }
            }
        });
    }

    /**
     * onAdClosed is posted even when nothing was loaded, whereas AdMob's show() does nothing then.
     */
    public void show() {
        Log.i(AdView.TAG, "interstitial shown for " + mAdUnitId);
        mLoaded = false;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mAdListener != null) {
                    mAdListener.onAdClosed();
                }
            }
        });
    }
}
