/*
 * Stand-in for the AdTicker ad view, an ad service not served here: a plain view that logs what
 * it is asked and shows a grey strip where the ticker would run.
 */
package adticker.library;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

public class AdTickerView extends View {
    static final String TAG = "AdTicker";
    private String mId;

    public AdTickerView(Context context) {
        super(context);
        setBackgroundColor(Color.DKGRAY);
        setMinimumHeight(40);
    }

    public void AdTickerId(String id) {
        mId = id;
    }

    public void onLoad() {
        Log.i(TAG, "onLoad " + mId);
    }

    public void onStop() {
        Log.i(TAG, "onStop " + mId);
    }

    public void onRestart() {
        Log.i(TAG, "onRestart " + mId);
    }

    public void end() {
        Log.i(TAG, "end " + mId);
    }
}
