/*
 * Logs and returns AppActivity.isMorePayShow; SendUserInfo stores "0" there when the SDK reports
 * true. The UI-thread runnable is empty.
 */
package org.cocos2dx.lua;

import android.util.Log;

class HandleAgentGetShowButtonConfig implements IHandler {
    @Override
    public String handle(AppInterface app, String arg1, String arg2, String arg3) throws Exception {
        app._activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
        Log.e("isMorePayShow--------------",AppActivity.isMorePayShow);
        return AppActivity.isMorePayShow;

    }
}
