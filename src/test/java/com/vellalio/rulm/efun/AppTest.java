/*
 * Robolectric tests of start-up, lifecycle, GL surface rebuild and local push, checked mostly by
 * reading back the Android log tags EfunSDK, PlatformHelper, NotificationHelper and Cocos2dxHelper
 * through StartApp.log. Each test that needs the activity calls launch() first, which binds
 * NotificationService and sets up TjxsmMainActivity. Assertions then compare the logged call
 * sequences as newline-joined text.
 */
package com.vellalio.rulm.efun;

import static com.vellalio.rulm.efun.StartApp.launch;
import static com.vellalio.rulm.efun.StartApp.log;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.obrevik.efun.sea.R;
import com.tencent.bugly.crashreport.CrashReport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void startSetsUpSdkAndPushService() {
        assertTrue(app instanceof QDApplication);
        launch();
        assertEquals("YOUR_BUGLY_APP_ID", CrashReport.getAppID());
        // efunApplicationOnCreate must be the very first EfunSDK call, ahead of the activity's
        // initial.
        assertTrue(log("EfunSDK").startsWith("efunApplicationOnCreate\n"));
        // initial must be followed directly by the ads wall request with show true, type 1 and
        // orientation 1; the closeCallBack field that show() prints after them is left out of the
        // match.
        assertTrue(log("EfunSDK").contains("initial\nefunAdsWall show=true type=1 orientation=1"));
        // After start-up the game's side holds exactly one line: the init callback with status 1.
        assertEquals("initSDKCallback(1)\n", log("PlatformHelper"));
        // The push service must be both started and bound; the bind is seen in
        // NotificationHelper's log as the service component followed by the Binder that launch
        // registered.
        assertEquals(NotificationService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertTrue(log("NotificationHelper").contains("NotificationService}, android.os.Binder@"));
    }

    @Test
    public void lifecycleReachesSdkAndDestroyReleasesPlatform() {
        ActivityController<TjxsmMainActivity> controller = launch();
        // Request code 7 and result -1 (Activity.RESULT_OK) are expected to reach
        // EfunSDK.onActivityResult unchanged.
        controller.get().onActivityResult(7, -1, null);
        controller.pause().stop().destroy();
        // The whole forwarded lifecycle is matched as one suffix, so a missing call or a different
        // order fails the test.
        assertTrue(log("EfunSDK").endsWith("onStart\nonResume\nonActivityResult 7 -1\nonPause\nonStop\nonDestroy\n"));
        // Destroy must send exit() to the game exactly once, after the init callback.
        assertEquals("initSDKCallback(1)\nexit()\n", log("PlatformHelper"));
        assertTrue(log("NotificationHelper").endsWith("unbindService()\n"));
        // Destroy unbinds the push service once and, unlike the GL surface case, starts no new
        // activity.
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void glSurfaceReInitRestartsActivity() {
        ActivityController<TjxsmMainActivity> controller = launch();
        // The hook is called directly, and the expected reaction is nativeSetSurfaceInit(false)
        // followed by finishing the activity.
        controller.get().onGLSurfaceReInit();
        assertEquals("nativeSetSurfaceInit(false)\n", log("Cocos2dxHelper"));
        assertTrue(controller.get().isFinishing());
        // The relaunch is looked for only after destroy, so it may be started on either finish or
        // destroy.
        controller.destroy();
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(TjxsmMainActivity.class.getName(), restart.getComponent().getClassName());
        // Masking keeps only the clear-task bit, so any other flags on the intent do not affect
        // the check.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    @Test
    public void localPushShowsNotification() {
        // The service is created on its own, without launch; CocosNotificationService.onCreate
        // fetches the NotificationManager that the push is posted through.
        Robolectric.buildService(NotificationService.class).create().get().localPushMessage("7", "Title", "Text");
        // The notification is expected under id 1000, not under the push id "7".
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1000);
        assertEquals("Title", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Text", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.drawable.ic_launcher, notification.getSmallIcon().getResId());
        // Tapping the notification is expected to open TjxsmMainActivity.
        assertEquals(TjxsmMainActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
