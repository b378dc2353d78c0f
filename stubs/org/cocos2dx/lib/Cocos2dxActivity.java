/*
 * Stand-in for the cocos2d-x engine's activity, which isn't rebuilt here: with no GL thread, its
 * tasks run on the UI thread.
 */
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {

    /**
     * The engine's own activity queues the task on its GL view's render thread instead of the UI
     * thread.
     */
    public void runOnGLThread(Runnable runnable) {
        runOnUiThread(runnable);
    }
}
