/*
 * Starts ARActivity the way a launcher would, by resolving the package's launch intent and
 * building that activity. It checks that a normal launch shows ads and preloads fullscreens, that
 * a premium ARActivity preloads none, and that sound is started and closed once per activity
 * instance. The launch, resetProcess and log helpers are shared with the ad tests.
 */
package net.midetia.atomrun;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.revmob.RevMob;
import com.revmob.RevMobTestingMode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The host's part, as Android does it: the launcher asks the package manager how to start
 * net.midetia.atomrun and starts that activity.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Before
	public void reset() throws Exception {resetProcess();}
	
	@Test
	public void launchedTheGameHasAdsAndSound() throws Exception {
		ActivityController<ARActivity> launched = launch();
		assertTrue(ARRevMobAdsController.isAdsVisible());
		// Three fullscreen ads are preloaded at launch.
		assertEquals(3, log("ELGO").stream().filter("RevMobFullscreen.CTOR: AdReceived"::equals).count());
		assertEquals(List.of("init ARActivity"), log("FMOD"));
		// A recreated activity must still report ads visible.
		launched.recreate(); // turned: the same process makes the activity again
		assertTrue(ARRevMobAdsController.isAdsVisible());
		launched.destroy();
		// Each activity instance inits FMOD with itself and closes it on destroy, so the log shows
		// two init/close pairs.
		assertEquals(List.of("init ARActivity", "close", "init ARActivity", "close"), log("FMOD"));
	}
	
	@Test
	public void premiumBuildHasNoAds() {
		// The false argument builds the premium variant, which must load no fullscreen at all.
		ActivityController.of(new ARActivity(false)).setup();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(ARRevMobAdsController.isAdsVisible());
		assertFalse(log("ELGO").stream().anyMatch(m -> m.startsWith("RevMobFullscreen.CTOR")));
	}
	
	@SuppressWarnings("unchecked")
	static ActivityController<ARActivity> launch() throws Exception {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("net.midetia.atomrun");
		// The class is resolved from the manifest's launch entry rather than named directly, so
		// the test follows whatever activity the manifest declares.
		Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		ActivityController<ARActivity> launched = (ActivityController<ARActivity>) Robolectric.buildActivity(activity, intent).setup();
		shadowOf(Looper.getMainLooper()).idle();
		return launched;
	}
	
	/** One process serves every test: the controller is one a process and the RevMob session keeps its testing mode. */
	static void resetProcess() throws Exception {
		// Clearing the static instance lets each test's launch build a new controller.
		Field instance = ARRevMobAdsController.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		// The session outlives tests, so a testing mode left by a previous test would change ad
		// loading.
		if (RevMob.session() != null) RevMob.session().setTestingMode(RevMobTestingMode.DISABLED);
	}
	
	static List<String> log(String tag) {
		// Returns only the message text for the tag, in logged order.
		return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
	}
}
