/*
 * Screen that waits for the user's consent, starts the app's SDKs, then shows a vivo splash ad
 * before moving on to FirstActivity. Consent is read from the "yssm" flag in the "person"
 * preferences. If the flag is unset, a Yssm dialog is shown and its callback continues the same
 * way. In both paths the ad is loaded one second later on the UI thread, after initProtraitParams
 * has built the shared static adParams. Whether the ad is dismissed or none is available, the
 * listener opens FirstActivity and finishes this one.
 */
package com.example.carson_ho.webview_demo.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.example.carson_ho.webview_demo.FirstActivity;
import com.example.carson_ho.webview_demo.MainApplication;
import com.example.carson_ho.webview_demo.Yssm;
import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.splash.SplashAdParams;
import com.vivo.mobilead.splash.VivoSplashAd;

import java.util.Timer;
import java.util.TimerTask;

public class splashActivity extends Activity {
    /**
     * Static handles set in onCreate so the static initProtraitParams and the timer callbacks can
     * reach this instance; each new splash screen overwrites them.
     */
    public static Context context;
    static SplashAdParams adParams;
    public static Activity activity;
    static String TAG = "VIVO广告 开屏";
    SharedPreferences person;
    private SplashAdListener splashAdListener = new SplashAdListener() {
        @Override
        public void onADDismissed() {
            Log.d(TAG, "onADDismissed");
            // Finishing after starting FirstActivity keeps the splash screen out of the back
            // stack.
            Intent intent = new Intent(splashActivity.this, FirstActivity.class);
            startActivity(intent);
            finish();
        }

        @Override
        public void onNoAD(AdError adError) {
            Log.d(TAG, "onNoAD" + adError.toString());
            Intent intent = new Intent(splashActivity.this, FirstActivity.class);
            startActivity(intent);
            finish();
        }

        @Override
        public void onADPresent() {
            Log.d(TAG, "onADPresent");
        }

        @Override
        public void onADClicked() {
            Log.d(TAG, "onADClicked");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        person = context.getSharedPreferences("person", Context.MODE_PRIVATE);
        // Defaults to false, so the consent dialog is shown until something stores true under this
        // key.
        boolean yssm = person.getBoolean("yssm", false);
        MainApplication mainApplication = new MainApplication();
        if(yssm){
            mainApplication.initSDK();
            mainApplication.startYM();
            // Timer runs its task on a background thread, so the ad is built through
            // runOnUiThread. initProtraitParams must run first because the ad constructor reads
            // adParams.
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            initProtraitParams();
                            new VivoSplashAd(activity, splashAdListener, adParams).loadAd();
                        }
                    });
                }
            }, 1000);
        }else{
            new Yssm(this, new Yssm.authCallback() {
                @Override
                public void callback(boolean isOK) {
                    // isOK is not checked; the SDK setup and ad load run on every callback.
                    mainApplication.initSDK();
                    mainApplication.startYM();
                    new Timer().schedule(new TimerTask() {
                        @Override
                        public void run() {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    initProtraitParams();
                                    new VivoSplashAd(activity, splashAdListener, adParams).loadAd();
                                }
                            });
                        }
                    }, 1000);
                    Log.d(TAG,"回调回调回调回调回调回调回调回调回调回调回调");
                }
            }).show();
        }
        //这些模块的初始化要写在同意授权之后



    }



    public static void initProtraitParams() {
        Log.d(TAG, "初始化开屏广告");

        SplashAdParams.Builder builder = new SplashAdParams.Builder(Constants.splashId);
        // 3000 is passed as the fetch timeout for the ad request.
        builder.setFetchTimeout(3000);
        builder.setAppTitle("我太难了");
        builder.setAppDesc("娱乐休闲首选游戏");
        String backUrl = "vivobrowser://browser.vivo.com?i=12";
        String btnName = "test";
        builder.setBackUrlInfo(new BackUrlInfo(backUrl, btnName));
        builder.setSplashOrientation(2);
        // Stored in the static field that both load paths in onCreate read.
        adParams = builder.build();
    }
}
