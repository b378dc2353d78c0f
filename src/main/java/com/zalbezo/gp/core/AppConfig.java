/*
 * Reads the game's platform settings from string resources by name, once, and keeps them for the
 * life of the app.
 */
package com.zalbezo.gp.core;

import android.content.Context;

import com.zalbezo.gp.utils.MResource;

public class AppConfig {

    private static AppConfig instance;

    public final String gameId;
    public final String clientSecret;
    /** The account platform's address, ending in a slash. */
    public final String serverUrl;
    public final String wxAppId;

    private AppConfig(Context context) {
        gameId = setting(context, "gp_game_id");
        clientSecret = setting(context, "gp_client_secret");
        serverUrl = setting(context, "gp_server_url");
        wxAppId = setting(context, "gp_wx_app_id");
    }

    /**
     * The first call's context fills the settings and later calls ignore theirs. A missing
     * resource gives id 0, getString throws, and instance stays null, so the next call tries
     * again.
     */
    public static synchronized AppConfig getInstance(Context context) {
        if (instance == null) {
            instance = new AppConfig(context);
        }
        return instance;
    }

    private static String setting(Context context, String name) {
        return context.getString(MResource.getIdByName(context, "string", name));
    }
}
