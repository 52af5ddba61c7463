/*
 * Stand-in for the cocos2d-x engine's Java side (org.cocos2dx.lib), which is not served by any
 * registry here. It keeps only what the game calls: the running activity as the engine's context,
 * the GL view from onCreateView() as the content, and runOnGLThread, which runs the task in place
 * of the GL thread.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {
    private static Context sContext = null;

    public static Context getContext() {
        return sContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
        setContentView(onCreateView());
    }

    public Cocos2dxGLSurfaceView onCreateView() {
        return new Cocos2dxGLSurfaceView(this);
    }

    /**
     * Runs synchronously on the caller's thread, whereas the engine queues it on the GL view.
     */
    public void runOnGLThread(Runnable runnable) {
        runnable.run();
    }
}
