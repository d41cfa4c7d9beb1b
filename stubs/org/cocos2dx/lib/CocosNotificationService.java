// Stand-in for the engine's local push service; the engine calls localPushMessage through it.
package org.cocos2dx.lib;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public abstract class CocosNotificationService extends Service {
    protected NotificationManager mNotifManager;

    @Override
    public void onCreate() {
        super.onCreate();
        mNotifManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new Binder();
    }

    public abstract void localPushMessage(String pushId, String title, String content);
}
