/*
 * Implements every RevMob listener callback by writing one debug log line under a fixed tag,
 * prefixed with a label given at construction. The controller's subclasses override the events
 * they act on and call super first, so those events are still logged.
 */
package net.midetia.atomrun;

import android.util.Log;

import com.revmob.RevMobAdsListener;

/**
 * Класс для логирования событий, отправляемых из API RevMob. Только логирует события;
 * подклассы переопределяют нужные методы, добавляя свою логику.
 */

public class ARRevMobAdsListenerAdapter implements RevMobAdsListener {
	private final String prefix;
	
	/**
	 * The prefix names the place that created the listener, so log lines from different RevMob
	 * requests can be told apart.
	 */
	public ARRevMobAdsListenerAdapter(String prefix) {
		this.prefix = prefix;
	}

	@Override
	public void onRevMobSessionNotStarted(String error) {
		Log.d("ELGO", prefix + ": SessionNotStarted [" + error + "]");
	}
	@Override
	public void onRevMobSessionIsStarted() {
		Log.d("ELGO", prefix + ": SessionIsStarted");
	}
	@Override
	public void onRevMobEulaWasRejected() {
		Log.d("ELGO", prefix + ": EulaWasRejected");
	}
	@Override
	public void onRevMobEulaWasAcceptedAndDismissed() {
		Log.d("ELGO", prefix + ": EulaWasAcceptedAndDismissed");
	}
	@Override
	public void onRevMobEulaIsShown() {
		Log.d("ELGO", prefix + ": EulaIsShown");
	}
	@Override
	public void onRevMobAdReceived() {
		Log.d("ELGO", prefix + ": AdReceived");
	}
	@Override
	public void onRevMobAdNotReceived(String error) {
		// The error text from RevMob is put in brackets after the event name.
		Log.d("ELGO", prefix + ": AdNotReceived [" + error + "]");
	}
	@Override
	public void onRevMobAdDisplayed() {
		Log.d("ELGO", prefix + ": AdDisplayed");
	}
	@Override
	public void onRevMobAdDismiss() {
		Log.d("ELGO", prefix + ": AdDismiss");
	}
	@Override
	public void onRevMobAdClicked() {
		Log.d("ELGO", prefix + ": AdClicked");
	}
}
