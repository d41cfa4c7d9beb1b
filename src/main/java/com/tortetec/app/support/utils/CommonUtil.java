/*
 * Looks up a string resource by the name prefix + "_" + name; for example, prefix "a" and name "b"
 * look up "a_b".
 */
package com.tortetec.app.support.utils;

import android.content.Context;

public class CommonUtil {
    /**
     * The app's string resource named prefix_name, or "" where the app has none.
     */
    public static String addPrefixStringByName(Context context, String prefix, String name) {
        int id = context.getResources().getIdentifier(prefix + "_" + name, "string", context.getPackageName());
        // getIdentifier gives 0 when no string has that name, and 0 is caught here because
        // getString(0) would throw instead of returning.
        return id == 0 ? "" : context.getString(id);
    }
}
