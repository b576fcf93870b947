package org.cocos2dx.lib;

import android.content.res.Configuration;

/**
 * Stand-in for the Cocos2d-x engine's video helper. The engine re-lays its videos out on a
 * rotation; this stand-in has no videos of its own to lay out.
 */
public class Cocos2dxVideoHelper {

    public static void orientationeChange(Configuration newConfig) {
    }
}
