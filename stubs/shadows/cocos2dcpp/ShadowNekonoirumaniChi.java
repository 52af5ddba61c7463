/*
 * Stand-in for the game's C++ side (libcocos2dcpp), which is not part of this project: it receives
 * NekonoirumaniChi's native calls and logs each with its argument under the tag "cocos2dcpp".
 */
package cocos2dcpp;

import android.util.Log;

import more.com.nekonoirumani.chi.NekonoirumaniChi;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(NekonoirumaniChi.class)
public class ShadowNekonoirumaniChi extends ShadowActivity {
    static final String TAG = "cocos2dcpp";

    @Implementation
    protected static void nativeAppFinished() {
        Log.i(TAG, "nativeAppFinished");
    }

    @Implementation
    protected static void snsCallback(int nRes) {
        Log.i(TAG, "snsCallback " + nRes);
    }

    @Implementation
    protected static void inAppPurchaseCallback(int nRes) {
        Log.i(TAG, "inAppPurchaseCallback " + nRes);
    }
}
