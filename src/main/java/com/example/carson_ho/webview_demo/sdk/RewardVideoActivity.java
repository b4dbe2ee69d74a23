/*
 * Runs one reward video per instance: initAD builds the request parameters, rewardAdShow creates
 * the ad and starts loading, and the listener shows it once it is ready. The daoju flag, set when
 * the SDK verifies the reward, decides at close whether a success or a cancel message is posted,
 * and a close always also posts videoClose. A cancel additionally calls ADManager.showNativeAd and
 * shows a toast.
 */
package com.example.carson_ho.webview_demo.sdk;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.example.carson_ho.webview_demo.MainActivity;
import com.example.carson_ho.webview_demo.MainActivityWebkit;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

/**
 * Loads a reward video, shows it as soon as it is ready, and reports the outcome 300 ms later to
 * mainActivityWebkit if banben is true, otherwise to mainActivity.
 */
public class RewardVideoActivity {
    String TAG = "VIVO广告  视频";

    private UnifiedVivoRewardVideoAd vivoRewardVideoAd;
    private AdParams adParams;
    private Activity activity;
    private boolean banben = false;
    /**
     * Set only in onRewardVerify and cleared after a success is posted, so each verification
     * yields at most one success report.
     */
    private boolean daoju = false;
    /**
     * VideoFail, VideoSuccess, VideoCancel and videoClose are read from these two instances;
     * banben picks which one is used.
     */
    MainActivityWebkit mainActivityWebkit = new MainActivityWebkit();
    MainActivity mainActivity = new MainActivity();

    public RewardVideoActivity(Activity activity,boolean ver) {
        this.activity = activity;
        this.banben = ver;
    }

    /**
     * 广告初始化
     */
    public void initAD() {
        // initAD must run before rewardAdShow, which passes adParams into the ad constructor;
        // ADManager.showVideoAD calls them in that order.
        AdParams.Builder builder = new AdParams.Builder(Constants.RewardID);

        // 配置参数：deeplink回跳app地址
        String backUrl = "vivobrowser://browser.vivo.com" ;
        String btnName =  "testabcdteststststststtsst";

        BackUrlInfo backUrlInfo = new BackUrlInfo(backUrl, btnName);
        builder.setBackUrlInfo(backUrlInfo);
        // 广告方向
        builder.setSplashOrientation(2);

        adParams = builder.build();
    }

    /**
     * 广告加载方法
     */
    protected void rewardAdShow() {
        Log.d(TAG, "准备加载激励视频");
        // The listener's onAdReady calls showAd through this field, so it has to be assigned
        // before loadAd can lead to that callback.
        vivoRewardVideoAd = new UnifiedVivoRewardVideoAd(activity, adParams, rewardVideoAdListener);
        //针对激励视频广告设置广告素材的缓存监听
        vivoRewardVideoAd.setMediaListener(mediaListener);
        //拉广告方法
        vivoRewardVideoAd.loadAd();
    }
    /**
     * 广告事件监听器
     */
    private UnifiedVivoRewardVideoAdListener rewardVideoAdListener = new UnifiedVivoRewardVideoAdListener() {
        @Override
        public void onAdReady() {
            Log.d(TAG, "onAdReady");
            /**
             * 当广告数据返回时，需要开发者主动调用广告展示方法
             */
            vivoRewardVideoAd.showAd(activity);
        }

        @Override
        public void onAdFailed(VivoAdError adError) {
            Log.d(TAG, "onAdFailed: " + adError.toString());
            // A failed load posts only VideoFail; no close, success or cancel message follows on
            // this path.
            if (banben){
                mainActivityWebkit.VideoFail.sendEmptyMessageDelayed(1,300);
            }else {
                mainActivity.VideoFail.sendEmptyMessageDelayed(1,300);
            }

        }

        @Override
        public void onAdClose() {
            Log.d(TAG, "激励视频onAdClose");
            // daoju true here means the SDK reported reward verification before this close.
            if (daoju) {
                if (banben){
                    mainActivityWebkit.VideoSuccess.sendEmptyMessageDelayed(1,300);
                }else {
                    mainActivity.VideoSuccess.sendEmptyMessageDelayed(1,300);
                }
                // Clearing the flag keeps a later close on this instance from reporting success
                // without a new verification.
                daoju = false;
            }else {
                if (banben){
                    mainActivityWebkit.VideoCancel.sendEmptyMessageDelayed(1,300);
                }else {
                    mainActivity.VideoCancel.sendEmptyMessageDelayed(1,300);
                }
                // Relies on Constants.adManager being set; the native express ad and the toast
                // appear only on the cancel branch.
                Constants.adManager.showNativeAd();
                Toast.makeText(activity,"请完整看完视频广告获取奖励~ ",Toast.LENGTH_SHORT).show();
            }

            // Posted after the success or cancel message with the same 300 ms delay, whichever
            // branch ran.
            if (banben){
                mainActivityWebkit.videoClose.sendEmptyMessageDelayed(1,300);
            }else {
                mainActivity.videoClose.sendEmptyMessageDelayed(1,300);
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
        public void onRewardVerify() {
            Log.d(TAG, "onRewardVerify");
            daoju = true;
        }
    };

    /**
     * 广告视频缓存监听器
     */
    private MediaListener mediaListener = new MediaListener() {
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
