package com.revmob;

/**
 * Stand-in for the RevMob SDK's testing modes: WITHOUT_ADS makes every ad fail to load.
 */
public enum RevMobTestingMode {
    DISABLED, WITH_ADS, WITHOUT_ADS
}
