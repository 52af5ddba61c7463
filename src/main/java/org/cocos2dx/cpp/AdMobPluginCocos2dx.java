/*
 * Static entry points let the cocos2d-x game show AdMob ads: a bottom banner, a top banner and a
 * full-screen interstitial. Each method posts its view work to the UI thread through runOnUiThread
 * on the activity returned by Cocos2dxActivity.getContext(). The create methods store their banner
 * views in static fields that the matching hidden methods later toggle, so a banner must be
 * created before it is shown or hidden. The interstitial reports its end to native code through
 * nativeInterClose.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AdMobPluginCocos2dx
{
    /**
     * Bottom banner, assigned only inside createBanner's UI-thread task; bannerHidden dereferences
     * it, so createBanner must have run first.
     */
    private static AdView bannerView = null;
    /**
     * Top banner, assigned only by createHeaderBanner and read by headerBannerHidden, with the
     * same ordering rule as bannerView.
     */
    private static AdView headerBannerView = null;

    private static Activity getCurrentActivity(){return (Activity)Cocos2dxActivity.getContext();}

    public static void createBanner(final String unitid){

        Activity activity = (Activity) Cocos2dxActivity.getContext();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                float density = getDeviceDensity();
                Activity activity = (Activity) Cocos2dxActivity.getContext();
                ViewGroup frameLayout = getCurrentActivity().findViewById(android.R.id.content);
                // The box is 320x50 density-independent units turned into pixels, so at density
                // 2.0 it is 640x100 pixels.
                FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams((int)(320 * density), (int)(50 * density));
                layout.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

                bannerView = new com.google.android.gms.ads.AdView(activity);
                bannerView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                bannerView.setAdUnitId(unitid);
                // The banner is added over the game view in the activity's content frame, anchored
                // bottom centre; each call adds another view and replaces the field with the
                // newest one.
                frameLayout.addView(bannerView, layout);
                com.google.android.gms.ads.AdRequest request = new com.google.android.gms.ads.AdRequest.Builder().build();
                bannerView.loadAd(request);
            }
        });

    }

    public static void bannerHidden(final boolean hidden){
        Activity activity = (Activity) Cocos2dxActivity.getContext();
        // Maps the flag to a visibility value: true gives INVISIBLE, so the space stays reserved,
        // and false gives VISIBLE.
        final int visible = (!hidden) ? View.VISIBLE : View.INVISIBLE;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Visibility is set only when it differs from the current value.
                if (bannerView.getVisibility() != visible) {
                    bannerView.setVisibility(visible);
                }

            }
        });
    }

    public static void createHeaderBanner(final String unitid){

        Activity activity = (Activity) Cocos2dxActivity.getContext();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                float density = getDeviceDensity();
                Activity activity = (Activity) Cocos2dxActivity.getContext();
                ViewGroup frameLayout = getCurrentActivity().findViewById(android.R.id.content);
                FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams((int)(320 * density), (int)(50 * density));
                layout.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;

                headerBannerView = new com.google.android.gms.ads.AdView(activity);
                headerBannerView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                headerBannerView.setAdUnitId(unitid);
                // Unlike the bottom banner, the header starts hidden until
                // headerBannerHidden(false) is called.
                headerBannerView.setVisibility(View.INVISIBLE);
                frameLayout.addView(headerBannerView, layout);
                com.google.android.gms.ads.AdRequest request = new com.google.android.gms.ads.AdRequest.Builder().build();
                headerBannerView.loadAd(request);
            }
        });

    }

    public static void headerBannerHidden(final boolean hidden){
        Activity activity = (Activity) Cocos2dxActivity.getContext();
        final int visible = (!hidden) ? View.VISIBLE : View.INVISIBLE;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (headerBannerView.getVisibility() != visible) {
                    headerBannerView.setVisibility(visible);
                }

            }
        });
    }

    /**
     * Implemented in native code; the listener calls it both when loading fails and when the ad is
     * closed, so the game side hears of either outcome.
     */
    static native void nativeInterClose();


    public static void loadInter(String unitid)
    {
    }

    public static void createInter(final String unitid){

        Log.v("admob","インター表示"+unitid);
        Activity activity = (Activity) Cocos2dxActivity.getContext();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                final Activity activity = (Activity) Cocos2dxActivity.getContext();
                // A new interstitial is built on every call and held only by this task and its
                // listener.
                final InterstitialAd interstitial = new com.google.android.gms.ads.InterstitialAd(activity);
                interstitial.setAdUnitId(unitid);
                com.google.android.gms.ads.AdRequest request = new com.google.android.gms.ads.AdRequest.Builder().build();
                interstitial.loadAd(request);
                interstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    //広告の読み込み完了で表示
                    public void onAdLoaded() {
                        // Shows the ad as soon as loading completes, so each createInter call
                        // leads straight to a full-screen ad.
                        if(interstitial.isLoaded()){
                            interstitial.show();
                        }
                    }
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        nativeInterClose();
                    }

                    @Override
                    public void onAdClosed() {
                        nativeInterClose();
                    }
                });

            }
        });

    }

    /**
     * Returns the display scale factor, for example 1.0 on a baseline screen and 2.0 on an xhdpi
     * screen, used to size the banners.
     */
    public static float getDeviceDensity(){//端末のdensityデータ取得
        return getCurrentActivity().getResources().getDisplayMetrics().density;
    }

}
