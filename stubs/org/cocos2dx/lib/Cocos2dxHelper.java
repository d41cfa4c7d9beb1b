// Stand-in for the Cocos2d-x engine's helper: the native call is shown in the log.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxHelper {
    public static void nativeSetSurfaceInit(boolean init) {
        Log.i("Cocos2dxHelper", "nativeSetSurfaceInit(" + init + ")");
    }
}
