/*
 * Keeps the last tap's id and time in static fields shared by the whole app.
 */
package com.zalbezo.gp.utils;

import android.os.SystemClock;

/** A tap repeated within half a second is fast: a double tap counts once. */
public class ClickUtil {

    private static int lastClickId;
    private static long lastClickTime;
    private static long lastDoubleClickTime;

    public static boolean isFastClick(int id) {
        long now = SystemClock.elapsedRealtime();
        // Timed from the last tap, fast or not: id 5 at 0, 400 and 800 ms gives false, true, true,
        // and a different id gives false.
        boolean fast = id == lastClickId && now - lastClickTime < 500;
        lastClickId = id;
        lastClickTime = now;
        return fast;
    }

    public static boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastDoubleClickTime < 500;
        lastDoubleClickTime = now;
        return fast;
    }
}
