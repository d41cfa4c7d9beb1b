/*
 * Keeps the running Application in a static field, and at startup hands it to the Efun SDK and
 * starts Bugly crash reporting.
 */
package com.vellalio.rulm.efun;

import android.app.Application;

import com.efun.sdk.entrance.EfunSDK;
import com.tencent.bugly.crashreport.CrashReport;

public class QDApplication extends Application {
    private static QDApplication instance;

    /**
     * Returns null until onCreate has run.
     */
    public static QDApplication getInstance() {
        return QDApplication.instance;
    }

    @Override
    public void onCreate() {
        QDApplication.instance = this;
        super.onCreate();
        EfunSDK.getInstance().efunApplicationOnCreate(this);
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false);
        System.out.println("---application init----");
    }
}
