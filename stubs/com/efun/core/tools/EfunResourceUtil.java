// Stand-in for the EFun SDK's resource tool: finds the app's own resources by name.
package com.efun.core.tools;

import android.content.Context;

public class EfunResourceUtil {
    public static int findDrawableIdByName(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
