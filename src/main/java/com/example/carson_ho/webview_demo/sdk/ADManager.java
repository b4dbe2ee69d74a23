/*
 * Forwards ad requests to one helper per ad format, all built on the same activity. The
 * constructor builds the float icon, interstitial, native express and native-3 helpers once and
 * reuses them, while the banner and reward video helpers are rebuilt on each show call. Helpers
 * call back into this class through the static Constants.adManager, so that field must point at an
 * instance before any retry timer or close callback fires. Screen size comes from the activity's
 * display metrics at construction.
 */
package com.example.carson_ho.webview_demo.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;

public class ADManager {
    private Activity mActivity;
    private Context mContext;
    /**
     * These defaults are replaced in the constructor by the real pixel size; ScreenDensity stays 1
     * because only width and height are read.
     */
    public int ScreenWidth = 1280;
    public int ScreenHeight = 720;
    public float ScreenDensity = 1;
    private boolean banben;

    UnifiedFloatIconActivity unifiedFloatIconActivity;
    UnifiedNative3Activity unifiedNative3Activity;
    UnifiedNativeExpressActivity unifiedNativeExpressActivity;
    UnifiedInterstitialActivity unifiedInterstitialActivity;
    UnifiedBannerActivity unifiedBannerActivity;
    RewardVideoActivity rewardVideoActivity;
    int tlsj;
    int sj;

    public ADManager(Activity activity, Context context, boolean version) {
        this.mActivity = activity;
        this.mContext = context;
        this.banben = version;
        unifiedFloatIconActivity = new UnifiedFloatIconActivity(activity);
        unifiedInterstitialActivity = new UnifiedInterstitialActivity(activity);
        unifiedNativeExpressActivity = new UnifiedNativeExpressActivity(activity);
        unifiedNative3Activity = new UnifiedNative3Activity(activity);
        // Only the icon helper gets its parameters here, and its loadAd needs them already set;
        // the interstitial helper builds its own parameters in each show call below.
        unifiedFloatIconActivity.initAdParams();

        DisplayMetrics dpm = mActivity.getResources().getDisplayMetrics();
        ScreenWidth = dpm.widthPixels;
        ScreenHeight = dpm.heightPixels;
        Log.e("ScreenWidth","ScreenWidth: " + ScreenWidth + "   ScreenHeight"  + ScreenHeight);
    }

    public void showIcon(){
        unifiedFloatIconActivity.loadAd();
    }

    public void showInterstitialAd() {
        // Type 1 selects the image branch of the interstitial listener, so onAdReady shows the
        // image ad and then requests the float icon.
        unifiedInterstitialActivity.initAdParams(1);
        unifiedInterstitialActivity.loadImgAd();
    }

    public void showVideoInterstitialAd() {
        // Type 2 makes onAdReady show the video ad, and makes a failed load fall back to the float
        // icon.
        unifiedInterstitialActivity.initAdParams(2);
        unifiedInterstitialActivity.loadVieoAd();
    }

    public void showNativeAd() {
        unifiedNativeExpressActivity.loadAd();
    }

    /**
     * Each call releases the last helper and creates a fresh helper and container. The true flag
     * lets that helper's retry timer call showBanner again after a close or failure.
     */
    public void showBanner() {
        if (unifiedBannerActivity != null) {
            unifiedBannerActivity.destroy();
        }
        unifiedBannerActivity = new UnifiedBannerActivity(mActivity);
        unifiedBannerActivity.initAdParams();
        unifiedBannerActivity.loadAd();
        unifiedBannerActivity.setCanShowBanner(true);
    }

    public void closeBanner() {
        // Needs showBanner to have run first, since the helper is only created there. Clearing the
        // container keeps the helper alive, and the true flag lets any countdown already running
        // reload a banner when it ends.
        unifiedBannerActivity.CloseBanner();
        unifiedBannerActivity.setCanShowBanner(true);
    }

    public void showVideoAD() {
        // A new helper on each call; the version flag decides which activity's handlers receive
        // the reward result.
        rewardVideoActivity = new RewardVideoActivity(mActivity,banben);
        rewardVideoActivity.initAD();
        rewardVideoActivity.rewardAdShow();
    }

    public void showNative3() {
        unifiedNative3Activity.loadAd();
    }

    public void closeNative3() {
        unifiedNative3Activity.closeNative();
    }
}
