/*
 * Each call runs on its own thread, posts the name-value pairs as a form to the platform's address
 * plus the call name, and parses the reply as JSON. The callback then runs once on the activity's
 * UI thread, with null when anything in the request threw.
 */
package com.zalbezo.gp.core;

import android.app.Activity;

import com.zalbezo.gp.utils.LogUtil;

import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

/** Posts to the account platform off the UI thread; its JSON reply, or null, comes back on it. */
public class PlatformClient {

    public interface Callback {
        void onReply(JSONObject reply);
    }

    /** params are names and values, in turn. */
    public static void post(final Activity activity, final String call, final Callback callback, final String... params) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject reply = null;
                try {
                    String body = "";
                    // Gives "&name=value" per pair, with only the values encoded: ("user","a
                    // b","x","1") gives "&user=a+b&x=1". An odd count throws here and the reply is
                    // null.
                    for (int i = 0; i < params.length; i += 2) {
                        body += "&" + params[i] + "=" + URLEncoder.encode(params[i + 1], "UTF-8");
                    }
                    URL url = new URL(AppConfig.getInstance(activity).serverUrl + call);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    connection.setDoOutput(true);
                    // substring(1) drops the leading '&', so at least one pair is needed.
                    // setDoOutput makes this a POST.
                    connection.getOutputStream().write(body.substring(1).getBytes("UTF-8"));
                    try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8")) {
                        // \\A reads the whole body as one token. A status of 400 or more, an empty
                        // body or bad JSON throws and leaves reply null.
                        reply = new JSONObject(in.useDelimiter("\\A").next());
                    }
                } catch (Exception e) {
                    LogUtil.d(call + " failed: " + e);
                }
                final JSONObject result = reply;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onReply(result);
                    }
                });
            }
        }).start();
    }
}
