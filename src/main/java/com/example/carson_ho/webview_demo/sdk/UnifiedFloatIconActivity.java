/*
 * Loads the floating icon ad and shows it as soon as the SDK reports it ready, with retries driven
 * by timers. initAdParams must run before loadAd, and loadAd does nothing while Constants.iconFlag
 * is false. A failed load starts a countdown that asks ADManager to load the icon again; closing
 * the icon turns the flag off for two minutes and then starts the same countdown.
 */
package com.example.carson_ho.webview_demo.sdk;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAd;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAdListener;

import java.util.Timer;
import java.util.TimerTask;

public class UnifiedFloatIconActivity {
    private Activity activity;
    private UnifiedVivoFloatIconAd vivoFloatIconAd;
    private AdParams adParams;
    /**
     * Shared by all countdowns this instance starts; overlapping countdowns each decrement it once
     * per tick.
     */
    private int timeNum = 20;
    private static final String TAG = "vivo广告 icon";

    public UnifiedFloatIconActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * 广告初始化
     */
    public void initAdParams() {
        AdParams.Builder builder = new AdParams.Builder(Constants.IconID);
        adParams = builder.build();
    }

    /**
     * 广告加载方法
     */
    public void loadAd() {
        // Checked at load time, so during the two-minute pause after a close no ad is even
        // requested.
        if (!Constants.iconFlag) {
            return;
        }
        // A new ad object on each load; showAd acts on whichever was created last.
        vivoFloatIconAd = new UnifiedVivoFloatIconAd(activity, adParams, floatIconAdListener);
        vivoFloatIconAd.loadAd();
    }

    /**
     * 广告展示方法，当onAdReady回调时调用，UI层展示小组件
     */
    public void showAd() {
        if (vivoFloatIconAd != null) {
            vivoFloatIconAd.showAd(activity);
        }
    }

    /**
     * 广告事件监听器
     */
    private UnifiedVivoFloatIconAdListener floatIconAdListener = new UnifiedVivoFloatIconAdListener() {
        @Override
        public void onAdShow() {
            Log.d(TAG, "onAdShow");
        }

        @Override
        public void onAdFailed(@NonNull VivoAdError vivoAdError) {
            Log.d(TAG, "onAdFailed: " + vivoAdError.toString());
            // No retry limit: each failed load starts another countdown.
            TimeOut();
        }

        @Override
        public void onAdReady() {
            Log.d(TAG, "onAdReady");
            showAd();
        }

        @Override
        public void onAdClick() {
            Log.d(TAG, "onAdClick");
        }

        @Override
        public void onAdClose() {
            Log.d(TAG, "onAdClose");
            // The flag test makes repeated close events during the pause schedule only one
            // restore.
            if (Constants.iconFlag) {
                Constants.iconFlag = false;
                // new Handler() binds to the looper of the thread running onAdClose; after 2 * 60
                // * 1000 = 120000 ms it restores the flag and starts the retry countdown.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Constants.iconFlag = true;
                        TimeOut();
                    }
                }, 2 * 60 * 1000);
            }
        }


        // This helper is built once, so timeNum goes back to 20 when a countdown ends: every
        // later TimeOut waits about 20 s again.
        public void TimeOut() {
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    timeNum--;
                    Log.e(TAG, "TimeOut: " + timeNum);
                    if (timeNum <= 0) {
                        timeNum = 20;
                        Constants.adManager.showIcon();
                        timer.cancel();//关闭定时任务
                    }
                }
            }, 0, 1000);
        }

    };

}
