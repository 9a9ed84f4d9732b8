package com.revmob.cocos2dx;

import com.revmob.RevMob;
import com.revmob.RevMobTestingMode;
import com.revmob.ads.fullscreen.RevMobFullscreen;
import com.revmob.ads.link.RevMobLink;
import com.revmob.ads.popup.RevMobPopup;
import com.revmob.client.RevMobClient;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * This wrapper receives request from Cocos2D-X C++ code and bridges with
 * RevMob Android SDK.
 */
public class RevMobWrapper {
    /**
     * The activity being used
     */
    private static Cocos2dxActivity activity;

    /**
     * RevMob fullscreen object, for helping this class to show it.
     */
    private static RevMobFullscreen fullscreen;

    /**
     * RevMob popup object, for helping this class to show it.
     */
    private static RevMobPopup popup;

    /**
     * RevMob link object, for helping this class to open it.
     */
    private static RevMobLink link;

    /**
     * Puts the current activity on the wrapper class.
     *
     * @param mActivity
     *            The current activity from Cocos2dxAndroid
     */
    public static void setActivity(Cocos2dxActivity mActivity) {
        // Must run before startSession and before any show, load or open call. Every other method
        // hands this activity to the SDK, so until it is set they pass null.
        activity = mActivity;
    }

    /**
     * Starts a RevMob session
     *
     * @param appId
     *            The RevMob AppID for this app
     */
    public static void startSession(String appId) {
        // Sets the SDK name
        RevMobClient.setSDKName("cocos2dx-android");

        // Sets the SDK version
        RevMobClient.setSDKVersion("1.2.1");

        // Starts the RevMob session
        RevMob.startWithListenerForWrapper(activity, appId, null);
    }

    /**
     * Shows a RevMob fullscreen. In this case, we'll do that without caching,
     * so there's no need to hold on to the fullscreen object.
     */
    public static void showFullscreen() {
        // This uses RevMob.session(), so startSession must have run first. Every method here that
        // calls RevMob.session() has the same precondition.
        RevMob rm = RevMob.session();
        rm.showFullscreen(activity);
    }

    /**
     * Loads a RevMob fullscreen, so that it can be shown later. When that
     * happens, most of the work is already done, so it should show up
     * "faster" on screen.
     */
    public static void loadFullscreen() {
        RevMob rm = RevMob.session();
        // This replaces any earlier loaded fullscreen. Only the most recent load is kept, and that
        // is the one showLoadedFullscreen shows.
        fullscreen = rm.createFullscreen(activity, null);
    }

    /**
     * Showed a previously loaded RevMob fullscreen.
     */
    public static void showLoadedFullscreen() {
        // Without a prior loadFullscreen this does nothing. The field is never cleared after
        // showing, so repeated calls call show() on the same object.
        if (fullscreen != null) {
            fullscreen.show();
        }
    }

    /**
     * Shows a RevMob popup. In this case, we'll do that without caching,
     * so there's no need to hold on to the popup object.
     */
    public static void showPopup() {
        RevMob rm = RevMob.session();
        rm.showPopup(activity);
    }

    /**
     * Loads a RevMob popup, so that it can be shown later. When that
     * happens, most of the work is already done, so it should show up
     * "faster" on screen.
     */
    public static void loadPopup() {
        RevMob rm = RevMob.session();
        // This replaces any earlier loaded popup; only the last one is kept.
        popup = rm.createPopup(activity, null);
    }

    /**
     * Showed a previously loaded RevMob popup.
     */
    public static void showLoadedPopup() {
        // Without a prior loadPopup this does nothing. The field stays set after showing.
        if (popup != null) {
            popup.show();
        }
    }

    /**
     * Shows a RevMob banner. RevMob banners do not implement caching.
     */
    public static void showBanner() {
        RevMob rm = RevMob.session();
        rm.showBanner(activity);
    }

    /**
     * Hides a RevMob banner.
     */
    public static void hideBanner() {
        RevMob rm = RevMob.session();
        rm.hideBanner(activity);
    }

    /**
     * Emulates loading for banners. Since RevMob banners do not implemente
     * caching, this method does nothing.
     */
    public static void loadBanner() {
        /* UNUSED */
    }

    /**
     * Showed a previously loaded banner. RevMob banners do not implemente
     * caching, so this method does nothing.
     */
    public static void showLoadedBanner() {
        /* UNUSED */
    }

    /**
     * Hided a previously loaded banner. RevMob banners do not implemente
     * caching, so this method does nothing.
     */
    public static void hideLoadedBanner() {
        /* UNUSED */
    }

    /**
     * Opens a RevMob link. In this case, we'll do that without caching, so
     * there's no need to hold on to the link object.
     */
    public static void openLink() {
        RevMob rm = RevMob.session();
        rm.openAdLink(activity, null);
    }

    /**
     * Loads a RevMob link, so that it can be opened later. When that happens
     * most of the work is already done, so it should be faster than opening
     * the link without loading first.
     */
    public static void loadLink() {
        RevMob rm = RevMob.session();
        // This replaces any earlier loaded link; only the last one is kept.
        link = rm.createAdLink(activity, null);
    }

    /**
     * Opens a previously loaded RevMob link.
     */
    public static void openLoadedLink() {
        // Without a prior loadLink this does nothing. The field stays set after opening.
        if (link != null) {
            link.open();
        }
    }

    /**
     * Prints environment information for testing propouses.
     */
    public static void printEnvironmentInformation() {
        RevMob rm = RevMob.session();
        rm.printEnvironmentInformation(activity);
    }

    /**
     * Returns the current testing mode as an integer. Since we can't pass an
     * enum type to the C++ code, we return one of the following:
     * - (-1): UNDEFINED
     * - (0): DISABLED
     * - (1): ENABLED_WITH_ADS
     * - (2): ENABLED_WITHOUT_ADS
     *
     * @return A number representing the current testing mode
     */
    public static int getTestingMode() {
        // These integers must match setTestingMode and the C++ side: 0 disabled, 1 with ads, 2
        // without ads. Any other result, including null, yields -1.
        RevMob rm = RevMob.session();
        RevMobTestingMode revmobTestingMode = rm.getTestingMode();
        if (revmobTestingMode == RevMobTestingMode.DISABLED) {
            return 0;
        } else if (revmobTestingMode == RevMobTestingMode.WITH_ADS) {
            return 1;
        } else if (revmobTestingMode == RevMobTestingMode.WITHOUT_ADS) {
            return 2;
        } else {
            return -1;
        }
    }

    /**
     * Sets the current testing mode as an integer. Since we can't pass an
     * enum type to the C++ code, we expect  one of the following:
     * - (0): DISABLED
     * - (1): ENABLED_WITH_ADS
     * - (2): ENABLED_WITHOUT_ADS
     * Any other value disables the testing mode.
     *
     * @param mode The number representing the current testing mode
     */
    public static void setTestingMode(int mode) {
        RevMob rm = RevMob.session();
        // Case 0 falls through to default, so 0, -1, other negatives and anything above 2 all set
        // DISABLED. The -1 from getTestingMode therefore comes back as 0.
        switch (mode) {
            case 1:
                rm.setTestingMode(RevMobTestingMode.WITH_ADS);
                break;
            case 2:
                rm.setTestingMode(RevMobTestingMode.WITHOUT_ADS);
                break;
            case 0:
            default:
                rm.setTestingMode(RevMobTestingMode.DISABLED);
        }
    }
}
