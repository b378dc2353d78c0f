/*
 * Posts a registration with the game's id and secret and the user's name, password and email, then
 * reports the platform's answer to a RegisterListener.
 */
package com.zalbezo.gp.core;

import android.app.Activity;

import com.zalbezo.gp.listener.RegisterListener;

import org.json.JSONObject;

public class AccountRegister {

    private static final AccountRegister INSTANCE = new AccountRegister();

    public static AccountRegister getInstance() {
        return INSTANCE;
    }

    /** The listener runs on the UI thread; a platform out of reach fails with the code "-1". */
    public void register(Activity activity, String gameId, String clientSecret, String username,
            String password, String email, final RegisterListener listener) {
        PlatformClient.post(activity, "register", new PlatformClient.Callback() {
            @Override
            public void onReply(JSONObject reply) {
                // A null reply (a failed post) or a reply with no code both give "-1", so
                // onFailure never gets null. On the success branch reply is surely non-null.
                String code = reply == null ? "-1" : reply.optString("code", "-1");
                if (code.equals("200")) {
                    listener.onSuccess(reply.optString("user_id"));
                } else {
                    listener.onFailure(code);
                }
            }
        }, "game_id", gameId, "client_secret", clientSecret, "username", username,
                "password", password, "email", email);
    }
}
