/*
 * Main game activity on top of the Cocos2d-x activity. It loads the native library, passes
 * lifecycle callbacks to the platform SDK helper, and starts and binds the notification service so
 * the engine's helper receives its binder. When the GL surface must be rebuilt, it sets a flag and
 * finishes itself. onDestroy then tears down the SDK and the service binding and relaunches a
 * fresh instance. The current instance and the connection are static and shared across instances.
 */
package com.vellalio.rulm.efun;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;

import com.efun.sdk.entrance.EfunSDK;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.NotificationHelper;
import org.cocos2dx.lib.PlatformHelper;

public class TjxsmMainActivity extends Cocos2dxActivity{

    private static ServiceConnection mPushServiceConnection;
    private static TjxsmMainActivity instance = null;

    private static final String ga_appid = "YOUR_GA_APP_ID"; // GA广告上传trackId

    private static final String ga_channelId = "efun_1"; // GA广告上传channelId

    private static final String adTracking_appid = "YOUR_ADTRACKING_APP_ID"; // adTracking广告上传AppId

    private static final String adTracking_channelId = "efun_1"; // adTracking广告上传channelId

	/**
	 * Stays set only until the next onDestroy, which clears it and uses it to decide on a
	 * relaunch.
	 */
	private static boolean mIsGLSurfaceReInit = false;
	
    static {
        // Runs once when the class loads, before any onCreate, so native methods are linked first.
        System.loadLibrary("mainclient");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        instance = this;

        // The helper must receive its implementation before initSDK runs.
        PlatformHelper.init(new EFunPlatformSDK(this));
        PlatformHelper.initSDK();
        //融合推送
        Intent notificationService = new Intent(this,NotificationService.class);
        // Started as well as bound, so the service's life is not tied only to this binding.
        startService(notificationService);
        mPushServiceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                NotificationHelper.setNotificationService(name,service);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                NotificationHelper.setNotificationService(name,null);
            }
        };
        bindService(notificationService, mPushServiceConnection, Context.BIND_AUTO_CREATE);
    }
    
    public static Context getContext() {
		// Throws NullPointerException if called before any onCreate has set the instance.
		return instance.getApplicationContext();
	}

	@Override
	public void onGLSurfaceReInit() {
		mIsGLSurfaceReInit = true;
		Cocos2dxHelper.nativeSetSurfaceInit(false);
		// Finishing leads to onDestroy, which sees the flag and starts a new activity.
		finish();
	}

	@Override
    protected void onDestroy() {
        EfunSDK.getInstance().onDestroy(this);
		if(mIsGLSurfaceReInit){
			mIsGLSurfaceReInit = false;
			
			// restart the activity after the GL surface was lost
			Intent i = new Intent(this,TjxsmMainActivity.class);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				// CLEAR_TASK needs API 11, so older devices relaunch without it.
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			}

			startActivity(i);
		}
		PlatformHelper.exit();
		NotificationHelper.unbindService();
		if (mPushServiceConnection != null) {
			unbindService(mPushServiceConnection);
			// Cleared so a later onDestroy does not unbind the same connection again.
			mPushServiceConnection = null;
		}
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();

        PlatformHelper.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        PlatformHelper.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        PlatformHelper.onActivityResult(requestCode, resultCode, data);

        super.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    protected void onStart() {
        super.onStart();
        EfunSDK.getInstance().onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EfunSDK.getInstance().onStop(this);
    }
}
