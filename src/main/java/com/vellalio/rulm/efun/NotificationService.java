/*
 * Overrides the engine's local push so each message becomes a system notification that reopens the
 * main activity when tapped. On API 16 and later it is built with Notification.Builder; below that
 * the older Notification fields are filled in directly. Either way it is posted through the
 * inherited notification manager.
 */
package com.vellalio.rulm.efun;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.obrevik.efun.sea.R;

import org.cocos2dx.lib.CocosNotificationService;

public class NotificationService extends CocosNotificationService {
    @Override
    public void localPushMessage(String pushId, String title, String content) {
        Log.w("NotificationService", "overrided localPushMessage");
        Intent notificationIntent = new Intent(this, TjxsmMainActivity.class);
        // SINGLE_TOP reuses the main activity when it is already on top instead of stacking a new
        // copy.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 and flags 0 give every notification the same PendingIntent for this
        // intent.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
        Notification notification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
        {
            // API 16 only
            android.app.Notification.Builder builder = new android.app.Notification.Builder(this);
            notification = builder
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setWhen(System.currentTimeMillis())
                    .setLights(0xff0000ff, 500, 1000)
                    .setAutoCancel(true)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setContentIntent(contentIntent )
                    .build();
        }
        else
        {
            notification = new Notification();
            notification.defaults = Notification.DEFAULT_ALL;
            notification.icon = R.drawable.ic_launcher;
            notification.when = System.currentTimeMillis();
            notification.flags |= Notification.FLAG_SHOW_LIGHTS;
            notification.flags |= Notification.FLAG_AUTO_CANCEL;// 点击通知后将自动清除
            notification.setLatestEventInfo(this, title, content, contentIntent);
        }
        // The fixed id 1000 means each new message replaces the one still shown rather than adding
        // another, and pushId plays no part.
        mNotifManager.notify(1000, notification);// 发动通知
    }
}
