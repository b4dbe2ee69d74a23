/*
 * Holds static state shared across the ad helpers: placement ids that helpers read when building
 * their AdParams, the icon on/off flag, and the ADManager instance that timers and callbacks use
 * to request ads again.
 */
package com.example.carson_ho.webview_demo.sdk;

import java.util.Timer;

public class Constants {
    public static String APP_ID = "YOUR_APP_ID";
    public static String MediaID = "YOUR_MEDIA_ID";
    public static String splashId = "YOUR_SPLASH_ID";
    //通用ID
    public static String BannerID = "YOUR_BANNER_ID";
    public static String RewardID = "YOUR_REWARD_ID";
    public static String InterstitiaID = "";
    public static String ImageID = "YOUR_IMAGE_ID";
    public static String NativeID = "YOUR_NATIVE_ID";
    public static String NativeID3 = "YOUR_NATIVE_ID3";
    public static String IconID = "YOUR_ICON_ID";


    /**
     * Turned off for two minutes after the icon is closed; while it is false, icon loads return at
     * once.
     */
    public static boolean iconFlag = true;


    public static ADManager adManager;

    public static String url = "file:///android_asset/web1/index.html";
    public static String biaoqian = "";

    public  static Timer t1 = null;


}
