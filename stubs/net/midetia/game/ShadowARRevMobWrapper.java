package net.midetia.game;

import android.util.Log;

import net.midetia.atomrun.ARRevMobWrapper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native game (libgame.so, the C++ game on Cocos2d-x): a Robolectric shadow
 * that takes ARRevMobWrapper's native call and logs it under the tag "game".
 */
@Implements(ARRevMobWrapper.class)
public class ShadowARRevMobWrapper {
	@Implementation
	protected static void showNextScreen(String token) {Log.d("game", "showNextScreen " + token);}
}
