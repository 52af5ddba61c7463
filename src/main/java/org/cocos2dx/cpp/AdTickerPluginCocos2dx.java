/*
 * Static entry points let the game show an AdTicker banner inside a LinearLayout laid over the
 * activity's content. initAd stores scale factors that createBanner uses to place the ticker, so
 * initAd should come first. createBanner sets the static view and layout that bannerHidden, stop,
 * restart and end all use, so it must run before any of them. View creation and visibility changes
 * run on the UI thread.
 */
package org.cocos2dx.cpp;

import adticker.library.AdTickerView;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AdTickerPluginCocos2dx
{
    private static AdTickerView adticker = null;
    private static LinearLayout AdTickerLayout;
    /**
     * Scale factors set by initAd; if it was never called they stay 0 and the ticker's top margin
     * becomes 0.
     */
    static float gxscale,gyscale;

    private static Activity getCurrentActivity(){return (Activity)Cocos2dxActivity.getContext();}

    public static void initAd(float xs, float ys){
        gxscale = xs;
        gyscale = ys;
    }

    public static void createBanner(final String sid){

        Activity activity = getCurrentActivity();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //adticker生成！
                adticker = new AdTickerView(activity);
                adticker.AdTickerId(sid);
                AdTickerLayout = new LinearLayout(activity);
                AdTickerLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                AdTickerLayout.setVerticalGravity(Gravity.CENTER_VERTICAL);
                // The ticker stays hidden until bannerHidden(false) is called.
                AdTickerLayout.setVisibility(View.INVISIBLE); //初期は非表示
                // The top margin is 430 units scaled by gyscale, so with gyscale 1.5 the ticker
                // sits 645 pixels down.
                int VMargin = (int)(430.0f * gyscale);
                LinearLayout.LayoutParams aParam = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                aParam.setMargins(0, VMargin, 0, 0);
                AdTickerLayout.addView(adticker,0,aParam);
                ViewGroup layout = getCurrentActivity().findViewById(android.R.id.content);
                layout.addView(AdTickerLayout);
                adticker.onLoad();
            }
        });

    }

    public static void bannerHidden(final boolean hidden){
        Activity activity = getCurrentActivity();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (hidden) {
                    AdTickerLayout.setVisibility(View.INVISIBLE);
                } else {
                    AdTickerLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Passes lifecycle events to the ticker view, which exists only after createBanner's task has
     * run.
     */
    public static void stop(){
        adticker.onStop();
    }
    public static void restart(){
        adticker.onRestart();
    }
    public static void end(){
        adticker.end();
    }

}
