// Stand-in for the EFun SDK's device tool: reads the device it runs on.
package com.efun.core.tools;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

public class EfunLocalUtil {
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    private static WifiInfo wifi(Context context) {
        return ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
    }

    public static String getLocalMacAddress(Context context) {
        return wifi(context).getMacAddress();
    }

    public static String getLocalImeiAddress(Context context) {
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
    }

    public static String getLocalIpAddress(Context context) {
        int ip = wifi(context).getIpAddress();
        return (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >>> 24);
    }
}
