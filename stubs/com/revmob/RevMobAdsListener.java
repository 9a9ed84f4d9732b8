package com.revmob;

/**
 * Stand-in for the RevMob SDK's listener of sessions and ads.
 */
public interface RevMobAdsListener {
    void onRevMobSessionIsStarted();

    void onRevMobSessionNotStarted(String error);

    void onRevMobEulaIsShown();

    void onRevMobEulaWasAcceptedAndDismissed();

    void onRevMobEulaWasRejected();

    void onRevMobAdReceived();

    void onRevMobAdNotReceived(String error);

    void onRevMobAdDisplayed();

    void onRevMobAdDismiss();

    void onRevMobAdClicked();
}
