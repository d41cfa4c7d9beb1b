// Stand-in for the EFun SDK's log tool.
package com.efun.core.tools;

import android.util.Log;

public class EfunLogUtil {
    public static void logI(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void logE(String msg) {
        Log.e("efun", msg);
    }
}
