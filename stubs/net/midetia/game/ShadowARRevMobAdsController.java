package net.midetia.game;

import android.util.Log;

import net.midetia.atomrun.ARRevMobAdsController;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native game (libgame.so, the C++ game on Cocos2d-x): a Robolectric shadow
 * that takes ARRevMobAdsController's native call and logs it under the tag "game".
 */
@Implements(ARRevMobAdsController.class)
public class ShadowARRevMobAdsController {
	@Implementation
	protected static void closeFullscreen(short token) {Log.d("game", "closeFullscreen " + token);}
}
