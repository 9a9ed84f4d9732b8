package com.revmob.client;

/**
 * Stand-in for the RevMob SDK's client: it only keeps the name and version of the
 * SDK that a wrapper reports.
 */
public class RevMobClient {
    private static String sdkName;
    private static String sdkVersion;

    public static void setSDKName(String name) {
        sdkName = name;
    }

    public static void setSDKVersion(String version) {
        sdkVersion = version;
    }

    public static String getSDKName() {
        return sdkName;
    }

    public static String getSDKVersion() {
        return sdkVersion;
    }
}
