// Stand-in for the Cocos2d-x engine's activity (the real engine and native game are not rebuilt here).
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
    /** No GL thread here: the task runs on the UI thread. */
    public void runOnGLThread(Runnable runnable) {
        // Cocos2d-x queues it on the GL render thread instead.
        runOnUiThread(runnable);
    }

    /** Called by the engine when its GL surface is rebuilt. */
    public void onGLSurfaceReInit() {
    }
}
