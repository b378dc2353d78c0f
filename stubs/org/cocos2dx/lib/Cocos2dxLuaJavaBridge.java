/*
 * Stand-in for the cocos2d-x engine's Lua-Java bridge, which isn't rebuilt here: with no Lua, a
 * call to Lua is only logged under this class's tag.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {

    public static final String TAG = "Cocos2dxLuaJavaBridge";

    /**
     * Returns 0 whatever the call; the engine's method is native and runs the named Lua global
     * function.
     */
    public static int callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
        Log.d(TAG, luaFunctionName + " " + value);
        return 0;
    }
}
