// Stand-in for the EFun SDK's entrance (sign-in, billing, ads, sharing, tracking, float button): the real
// SDK is not rebuilt. Each call is shown in the Android log under "EfunSDK", with the entity's fields.
// Sign-in answers what a test's own setLoginResult gave, else code "1101" (the user closed sign-in);
// billing answers unpaid; share fails unless a test's own setShareSucceeds asked otherwise.
package com.efun.sdk.entrance;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.eee.plat.PlatformManager;
import com.efun.platform.login.comm.bean.LoginParameters;
import com.efun.sdk.entrance.entity.EfunAdsWallEntity;
import com.efun.sdk.entrance.entity.EfunLoginEntity;
import com.efun.sdk.entrance.entity.EfunLogoutEntity;
import com.efun.sdk.entrance.entity.EfunPayEntity;
import com.efun.sdk.entrance.entity.EfunPlatformEntity;
import com.efun.sdk.entrance.entity.EfunShareEntity;
import com.efun.sdk.entrance.entity.EfunTrackingEventEntity;

import java.lang.reflect.Field;

public class EfunSDK {
    private static final EfunSDK INSTANCE = new EfunSDK();

    private LoginParameters mLoginResult;
    private boolean mShareSucceeds;

    public static EfunSDK getInstance() {
        return INSTANCE;
    }

    /** The answer of the next sign-in only. */
    public void setLoginResult(LoginParameters result) {
        mLoginResult = result;
    }

    /** The outcome of the next share only. */
    public void setShareSucceeds(boolean succeeds) {
        mShareSucceeds = succeeds;
    }

    private static void show(String call, Object entity) {
        StringBuilder line = new StringBuilder(call);
        if (entity != null) {
            for (Field field : entity.getClass().getFields()) {
                try {
                    line.append(' ').append(field.getName()).append('=').append(field.get(entity));
                } catch (IllegalAccessException e) {
                    line.append(' ').append(field.getName());
                }
            }
        }
        Log.i("EfunSDK", line.toString());
    }

    public void efunApplicationOnCreate(Application application) {
        show("efunApplicationOnCreate", null);
    }

    public void initial(Activity activity) {
        show("initial", null);
    }

    public void efunAdsWall(Activity activity, EfunAdsWallEntity entity) {
        show("efunAdsWall", entity);
    }

    public void efunLogin(Activity activity, EfunLoginEntity entity) {
        show("efunLogin", entity);
        LoginParameters result = mLoginResult != null ? mLoginResult : new LoginParameters("1101", 0, "", 0);
        mLoginResult = null;
        if ("1000".equals(result.getCode()) || "1006".equals(result.getCode())) {
            PlatformManager.getInstance().setMember(new PlatformManager.Member(String.valueOf(result.getUserId()),
                    result.getSign(), String.valueOf(result.getTimestamp())));
        }
        entity.listener.onFinishLoginProcess(result);
    }

    public void efunLogout(Activity activity, EfunLogoutEntity entity) {
        show("efunLogout", entity);
        PlatformManager.getInstance().setMember(null);
        entity.listener.afterLogout();
    }

    public void efunPay(Activity activity, EfunPayEntity entity) {
        show("efunPay", entity);
        entity.callBack.onPayFailure(new Bundle());
    }

    public void efunPlatformByStatu(Activity activity, EfunPlatformEntity entity) {
        show("efunPlatformByStatu", entity);
    }

    public void efunTrackingEvent(Activity activity, EfunTrackingEventEntity entity) {
        show("efunTrackingEvent", entity);
    }

    public void efunShare(Activity activity, EfunShareEntity entity) {
        show("efunShare", entity);
        boolean succeeds = mShareSucceeds;
        mShareSucceeds = false;
        if (succeeds) {
            entity.callback.onShareSuccess(new Bundle());
        } else {
            entity.callback.onShareFail(new Bundle());
        }
    }

    public void onStart(Activity activity) {
        show("onStart", null);
    }

    public void onStop(Activity activity) {
        show("onStop", null);
    }

    public void onPause(Activity activity) {
        show("onPause", null);
    }

    public void onResume(Activity activity) {
        show("onResume", null);
    }

    public void onDestroy(Activity activity) {
        show("onDestroy", null);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        show("onActivityResult " + requestCode + " " + resultCode, null);
    }
}
