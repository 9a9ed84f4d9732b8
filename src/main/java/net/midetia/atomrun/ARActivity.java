/*
 * Hosts the Cocos2d-x game: it loads the native libraries once per process, and onCreate hands
 * itself to the ad controller and both ad wrappers before starting FMOD audio, which onDestroy
 * closes again.
 */
package net.midetia.atomrun;

import android.os.Bundle;

import com.revmob.cocos2dx.RevMobWrapper;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.fmod.FMODAudioDevice;

public class ARActivity extends Cocos2dxActivity {
	private static ARRevMobAdsController controller = null;
	private boolean adsVisible = false;
	
	static {
		// Each FMOD variant is tried in turn and a missing one is ignored; only the game library
		// must load, or the class fails to initialize.
		try {System.loadLibrary("fmodD"); System.loadLibrary("fmodstudioD");} catch (UnsatisfiedLinkError e) {}
		try {System.loadLibrary("fmodL"); System.loadLibrary("fmodstudioL");} catch (UnsatisfiedLinkError e) {}
		try {System.loadLibrary("fmod"); System.loadLibrary("fmodstudio");} catch (UnsatisfiedLinkError e) {}
		System.loadLibrary("game");
	}
	
	// Native game
	private static native void setPause(boolean pause);
	
	public ARActivity(boolean ads) {adsVisible = ads;}
	public ARActivity() {this(true);}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The controller constructor throws if another controller's activity is still alive, and
        // starts preloading fullscreens when ads are on.
        controller = new ARRevMobAdsController(this, adsVisible);
        controller.activity = this;
        RevMobWrapper.setActivity(this);
        ARRevMobWrapper.setActivity(this);
        FMODAudioDevice.init(this);
    }
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onDestroy() {
        FMODAudioDevice.close();
        
        super.onDestroy();
	}
}
