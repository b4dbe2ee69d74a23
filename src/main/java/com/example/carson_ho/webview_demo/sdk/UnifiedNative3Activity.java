/*
 * Loads one vivo native express ad and shows it in a FrameLayout laid over the host activity's
 * content. The constructor records the activity and the screen size. loadAd tears down any
 * previous ad view and starts a request whose result arrives in expressListener. On success the ad
 * view is placed in the container, which is attached to the activity once and then reused.
 * Constants.adManager.showIcon is called after both success and failure. closeNative and the close
 * callback empty the container, and mediaListener tracks video play state in isPlaying.
 */
package com.example.carson_ho.webview_demo.sdk;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

public class UnifiedNative3Activity {
    private static final String TAG = "vivo广告  native3";
    private Activity activity;
    private UnifiedVivoNativeExpressAd nativeExpressAd;
    private VivoNativeExpressView nativeExpressView;
    private FrameLayout container;
    private int mWidth = 320;
    private int mHeight = 300;
    private int ScreenWidth = 1280;
    private int ScreenHeight =720;
    private float ScreenDensity = 1f;
    private boolean autoWidth;
    private boolean autoHeight;
    private int videoPolicy;
    private boolean isPlaying = false;
    private boolean containerError = false;
    public UnifiedNative3Activity(Activity mactivity) {
        this.activity=mactivity;
        container = new FrameLayout(activity);
        // Pixel sizes come from the activity's display metrics, replacing the 1280 by 720 defaults
        // before any ad is laid out.
        DisplayMetrics dpm = this.activity.getResources().getDisplayMetrics();
        ScreenDensity = dpm.density;
        this.setScreenSize(dpm.widthPixels,dpm.heightPixels);
    }
    /**
     * Overrides the stored screen size. getScreenHeight feeds the ad's layout height in onAdReady,
     * so calling this before the ad is ready changes that height.
     */
    public void setScreenSize(int wid,int hgt)
    {
        ScreenWidth = wid;
        ScreenHeight = hgt;
    }
    public int getScreenWidth(){
        return ScreenWidth;
    }
    public int getScreenHeight(){
        return ScreenHeight;
    }
    public void loadAd(){
        // Destroy and detach the previous ad view first, so repeated loads leave only one view in
        // the container.
        if (this.nativeExpressView != null) {
            this.nativeExpressView.destroy();
            container.removeAllViews();
        }
        AdParams.Builder builder = new AdParams.Builder(Constants.NativeID3);
        builder.setVideoPolicy(1);
        // Only the width, 320, is sent with the request; mHeight is not passed.
        builder.setNativeExpressWidth(mWidth);
        nativeExpressAd = new UnifiedVivoNativeExpressAd(activity,builder.build(),expressListener);
        // Returns at once; the result arrives later through expressListener.
        nativeExpressAd.loadAd();
    }

    private UnifiedVivoNativeExpressAdListener expressListener = new UnifiedVivoNativeExpressAdListener() {
        @Override
        public void onAdReady(VivoNativeExpressView view) {
            Log.e(TAG, "广告加载成功");
            if (view != null) {
                // The container spans the full screen height, and the ad inside it is 100 pixels
                // shorter. With a screen 2340 pixels high, the container is 2340, the ad is 2240,
                // and both start 250 pixels from the top.
                FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, getScreenHeight());
                nativeExpressView = view;
                nativeExpressView.setMediaListener(mediaListener);

                container.removeAllViews();
                container.addView(view,new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, getScreenHeight()-100));
                containerParams.topMargin=250;
                containerParams.gravity=Gravity.TOP|Gravity.CENTER_HORIZONTAL;
                // The container is reused across loads, so it is attached only the first time;
                // adding a view that already has a parent throws IllegalStateException.
                if (container.getParent() == null) {
                    activity.addContentView(container,containerParams);
                }
            }
            // Runs even when view is null, just as onAdFailed does.
            Constants.adManager.showIcon();
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Log.e(TAG, "广告加载失败:" + vivoAdError.toString());
            //否则直接显示原生图标
            Constants.adManager.showIcon();
        }

        @Override
        public void onAdClick(VivoNativeExpressView view) {
            Log.e(TAG, "广告被点击");
        }

        @Override
        public void onAdShow(VivoNativeExpressView view) {
            Log.e(TAG, "广告曝光");
        }

        @Override
        public void onAdClose(VivoNativeExpressView view) {
            Log.e(TAG, "广告被关闭");
            // Empties the container but leaves it attached and keeps nativeExpressView, so
            // closeNative or the next loadAd still destroys the view.
            container.removeAllViews();
        }
    };
    private MediaListener mediaListener = new MediaListener() {
        @Override
        public void onVideoStart() {
            Log.i(TAG, "onVideoStart................");
        }

        @Override
        public void onVideoPause() {
            Log.i(TAG, "onVideoPause................");
            // isPlaying is written only here and in onVideoPlay.
            isPlaying = false;
        }

        @Override
        public void onVideoPlay() {
            Log.i(TAG, "onVideoPlay................");
            isPlaying = true;
        }

        @Override
        public void onVideoError(VivoAdError vivoAdError) {
            Log.i(TAG, "onVideoError:" + vivoAdError.getCode() + "  " + vivoAdError.toString());
        }

        @Override
        public void onVideoCompletion() {
            Log.i(TAG, "onVideoCompletion................");
        }

        @Override
        public void onVideoCached() {
            Log.i(TAG, "onVideoCached................");
        }
    };

    public void closeNative(){
        // Does nothing until an ad has been shown, and the field is not cleared afterwards.
        if (nativeExpressView != null) {
            nativeExpressView.destroy();
            container.removeAllViews();
        }
    }
}
