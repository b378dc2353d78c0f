/*
 * Opens editors on the private preferences file "zalbezo_gp". edit is package-visible so
 * UserInfoStore can chain several values into one apply.
 */
package com.zalbezo.gp.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtil {

    static SharedPreferences.Editor edit(Context context) {
        return context.getSharedPreferences("zalbezo_gp", Context.MODE_PRIVATE).edit();
    }

    public static void put(Context context, String key, boolean value) {
        edit(context).putBoolean(key, value).apply();
    }
}
