/*
 * Holds static, writable app-wide settings: an app code, an API address and three ad unit ids.
 */
package com.talvalia.music.nhacgamehay.config;

public class AppConfig {
    public static int appCode = 102;
    public static String apiUrl = "http://video.media-host.example//admin/?c=ApiAdsAdmod&app_id=15";
    public static String bannerId = "";
    public static String interstitialId = "";
    public static String nativeId = "";
}
