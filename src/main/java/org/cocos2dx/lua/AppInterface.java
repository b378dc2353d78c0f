/*
 * Lets Lua call Java handlers by name and lets Java call back into Lua. The one instance, made by
 * init, maps each handler's simple class name to the handler. It passes itself to the handler,
 * which reaches the activity through it.
 */
package org.cocos2dx.lua;

import android.util.Log;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** What the game's Lua calls through the engine's Lua-Java bridge. */
public class AppInterface {

    private static AppInterface instance;

    final AppActivity _activity;
    private final Map<String, IHandler> handlers = new HashMap<>();

    private AppInterface(AppActivity activity) {
        _activity = activity;
        for (IHandler handler : new IHandler[] {new SendUserInfo(), new HandleAgentFackbookBotton(),
                new HandleAgentFackbookEffects(), new HandleAgentGetShowButtonConfig(), new HandleAgentIsShoweValuateBotton()}) {
            // The key is the class's simple name, so renaming a handler class changes the name Lua
            // must call.
            handlers.put(handler.getClass().getSimpleName(), handler);
        }
    }

    static void init(AppActivity activity) {
        instance = new AppInterface(activity);
    }

    public static AppActivity getActivity() {
        return instance._activity;
    }

    /** Runs the handler of that name; "" when it fails. */
    public static String callHandler(String name, String arg1, String arg2, String arg3) {
        // An unknown name, or a call before init, fails on a null and gives "", just like a
        // failing handler.
        try {
            return instance.handlers.get(name).handle(instance, arg1, arg2, arg3);
        } catch (Exception e) {
            Log.e("AppInterface", name, e);
            return "";
        }
    }

    /** Calls the Lua global function func with one JSON string that holds arg1 and arg2. */
    public static void jsonCallback(String func, String arg1, String arg2) {
        Map<String, String> args = new LinkedHashMap<>();
        args.put("arg1", arg1);
        args.put("arg2", arg2);
        // LinkedHashMap keeps arg1 first: "" and "" give {"arg1":"","arg2":""}.
        Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(func, new JSONObject(args).toString());
    }
}
