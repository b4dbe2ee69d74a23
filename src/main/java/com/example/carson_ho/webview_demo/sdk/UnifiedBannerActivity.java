/*
 * Places one banner ad in a container attached at the bottom of the activity's content and retries
 * after a failure or close. initAdParams must run before loadAd, which attaches the container on
 * the UI thread and starts a load; onAdReady then puts the returned view into the container. On
 * failure or close, TimeOut counts down one-second ticks and, if isCanShowBanner is still true,
 * asks ADManager for a fresh banner, which destroys this helper. timeNum is never reset, so a
 * second countdown on the same instance ends on its first tick.
 */
package com.example.carson_ho.webview_demo.sdk;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

import java.util.Timer;
import java.util.TimerTask;

public class UnifiedBannerActivity {
    private Activity activity;
    private UnifiedVivoBannerAd vivoBannerAd;
    private AdParams adParams;
    private View adView;
    private FrameLayout flContainer;
    /**
     * Ticks left in the retry countdown, shared by every timer this instance starts.
     */
    private int timeNum = 20;
    /**
     * Starts false; ADManager sets it true right after loadAd, and the countdown requests a new
     * banner only while it is true.
     */
    private boolean isCanShowBanner = false;
    private static final String TAG = "vivo广告 banner";

    private int ScreenWidth = 1280;
    private int ScreenHeight = 720;
    private float ScreenDensity = 1;

    public UnifiedBannerActivity(Activity activity) {
        this.activity = activity;

        DisplayMetrics dpm = this.activity.getResources().getDisplayMetrics();
        ScreenDensity = dpm.density;
        setScreenSize(dpm.widthPixels, dpm.heightPixels);

    }

    public void setCanShowBanner(boolean canShowBanner) {
        isCanShowBanner = canShowBanner;
    }

    public boolean isCanShowBanner() {
        return isCanShowBanner;
    }

    public void setScreenSize(int w, int h) {
        this.ScreenWidth = w;
        this.ScreenHeight = h;
    }

    /**
     * 广告初始化
     */
    public void initAdParams() {
        AdParams.Builder builder = new AdParams.Builder(Constants.BannerID);
        //刷新时间
        builder.setRefreshIntervalSeconds(30);
        adParams = builder.build();
    }

    public void loadAd() {
        // Sizes scale from a 1000 by 150 box on a 1920 by 1080 screen. On 1280 by 720 this gives
        // 1280*1000/1920 = 666 and 720*150/1080 = 100 pixels, with integer division dropping the
        // fraction.
        FrameLayout.LayoutParams banner_params = new FrameLayout.LayoutParams(
                ScreenWidth * 1000 / 1920, ScreenHeight * 150 / 1080);
        flContainer = new FrameLayout(activity);
        flContainer.bringToFront();

        banner_params.topMargin = 0;
        banner_params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

        //在主线程中执行
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                flContainer.removeAllViews();
                activity.addContentView(flContainer, banner_params);
            }
        });
        // Releases any earlier ad this instance holds before the field is replaced.
        if (vivoBannerAd != null) {
            vivoBannerAd.destroy();
        }
        vivoBannerAd = new UnifiedVivoBannerAd(activity, adParams, bannerAdListener);
        /**
         * 加载广告
         */
        vivoBannerAd.loadAd();
    }

    /**
     * 广告事件监听器
     */
    public UnifiedVivoBannerAdListener bannerAdListener = new UnifiedVivoBannerAdListener() {
        @Override
        public void onAdShow() {
            Log.d(TAG, "onAdShow");
        }

        @Override
        public void onAdFailed(@NonNull VivoAdError vivoAdError) {
            Log.e(TAG, "loadad: " + vivoAdError.toString());
            // A failed load starts the countdown that may rebuild the banner through ADManager.
            TimeOut();
        }

        @Override
        public void onAdReady(@NonNull View view) {
            Log.d(TAG, "onAdReady");
            //广告加载成功后获取广告view

            adView = view;
            /**
             * 调用广告的展示方法
             */
            showAd();
        }

        @Override
        public void onAdClick() {
            Log.d(TAG, "onAdClick");
        }

        @Override
        public void onAdClose() {
            Log.d(TAG, "onAdClose");
            CloseBanner();
            // A close hides the view now and starts the same countdown used after a failure.
            TimeOut();
        }
    };

    /**
     * 广告展示
     */
    public void showAd() {
        Log.e(TAG, "loadad: " + "banner展示");

        flContainer.removeAllViews();
        if (adView != null) {
            flContainer.addView(adView);
        }
    }


    public void TimeOut() {
        // Each call makes a new Timer ticking every 1000 ms with no initial delay, so the first
        // tick is immediate; on a fresh instance timeNum goes 20 to 0 on the twentieth tick, about
        // 19 s after the call.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timeNum--;
                Log.e(TAG, "TimeOut: " + timeNum);
                if (timeNum <= 0) {
                    if (isCanShowBanner()) {
                        // Runs on the timer thread; showBanner destroys this helper and builds a
                        // new one whose timeNum starts at 20.
                        Constants.adManager.showBanner();
                    }

                    // The task cancels its own timer; when the flag is false the countdown just
                    // stops without a new request.
                    timer.cancel();
                }
            }
        }, 0, 1000);
    }

    public void CloseBanner() {
        //在主线程中执行
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only empties the container; the container stays attached and the ad object is
                // kept.
                flContainer.removeAllViews();
            }
        });
    }

    /**
     * Destroys the ad and takes the container off the screen, once a new helper replaces this one.
     */
    public void destroy() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (vivoBannerAd != null) {
                    vivoBannerAd.destroy();
                }
                // Skips removal when the posted attach from loadAd has not run yet or the
                // container is already detached.
                if (flContainer.getParent() != null) {
                    ((ViewGroup) flContainer.getParent()).removeView(flContainer);
                }
            }
        });
    }

}
