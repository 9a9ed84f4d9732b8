package org.cocos2dx.lib;

import android.app.Activity;

/**
 * Stand-in for the Cocos2d-x engine's activity, which can't be had here: a plain
 * Activity, with no GL view and no engine behind it.
 */
public class Cocos2dxActivity extends Activity {
}
