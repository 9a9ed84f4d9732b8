/*
 * Drives the ad bridges that the native game calls on a launched ARActivity and checks what each
 * one answers, both back to the game and into the logs. Each test starts from a freshly reset
 * process and launch. The main looper is then idled, because ad loads and session starts are
 * answered by posted tasks. Dialogs stand for shown ads, and cancelling or clicking one is how an
 * ad gets closed. The "game" log records each native callback, so the order of those lines is
 * checked directly.
 */
package net.midetia.atomrun;

import static net.midetia.atomrun.LaunchTest.log;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;

import com.revmob.cocos2dx.RevMobWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.stream.Collectors;

/**
 * The ad jobs that the C++ game asks of the launched ARActivity through its three bridges.
 */
@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {
	private ActivityController<ARActivity> launched;
	
	@Before
	public void launch() throws Exception {
		LaunchTest.resetProcess();
		// Launching preloads the fullscreen ads that the tests below consume.
		launched = LaunchTest.launch();
	}
	
	/**
	 * Runs every task posted to the main looper, which is where load answers and session-start
	 * callbacks arrive.
	 */
	private static void idle() {shadowOf(Looper.getMainLooper()).idle();}
	
	private static AlertDialog shownAd() {
		AlertDialog ad = ShadowAlertDialog.getLatestAlertDialog();
		// Fails the test at once if no ad dialog is on screen, rather than passing a stale dialog
		// back.
		assertTrue(ad.isShowing());
		return ad;
	}
	
	@Test
	public void openFullscreenShowsAPreloadedAdAndTellsTheGameWhenItCloses() {
		short dismissed = ARRevMobAdsController.openFullscreen();
		idle();
		// The returned token is what the game later receives in closeFullscreen, so it must be
		// non-zero to tell calls apart.
		assertNotEquals(0, dismissed);
		shownAd().cancel();
		idle();
		// Launch loads 3 ads; opening one starts another load, so the count reaches 4.
		assertEquals(4, log("ELGO").stream().filter("RevMobFullscreen.CTOR: AdReceived"::equals).count());
		
		short clicked = ARRevMobAdsController.openFullscreen();
		idle();
		shownAd().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// Cancelling and clicking both close the ad, and the game hears each token in the order
		// the ads were opened.
		assertEquals(List.of("closeFullscreen " + dismissed, "closeFullscreen " + clicked), log("game"));
	}
	
	@Test
	public void openFullscreenWithNoAdToHaveClosesAtOnce() {
		RevMobWrapper.setTestingMode(2);
		// The three ads preloaded at launch are shown and left open, so the game is told nothing
		// yet.
		for (int i = 0; i < 3; i++) ARRevMobAdsController.openFullscreen();
		idle();
		assertTrue(log("game").isEmpty());
		// With no preloaded ad left, this call is closed straight away with its own token.
		short none = ARRevMobAdsController.openFullscreen();
		idle();
		assertEquals(List.of("closeFullscreen " + none), log("game"));
	}
	
	@Test
	public void openURLViewsIt() {
		ARRevMobAdsController.openURL("https://play.google.com/store/apps/details?id=net.midetia.atomrun");
		Intent viewed = shadowOf(launched.get()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, viewed.getAction());
		assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=net.midetia.atomrun"), viewed.getData());
	}
	
	@Test
	public void wrapperShowsAFreshPreloadedFullscreenEachTimeThenTheNextScreen() {
		ARRevMobWrapper.showFullscreen("menu");
		shownAd().cancel();
		idle();
		ARRevMobWrapper.showFullscreen("level");
		shownAd().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(List.of("showNextScreen menu", "showNextScreen level"), log("game"));
		// Two shows give three answered loads, which pins how many fresh ads the wrapper asks for.
		assertEquals(3, log("RevMob").stream().filter("RevMobFullscreen received"::equals).count());
	}
	
	@Test
	public void revMobWrapperStartsTheSessionAndShowsEachAd() {
		RevMobWrapper.startSession("atomrun");
		idle();
		RevMobWrapper.printEnvironmentInformation();
		RevMobWrapper.showFullscreen();
		RevMobWrapper.loadFullscreen();
		RevMobWrapper.showPopup();
		RevMobWrapper.loadPopup();
		RevMobWrapper.openLink();
		RevMobWrapper.loadLink();
		idle();
		RevMobWrapper.showLoadedFullscreen();
		RevMobWrapper.showLoadedPopup();
		RevMobWrapper.openLoadedLink();
		RevMobWrapper.showBanner();
		RevMobWrapper.hideBanner();
		// The SDK name and version come from whatever the wrapper reported, and testing mode reads
		// DISABLED because resetProcess set it.
		String environment = "SDK cocos2dx-android 1.2.1, testing mode DISABLED, Android " + Build.VERSION.RELEASE;
		List<String> revMob = log("RevMob");
		assertTrue(revMob.contains(environment));
		// Lines before the environment line, such as the session start, are skipped. Load answers
		// are filtered out because they interleave with the shows.
		assertEquals(List.of(environment,
				"RevMobFullscreen displayed", "RevMobPopup displayed", "RevMobLink link followed",
				"RevMobFullscreen displayed", "RevMobPopup displayed", "RevMobLink link followed",
				"banner shown on ARActivity", "banner hidden on ARActivity"),
				revMob.subList(revMob.indexOf(environment), revMob.size()).stream()
						.filter(m -> !m.endsWith(" received")).collect(Collectors.toList()));
	}
	
	@Test
	public void revMobWrapperGivesTheTestingModeBack() {
		for (int mode = 0; mode <= 2; mode++) {
			RevMobWrapper.setTestingMode(mode);
			assertEquals(mode, RevMobWrapper.getTestingMode());
		}
		RevMobWrapper.setTestingMode(7);
		// An out-of-range mode such as 7 reads back as 0.
		assertEquals(0, RevMobWrapper.getTestingMode());
	}
}
