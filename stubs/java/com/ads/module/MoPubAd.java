package com.ads.module;

/**
 * Stand-in for the ad module (not part of this app, not rebuilt): only the preference file name and the
 * three ad settings that ConfigManager writes from the remote config.
 */
public class MoPubAd {

    public static final String prefsName = "mopub_ad";

    public static int orderSuccessInterstitialFirst;
    public static int nativeAdDisplayInterval;
    public static int freeCoinsDisplay;
}
