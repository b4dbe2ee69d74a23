/*
 * Loads an interstitial ad as either an image or a video and shows it as soon as it is ready.
 * initAdParams(type) must come first: it records the type and builds both parameter sets, and the
 * matching load method then creates a new ad object with the shared listener. The listener uses
 * the recorded type to pick the show call, and asks ADManager for the float icon after an image ad
 * is shown or a video ad fails.
 */
package com.example.carson_ho.webview_demo.sdk;

import android.app.Activity;
import android.util.Log;

import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;

public class UnifiedInterstitialActivity {
    private Activity activity;
    private final String TAG = "vivo广告 InterstitialActivity";
    /**
     * showIcon in this class builds its own icon helper on each call, apart from the one ADManager
     * holds; the listener goes through ADManager's helper instead.
     */
    private UnifiedFloatIconActivity unifiedFloatIconActivity;

    /**
     * 标记 类型
     */
    private int type = 0;

    private UnifiedVivoInterstitialAd vivoInterstitialAd;
    private AdParams videoAdParams;
    private AdParams imageAdParams;


    public UnifiedInterstitialActivity(Activity activity) {
        this.activity = activity;
    }

    public void showIcon() {
        unifiedFloatIconActivity = new UnifiedFloatIconActivity(activity);
        unifiedFloatIconActivity.initAdParams();
        unifiedFloatIconActivity.loadAd();
    }

    /**
     * Both parameter sets are rebuilt on every call, though the load that follows uses only one of
     * them.
     */
    public void initAdParams(int type) {
        this.type = type;
        AdParams.Builder builder = new AdParams.Builder(Constants.InterstitiaID);
        // 配置参数：deeplink回跳app地址
        String backUrl = "vivobrowser://browser.vivo.com" ;
        String btnName =   "testabcdteststststststtsst";
        BackUrlInfo backUrlInfo = new BackUrlInfo(backUrl, btnName);
        builder.setBackUrlInfo(backUrlInfo);
        // The video set uses InterstitiaID and the image set below uses ImageID; each load method
        // picks its own set.
        videoAdParams = builder.build();


        AdParams.Builder builders = new AdParams.Builder(Constants.ImageID);
        // 配置参数：deeplink回跳app地址
        String backUrls = "vivobrowser://browser.vivo.com" ;
        String btnNames =  "testabcdteststststststtsst";
        BackUrlInfo backUrlInfos = new BackUrlInfo(backUrls, btnNames);
        builders.setBackUrlInfo(backUrlInfos);
        imageAdParams = builders.build();


    }

    /**
     * 加载图片广告方法
     */
    public void loadImgAd() {
        // Replaces any earlier ad object; the show methods act on whichever was loaded last.
        vivoInterstitialAd = new UnifiedVivoInterstitialAd(activity, imageAdParams, interstitialAdListener);
        /***
         * 拉广告方法
         */
        vivoInterstitialAd.loadAd();
    }
    /**
     * 展示图片广告
     */
    public void showImgAd() {
        if (vivoInterstitialAd != null) {
            vivoInterstitialAd.showAd();
        }
    }


    /**
     * 加载视频广告方法
     */
    public void loadVieoAd() {
        vivoInterstitialAd = new UnifiedVivoInterstitialAd(activity, videoAdParams, interstitialAdListener);
        /**
         * 针对视频广告设置缓存监听
         */
        vivoInterstitialAd.setMediaListener(mediaListener);

        /***
         * 拉广告方法
         */
        vivoInterstitialAd.loadVideoAd();
    }

    /**
     * 展示视频广告
     */
    public void showVideoAd() {
        if (vivoInterstitialAd != null) {
            vivoInterstitialAd.showVideoAd(activity);
        }
    }


    public UnifiedVivoInterstitialAdListener interstitialAdListener = new UnifiedVivoInterstitialAdListener() {
        @Override
        public void onAdReady(boolean hasCache) {
            Log.d(TAG, "onAdReady");
            /***
             * 当广告数据返回时，调用广告的展示方法显示广告
             */
            if (type == 1) {
                showImgAd();
                // The icon is requested right after an image ad; the video branch does not request
                // it on success.
                Constants.adManager.showIcon();
            } else if (type == 2) {
                showVideoAd();
            }
        }

        @Override
        public void onAdFailed(VivoAdError adError) {
            Log.d(TAG, "onAdFailed: " + adError.toString());
            // Only a failed video falls back to the icon; a failed image ad requests nothing.
            if (type == 2) {
                Constants.adManager.showIcon();
            }

        }

        @Override
        public void onAdClick() {
            Log.d(TAG, "onAdClick");
        }

        @Override
        public void onAdShow() {
            Log.d(TAG, "onAdShow");
        }

        @Override
        public void onAdClose() {
            Log.d(TAG, "onAdClose");
        }
    };

    /**
     * 广告视频素材缓存监听器
     */
    public MediaListener mediaListener = new MediaListener() {
        @Override
        public void onVideoStart() {
            Log.d(TAG, "onVideoStart");
        }

        @Override
        public void onVideoPause() {
            Log.d(TAG, "onVideoPause");
        }

        @Override
        public void onVideoPlay() {
            Log.d(TAG, "onVideoPlay");
        }

        @Override
        public void onVideoError(VivoAdError adError) {
            Log.d(TAG, "onVideoError: " + adError.toString());
        }

        @Override
        public void onVideoCompletion() {
            Log.d(TAG, "onVideoCompletion");
        }

        @Override
        public void onVideoCached() {
            Log.d(TAG, "onVideoCached");
        }
    };
}
