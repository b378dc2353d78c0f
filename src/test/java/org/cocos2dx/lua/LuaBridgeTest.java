/*
 * Checks SendUserInfo end to end. With the fb, more-pay, fb-effects and evaluate switches at on,
 * on, off, on, the four flag handlers must answer as stored and Lua must be called exactly once.
 * Bad user info must change nothing.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zalbezo.gp.TestPlatform;
import com.zalbezo.gp.server.PlatformServer;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LuaBridgeTest {

    private PlatformServer platform;

    @Before
    public void startGame() throws Exception {
        platform = TestPlatform.start(true, true, false, true);
        Robolectric.buildActivity(AppActivity.class).setup();
    }

    @After
    public void stopPlatform() {
        platform.stop();
    }

    /**
     * Joins the four flag handlers' answers, then appends each logged Lua call after ", ".
     */
    static String flagsAndLua() {
        String answers = "";
        for (String handler : new String[] {"HandleAgentFackbookBotton", "HandleAgentGetShowButtonConfig",
                "HandleAgentFackbookEffects", "HandleAgentIsShoweValuateBotton"}) {
            answers += AppInterface.callHandler(handler, "", "", "");
        }
        for (ShadowLog.LogItem call : ShadowLog.getLogsForTag(Cocos2dxLuaJavaBridge.TAG)) {
            answers += ", " + call.msg;
        }
        return answers;
    }

    @Test
    public void sendUserInfoStoresThePlatformSwitchesAndTellsLua() throws Exception {
        AppInterface.callHandler("SendUserInfo", "{\"server_id\":\"3\",\"role_id\":\"42\"}", "", "");
        TestPlatform.waitFor(() -> !ShadowLog.getLogsForTag(Cocos2dxLuaJavaBridge.TAG).isEmpty());
        // "1001" comes from fb on giving 1, more-pay on giving 0, fb-effects off giving 0 and
        // evaluate on giving 1. It is followed by one call_agent_updatafb with empty args.
        assertEquals("1001, call_agent_updatafb {\"arg1\":\"\",\"arg2\":\"\"}", flagsAndLua());
    }

    @Test
    public void badUserInfoCallsNothing() throws Exception {
        String before = flagsAndLua();
        AppInterface.callHandler("SendUserInfo", "{\"server_id\":\"3\"}", "", "");
        AppInterface.callHandler("SendUserInfo", "not json", "", "");
        // The real sleep lets any post thread finish, and idle then runs its callback, so a late
        // change would show.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, flagsAndLua());
    }
}
