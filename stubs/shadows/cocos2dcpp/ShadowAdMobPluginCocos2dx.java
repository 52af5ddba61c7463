/*
 * Stand-in for the game's C++ side of the AdMob plug-in: it logs nativeInterClose under the tag
 * "cocos2dcpp".
 */
package cocos2dcpp;

import android.util.Log;

import org.cocos2dx.cpp.AdMobPluginCocos2dx;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AdMobPluginCocos2dx.class)
public class ShadowAdMobPluginCocos2dx {
    @Implementation
    protected static void nativeInterClose() {
        Log.i(ShadowNekonoirumaniChi.TAG, "nativeInterClose");
    }
}
