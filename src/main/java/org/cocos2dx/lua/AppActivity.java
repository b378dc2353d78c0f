/*
 * Starts the cocos2d-x game and, on each create, binds a fresh AppInterface to this activity. The
 * static strings start empty and outlive any one activity.
 */
package org.cocos2dx.lua;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {

    public static String Sdkuid = "";
    public static String isFBshow = "";
    public static String isFbEffectShow = "";
    public static String isMorePayShow = "";
    public static String isEvalShow = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppInterface.init(this);
    }
}
