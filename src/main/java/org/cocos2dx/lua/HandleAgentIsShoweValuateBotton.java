/*
 * Logs and returns AppActivity.isEvalShow, which SendUserInfo sets to "1" or "0"; the posted
 * UI-thread runnable is empty.
 */
package org.cocos2dx.lua;

import android.util.Log;

class HandleAgentIsShoweValuateBotton implements IHandler {

    @Override
    public String handle(AppInterface app, String arg1, String arg2, String arg3) throws Exception {
        app._activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });

        Log.e("isEvalShow------------",AppActivity.isEvalShow);
        return AppActivity.isEvalShow;
    }
}
