/*
 * Serializable holder for ad unit ids, developer details and ad display settings. Its defaults
 * apply until other code overwrites the public fields.
 */
package com.peltenex.wallpaper.theme.ads;

import java.io.Serializable;

/**
 * Every field is a String, int or boolean, so Java serialization needs no further support.
 */
public class AdsManager$AdModel implements Serializable {
    /**
     * String fields start as empty strings rather than null, so callers can test isEmpty without
     * first checking for null.
     */
    public String fb_appId = "";
    public String fb_appToken = "";
    public String adIdOpen = "";
    public String adIdInter = "";
    public String adIdBanner = "";
    public String adIdNative = "";
    public String bPolicy = "";
    public String bDevEmail = "";
    public String bDevName = "";
    public String bMsg = "";
    public int bVersionCode = 18;
    public int dAdsCount = 3;
    public int dAdsStartCount = 1;
    public int dAllowedPlay = 25;
    public boolean dPlayVideo = true;
    public boolean dAllowBack = false;
    public boolean dIsSplashOpen = false;
    public boolean dIsSplashScreen = false;
    public boolean dIsExitDialog = true;
    public int dPreloadLimit = 2;
    public boolean isInterstitialDefault = true;
    public int interstitialSeconds = 20;

    public boolean dShowIntroNative = true;
    public boolean dShowExitLargeNative = false;
    public boolean dShowLanguage=false;
    public boolean dShowLanguageNative = false;
    public boolean dShowLanguageInter=false;
}
