/*
 * Asks the account platform which display switches are on for one role and hands the four values
 * to an OnActiveListener. PlatformClient posts off the UI thread and replies on it. game_id comes
 * from AppConfig and the other fields from the caller.
 */
package com.zalbezo.gp;

import android.app.Activity;

import com.zalbezo.gp.core.AppConfig;
import com.zalbezo.gp.core.PlatformClient;
import com.zalbezo.gp.listener.OnActiveListener;
import com.zalbezo.gp.utils.LogUtil;

import org.json.JSONObject;

public class EyouSDK {

    private static final EyouSDK INSTANCE = new EyouSDK();

    public static EyouSDK getInstance() {
        return INSTANCE;
    }

    /** The platform's switches for the role go to the listener on the UI thread. */
    public void initEyouServiceInfo(Activity activity, String serverId, String roleId, String uid,
            final OnActiveListener listener) {
        PlatformClient.post(activity, "role", new PlatformClient.Callback() {
            @Override
            public void onReply(JSONObject reply) {
                // A failed post gives a null reply. That, or any code but "200", is only logged,
                // and the listener is never called. A switch missing from the reply reads as
                // false.
                if (reply == null || !reply.optString("code").equals("200")) {
                    LogUtil.d("initEyouServiceInfo failed: " + reply);
                    return;
                }
                listener.onSuccess(reply.optBoolean("fb_show"), reply.optBoolean("more_pay_show"),
                        reply.optBoolean("fb_effect_show"), reply.optBoolean("eval_show"));
            }
        }, "game_id", AppConfig.getInstance(activity).gameId, "server_id", serverId,
                "role_id", roleId, "uid", uid);
    }
}
