/*
 * Runs the game's start by hand. It starts the platform with the fb-effects switch off, launches
 * the activity, sends user info through SendUserInfo and prints the answer. It then waits for the
 * first call to reach Lua and prints the four flag answers and the Lua calls; only that wait can
 * fail it.
 */
package org.cocos2dx.lua;

import com.zalbezo.gp.TestPlatform;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The start: mvn -q test -Dtest=GameStart */
@RunWith(RobolectricTestRunner.class)
public class GameStart {

    @Test
    public void start() throws Exception {
        TestPlatform.start(true, true, false, true); // isMorePayShow is stored inverted
        Robolectric.buildActivity(AppActivity.class).setup();
        String userInfo = "{\"server_id\":\"1\",\"role_id\":\"10001\"}";
        System.out.println("SendUserInfo " + userInfo + ": \"" + AppInterface.callHandler("SendUserInfo", userInfo, "", "") + "\"");
        TestPlatform.waitFor(() -> !ShadowLog.getLogsForTag(Cocos2dxLuaJavaBridge.TAG).isEmpty());
        System.out.println("the four flag handlers, then what reached Lua: " + LuaBridgeTest.flagsAndLua());
    }
}
