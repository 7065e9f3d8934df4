// Stand-in for the Cocos2d-x engine's bridge to the game's script: no script engine runs here, so
// each script is logged under the tag "evalString", showing what reached the game's script.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static void evalString(String value) {
        // Logged, never evaluated.
        Log.i("evalString", value);
    }
}
