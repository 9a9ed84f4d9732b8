package com.revmob;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.revmob.ads.RevMobAd;
import com.revmob.ads.fullscreen.RevMobFullscreen;
import com.revmob.ads.link.RevMobLink;
import com.revmob.ads.popup.RevMobPopup;
import com.revmob.client.RevMobClient;

/**
 * Stand-in for the RevMob SDK, an ad service that can't be reached here. One session
 * a process starts on this device, its ads are plain dialogs, and each action is
 * logged under the tag "RevMob".
 */
public class RevMob {
    private static RevMob session;

    private RevMobTestingMode testingMode = RevMobTestingMode.DISABLED;

    public static RevMob startWithListener(Activity activity, RevMobAdsListener listener) {
        return startWithListenerForWrapper(activity, null, listener);
    }

    /**
     * Returns the process's session at once; the listener hears that it started later,
     * on the main looper, as the network's answer would come.
     */
    public static RevMob startWithListenerForWrapper(Activity activity, String appId, RevMobAdsListener listener) {
        if (session == null) {
            session = new RevMob();
            Log.i("RevMob", "session started for " + appId);
        }
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(listener::onRevMobSessionIsStarted);
        }
        return session;
    }

    public static RevMob session() {
        return session;
    }

    public RevMobTestingMode getTestingMode() {
        return testingMode;
    }

    public void setTestingMode(RevMobTestingMode mode) {
        testingMode = mode;
        Log.i("RevMob", "testing mode " + mode);
    }

    public RevMobFullscreen createFullscreen(Activity activity, RevMobAdsListener listener) {
        return loading(new RevMobFullscreen(activity, listener));
    }

    public RevMobPopup createPopup(Activity activity, RevMobAdsListener listener) {
        return loading(new RevMobPopup(activity, listener));
    }

    public RevMobLink createAdLink(Activity activity, RevMobAdsListener listener) {
        return loading(new RevMobLink(activity, listener));
    }

    private static <T extends RevMobAd> T loading(T ad) {
        ad.load();
        return ad;
    }

    public void showFullscreen(Activity activity) {
        createFullscreen(activity, null).show();
    }

    public void showPopup(Activity activity) {
        createPopup(activity, null).show();
    }

    public void openAdLink(Activity activity, RevMobAdsListener listener) {
        createAdLink(activity, listener).open();
    }

    public void showBanner(Activity activity) {
        Log.i("RevMob", "banner shown on " + activity.getLocalClassName());
    }

    public void hideBanner(Activity activity) {
        Log.i("RevMob", "banner hidden on " + activity.getLocalClassName());
    }

    public void printEnvironmentInformation(Activity activity) {
        Log.i("RevMob", "SDK " + RevMobClient.getSDKName() + " " + RevMobClient.getSDKVersion()
                + ", testing mode " + testingMode + ", Android " + Build.VERSION.RELEASE);
    }
}
