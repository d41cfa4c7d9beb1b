/*
 * Shared launcher and log reader for the Robolectric tests, and also runnable on its own through
 * its single test. launch registers the push service's binder before it sets up the activity, and
 * log turns one tag's ShadowLog entries into newline-ended text, which is the form every test
 * compares.
 */
package com.vellalio.rulm.efun;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.IBinder;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app in its host, Robolectric. Run by the README's start command (not by the test suite),
 * which prints the log as it runs: what the game receives is under "PlatformHelper".
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    /** QDApplication is up; launches TjxsmMainActivity with NotificationService bound as Android binds it. */
    static ActivityController<TjxsmMainActivity> launch() {
        Application app = RuntimeEnvironment.getApplication();
        IBinder binder = Robolectric.buildService(NotificationService.class).create().get().onBind(null);
        // The binder is registered before setup because the activity binds the service while it
        // starts, and the tests expect that bind to hand back this Binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, NotificationService.class), binder);
        ActivityController<TjxsmMainActivity> controller = Robolectric.buildActivity(TjxsmMainActivity.class).setup();
        // Idling the main looper runs work posted during start-up, such as service connection
        // callbacks, before any test reads the logs.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** The messages logged under the tag, one a line. */
    static String log(String tag) {
        StringBuilder lines = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // Every message ends with a newline, so a tag with no entries gives an empty string,
            // and whole sequences can be matched with equals, startsWith or endsWith.
            lines.append(item.msg).append('\n');
        }
        return lines.toString();
    }

    @Test
    public void start() {
        launch();
    }
}
