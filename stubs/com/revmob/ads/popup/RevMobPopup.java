package com.revmob.ads.popup;

import android.app.Activity;

import com.revmob.RevMobAdsListener;
import com.revmob.ads.fullscreen.RevMobFullscreen;

/**
 * Stand-in for the RevMob SDK's popup ad: shown as the same dialog as a fullscreen.
 */
public class RevMobPopup extends RevMobFullscreen {
    public RevMobPopup(Activity activity, RevMobAdsListener listener) {
        super(activity, listener);
    }
}
