/*
 * Parses arg1 as JSON on the UI thread and passes its server_id and role_id, with
 * AppActivity.Sdkuid, to EyouSDK. The four booleans it gets back are stored as "1"/"0" strings in
 * AppActivity's static fields. The four HandleAgent handlers return these fields, so they reflect
 * the SDK only after onSuccess has run. Once all four are set, call_agent_updatafb is sent through
 * AppInterface.jsonCallback on the GL thread.
 */
package org.cocos2dx.lua;

import android.util.Log;

import com.zalbezo.gp.EyouSDK;
import com.zalbezo.gp.listener.OnActiveListener;

import org.json.JSONException;
import org.json.JSONObject;

class SendUserInfo implements IHandler {
    @Override
    public String handle(AppInterface app, final String arg1, String arg2, String arg3) throws Exception {

        app._activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                JSONObject obj = null;
                String server_id;
                String role_id;
                try {
                    // arg1 must be a JSON object with server_id and role_id. A parse error or a
                    // missing key throws JSONException, which is only printed, so the SDK is never
                    // called.
                    obj = new JSONObject(arg1);
                    server_id = obj.getString("server_id");
                    role_id = obj.getString("role_id");
                    EyouSDK.getInstance().initEyouServiceInfo(AppInterface.getActivity(), server_id, role_id, AppActivity.Sdkuid, new OnActiveListener() {


                        @Override
                        public void onSuccess(boolean isFbShow, boolean isMorePayShow, boolean isFbEffectShow, boolean isEvalShow) {
                            // The mapping is reversed for this flag only: true stores "0" and
                            // false stores "1", while the other three store "1" for true.
                            if (isMorePayShow) {
                                AppActivity.isMorePayShow = "0";
                                Log.e("isMorePayShow","0000000000000");
                            } else {
                                AppActivity.isMorePayShow = "1";
                                Log.e("isMorePayShow","11111111111111");
                            }

                            if (isFbEffectShow) {
                                AppActivity.isFbEffectShow = "1";
                                Log.e("isFbEffectShow","11111111111111");
                            } else {
                                AppActivity.isFbEffectShow = "0";
                                Log.e("isFbEffectShow","00000000000000");

                            }

                            if (isEvalShow) {
                                AppActivity.isEvalShow = "1";
                                Log.e("isEvalShow","11111111111111");
                            } else {
                                AppActivity.isEvalShow = "0";
                                Log.e("isEvalShow","0000000000000");
                            }

                            if (isFbShow) {
                                AppActivity.isFBshow = "1";
                                Log.e("isFBshow","11111111111111");
                            } else {
                                AppActivity.isFBshow = "0";
                                Log.e("isFBshow","00000000000000");
                            }

                            // Posted after all four fields are assigned, so the callback's
                            // receiver sees the new values.
                            AppInterface.getActivity().runOnGLThread(new Runnable() {
                                @Override
                                public void run() {
                                    AppInterface.jsonCallback("call_agent_updatafb","","");
                                }
                            });
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });

        // Returns at once with an empty string; the SDK result arrives later through the
        // call_agent_updatafb callback.
        return "";
    }
}
