package com.revmob.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.revmob.RevMob;
import com.revmob.RevMobAdsListener;
import com.revmob.RevMobTestingMode;

import java.util.function.Consumer;

/**
 * Stand-in for what the RevMob SDK's ads share: loading, which is answered on this
 * device, and telling the listener (null allowed) of each event.
 */
public abstract class RevMobAd {
    protected final Activity activity;

    private final RevMobAdsListener listener;

    protected RevMobAd(Activity activity, RevMobAdsListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Loads the ad. The answer comes later, on the main looper, as the network's would:
     * no ad is had in the testing mode WITHOUT_ADS.
     */
    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (RevMob.session().getTestingMode() == RevMobTestingMode.WITHOUT_ADS) {
                tell("not received", l -> l.onRevMobAdNotReceived("testing mode without ads"));
            } else {
                tell("received", RevMobAdsListener::onRevMobAdReceived);
            }
        });
    }

    protected void tell(String what, Consumer<RevMobAdsListener> event) {
        Log.i("RevMob", getClass().getSimpleName() + " " + what);
        if (listener != null) {
            event.accept(listener);
        }
    }
}
