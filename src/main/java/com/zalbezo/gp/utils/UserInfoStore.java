/*
 * Saves the logged-in user's id and platform in the "zalbezo_gp" preferences, through one editor
 * and one apply.
 */
package com.zalbezo.gp.utils;

import android.content.Context;

public class UserInfoStore {

    private static final UserInfoStore INSTANCE = new UserInfoStore();

    public static UserInfoStore getInstance() {
        return INSTANCE;
    }

    public void saveLoginInfo(Context context, String userId, String platform) {
        PrefsUtil.edit(context).putString("user_id", userId).putString("platform", platform).apply();
    }
}
