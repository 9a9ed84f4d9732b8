package com.revmob.ads.fullscreen;

import android.app.Activity;
import android.app.AlertDialog;

import com.revmob.RevMobAdsListener;
import com.revmob.ads.RevMobAd;

/**
 * Stand-in for the RevMob SDK's fullscreen ad: a dialog on its activity.
 */
public class RevMobFullscreen extends RevMobAd {
    public RevMobFullscreen(Activity activity, RevMobAdsListener listener) {
        super(activity, listener);
    }

    /**
     * Shows the ad as a dialog: cancelling it dismisses the ad, its one button is the
     * ad itself.
     */
    public void show() {
        new AlertDialog.Builder(activity)
                .setMessage("RevMob ad")
                .setPositiveButton("Open", (dialog, which) -> tell("clicked", RevMobAdsListener::onRevMobAdClicked))
                .setOnCancelListener(dialog -> tell("dismissed", RevMobAdsListener::onRevMobAdDismiss))
                .show();
        tell("displayed", RevMobAdsListener::onRevMobAdDisplayed);
    }
}
