// Stand-in for the engine's platform bridge. The callbacks are where the native game receives
// results: here each one, with its arguments, goes to the Android log under "PlatformHelper".
package org.cocos2dx.lib;

import android.content.Intent;
import android.util.Log;

public class PlatformHelper {
    private static IQdSDKAbstract sSdk;

    private static void show(String call) {
        Log.i("PlatformHelper", call);
    }

    public static void init(IQdSDKAbstract sdk) {
        sSdk = sdk;
    }

    public static void initSDK() {
        sSdk._QdinitSDK();
    }

    public static void exit() {
        show("exit()");
        sSdk._Qdexit();
    }

    public static void onPause() {
        sSdk._QdonPause();
    }

    public static void onResume() {
        sSdk._QdonResume();
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        sSdk._QdonActivityResult(requestCode, resultCode, data);
    }

    public static void initSDKCallback(int result) {
        show("initSDKCallback(" + result + ")");
    }

    public static void loginCallback(int result, String userName, String userId, String token, String jsonArgs) {
        show("loginCallback(" + result + ", \"" + userName + "\", \"" + userId + "\", " + token + ", " + jsonArgs + ")");
    }

    public static void logoutCallback(int result) {
        show("logoutCallback(" + result + ")");
    }

    public static void commonCallback(String name, int code, String jsonArgs) {
        show("commonCallback(\"" + name + "\", " + code + ", " + jsonArgs + ")");
    }
}
