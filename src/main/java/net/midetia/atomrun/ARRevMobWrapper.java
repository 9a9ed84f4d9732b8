/*
 * Shows RevMob fullscreen ads when native code asks, keeping one fullscreen preloaded in a static
 * field. setActivity must be called first: it stores the activity, drops the session and starts a
 * preload. showFullscreen uses the preloaded ad if one is ready and starts the next preload;
 * otherwise it loads an ad on demand. When an ad is clicked or dismissed, or an on-demand load
 * fails, native showNextScreen gets the token so the game can move on. All state is static and
 * shared across calls.
 */
package net.midetia.atomrun;

import com.revmob.RevMob;
import com.revmob.RevMobAdsListener;
import com.revmob.ads.fullscreen.RevMobFullscreen;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * This wrapper receives request from Cocos2D-X C++ code and bridges with
 * RevMob Android SDK.
 */

public class ARRevMobWrapper {
	/**
	 * The activity being used
	 */
	private static Cocos2dxActivity activity;
	
	// prepare RevMob API and preload a fullscreen
	public static void setActivity(Cocos2dxActivity a) {
		activity = a;
		// Dropping the session makes the next load start RevMob again with the new activity; the
		// preload below does that at once.
		session = null;
		
		preloadFullscreen();
	}
	
	public static void showFullscreen(String token) {
		// The preloaded ad was created without a token, so its click and dismiss handlers read
		// preloadedToken, which must be set before show(). Clearing the field stops a second call
		// from reusing the shown ad until the next preload arrives.
		if (fullscreen != null) {preloadedToken = token; fullscreen.show(); fullscreen = null; preloadFullscreen();}
		else loadFullscreen(token, new Callback<RevMobFullscreen>() {
			@Override
			public void onSuccess(RevMobFullscreen fullscreen) {
				fullscreen.show();
				preloadFullscreen();
			}
			@Override
			public void onFailure(Throwable t) {
				// No ad could be loaded, so native code is told to move on at once instead of
				// waiting for a dismiss.
				showNextScreen(token);
			}
		});
	}

	// implemented in native code
	private static native void showNextScreen(String token);
	
	/**
	 * RevMob-related
	 */
	private static RevMob session = null;
	private static RevMobFullscreen fullscreen = null;	
	private static String preloadedToken = null; // the token that the preloaded fullscreen was shown for
	
	// RevMob API calls
	public static interface Callback<T> {
		public void onSuccess(T result);
		public void onFailure(Throwable t);
	}
	
	/**
	 * Calls back at once when a session is cached; otherwise it starts one and answers from the
	 * listener. Only a started session counts as success, ad events during startup report failure,
	 * and EULA events only print. Until the start is reported, each call starts RevMob again.
	 */
	private static void startSession(final Callback<RevMob> callback) {
		if (session == null) RevMob.startWithListener(activity, new RevMobAdsListener() {
			@Override
			public void onRevMobAdClicked() {
				System.out.println("startSession: onRevMobAdClicked");
				if (callback != null) callback.onFailure(new IllegalAccessException());
			}
			@Override
			public void onRevMobAdDismiss() {
				System.out.println("startSession: onRevMobAdDismiss");
				if (callback != null) callback.onFailure(new IllegalAccessException());
			}
			@Override
			public void onRevMobAdDisplayed() {
				System.out.println("startSession: onRevMobAdDisplayed");
				if (callback != null) callback.onFailure(new IllegalAccessException());
			}
			@Override
			public void onRevMobAdNotReceived(String error) {
				System.out.println("startSession: onRevMobAdNotReceived");
				if (callback != null) callback.onFailure(new IllegalAccessException());
			}
			@Override
			public void onRevMobAdReceived() {
				System.out.println("startSession: onRevMobAdReceived");
				if (callback != null) callback.onFailure(new IllegalAccessException());
			}
			@Override
			public void onRevMobEulaIsShown() {
				System.out.println("startSession: onRevMobEulaIsShown");
			}
			@Override
			public void onRevMobEulaWasAcceptedAndDismissed() {
				System.out.println("startSession: onRevMobEulaWasAcceptedAndDismissed");
			}
			@Override
			public void onRevMobEulaWasRejected() {
				System.out.println("startSession: onRevMobEulaWasRejected");
			}
			@Override
			public void onRevMobSessionIsStarted() {
				System.out.println("startSession: onRevMobSessionIsStarted");
				// The session is cached only here, once the start is confirmed.
				session = RevMob.session();
				if (callback != null) callback.onSuccess(session);
			}
			@Override
			public void onRevMobSessionNotStarted(String error) {
				System.out.println("startSession: onRevMobSessionNotStarted");
				if (callback != null) callback.onFailure(new NullPointerException(error));
			}
		}); else if (callback != null) callback.onSuccess(session);
	}
	
	private static void preloadFullscreen() {
		// A failed preload leaves the field null, so the next showFullscreen loads on demand.
		loadFullscreen(null, new Callback<RevMobFullscreen>() {
			@Override
			public void onSuccess(RevMobFullscreen result) {
				fullscreen = result;
			}
			@Override
			public void onFailure(Throwable t) {
				// ничего не делаем
			}
		});
	}
	
	private static void loadFullscreen(final String token, final Callback<RevMobFullscreen> callback) {
		startSession(new Callback<RevMob>() {
			// Kept as a field so the received handler can pass on the instance created in
			// onSuccess.
			RevMobFullscreen fullscreen;
			
			@Override
			public void onSuccess(RevMob result) {
				fullscreen = new RevMobFullscreen(activity, new RevMobAdsListener() {
					@Override
					public void onRevMobAdClicked() {
						System.out.println("loadFullscreen: onRevMobAdClicked");
						// A null token marks a preload; the token is then read from preloadedToken
						// when the event fires, after showFullscreen has set it.
						showNextScreen(token != null ? token : preloadedToken);
					}
					@Override
					public void onRevMobAdDismiss() {
						System.out.println("loadFullscreen: onRevMobAdDismiss");
						showNextScreen(token != null ? token : preloadedToken);
					}
					@Override
					public void onRevMobAdDisplayed() {
						System.out.println("loadFullscreen: onRevMobAdDisplayed");
					}
					@Override
					public void onRevMobAdNotReceived(String error) {
						System.out.println("loadFullscreen: onRevMobAdNotReceived");
						if (callback != null) callback.onFailure(new NullPointerException(error));
					}
					@Override
					public void onRevMobAdReceived() {
						System.out.println("loadFullscreen: onRevMobAdReceived");
						if (callback != null) callback.onSuccess(fullscreen);
					}
					@Override
					public void onRevMobEulaIsShown() {
						System.out.println("loadFullscreen: onRevMobEulaIsShown");
						// EULA and session events that arrive during an ad load count as failures.
						if (callback != null) callback.onFailure(new IllegalAccessException());
					}
					@Override
					public void onRevMobEulaWasAcceptedAndDismissed() {
						System.out.println("loadFullscreen: onRevMobEulaWasAcceptedAndDismissed");
						if (callback != null) callback.onFailure(new IllegalAccessException());
					}
					@Override
					public void onRevMobEulaWasRejected() {
						System.out.println("loadFullscreen: onRevMobEulaWasRejected");
						if (callback != null) callback.onFailure(new IllegalAccessException());
					}
					@Override
					public void onRevMobSessionIsStarted() {
						System.out.println("loadFullscreen: onRevMobSessionIsStarted");
						if (callback != null) callback.onFailure(new IllegalAccessException());
					}
					@Override
					public void onRevMobSessionNotStarted(String error) {
						System.out.println("loadFullscreen: onRevMobSessionNotStarted");
						if (callback != null) callback.onFailure(new IllegalAccessException());
					}
				});
				// Starts the request; the outcome comes back only through the listener above.
				fullscreen.load();
			}
			@Override
			public void onFailure(Throwable t) {
				if (callback != null) callback.onFailure(t);
			}
		});
	}
}
