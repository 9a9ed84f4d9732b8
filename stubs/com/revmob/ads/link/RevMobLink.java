package com.revmob.ads.link;

import android.app.Activity;

import com.revmob.RevMobAdsListener;
import com.revmob.ads.RevMobAd;

/**
 * Stand-in for the RevMob SDK's ad link: opening it follows the ad's link, which is
 * only logged here.
 */
public class RevMobLink extends RevMobAd {
    public RevMobLink(Activity activity, RevMobAdsListener listener) {
        super(activity, listener);
    }

    public void open() {
        tell("link followed", RevMobAdsListener::onRevMobAdClicked);
    }
}
