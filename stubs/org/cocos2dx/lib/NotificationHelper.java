// Stand-in for the engine's push helper: keeps the push service's binder and shows each change in the log.
package org.cocos2dx.lib;

import android.content.ComponentName;
import android.os.IBinder;
import android.util.Log;

public class NotificationHelper {
    private static IBinder sService;

    public static void setNotificationService(ComponentName name, IBinder service) {
        sService = service;
        Log.i("NotificationHelper", "setNotificationService(" + name + ", " + service + ")");
    }

    public static void unbindService() {
        sService = null;
        Log.i("NotificationHelper", "unbindService()");
    }
}
