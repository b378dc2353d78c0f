/*
 * One action Lua runs by name; whatever it throws reaches Lua as "".
 */
package org.cocos2dx.lua;

interface IHandler {
    String handle(AppInterface app, String arg1, String arg2, String arg3) throws Exception;
}
