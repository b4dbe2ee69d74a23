/*
 * Loads a native express ad and shows it in the middle of the activity's screen. loadAd destroys
 * any earlier ad view, then asks the SDK for a new ad built from NativeID. The shared
 * expressListener receives the SDK's callbacks. onAdReady swaps the new view into the one
 * FrameLayout made in the constructor, and attaches that container to the content only while it
 * has no parent. onAdClose empties the container but leaves it attached, so the next ready ad
 * reuses it, and failures, clicks and shows are only logged.
 */
package com.example.carson_ho.webview_demo.sdk;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

/**
 * Native express ad on NativeID. The ad view sits in the middle of a FrameLayout that is attached
 * to the activity's content when the first ad is ready.
 */
public class UnifiedNativeExpressActivity {
    private static final String TAG = "vivo广告  native";
    private Activity activity;
    private VivoNativeExpressView nativeExpressView;
    private FrameLayout container;

    public UnifiedNativeExpressActivity(Activity mactivity) {
        this.activity = mactivity;
        // The container is created once here and reused by every later ad of this instance.
        container = new FrameLayout(activity);
    }

    public void loadAd() {
        // The previous view is destroyed before a new request, so the container holds one ad.
        if (this.nativeExpressView != null) {
            this.nativeExpressView.destroy();
            container.removeAllViews();
        }
        AdParams.Builder builder = new AdParams.Builder(Constants.NativeID);
        new UnifiedVivoNativeExpressAd(activity, builder.build(), expressListener).loadAd();
    }

    /**
     * A field initialiser runs before the constructor body, so the listener exists before any
     * loadAd call. It reads container and activity only when callbacks arrive, and by then the
     * constructor has set them.
     */
    private UnifiedVivoNativeExpressAdListener expressListener = new UnifiedVivoNativeExpressAdListener() {
        @Override
        public void onAdReady(VivoNativeExpressView view) {
            Log.e(TAG, "广告加载成功");
            nativeExpressView = view;
            // loadAd clears the container only when a view was already stored, so this also covers
            // an ad that arrives while another is still shown.
            container.removeAllViews();
            container.addView(view);
            // Adding a view that already has a parent throws, so the container goes into the
            // content only on the first ready ad.
            if (container.getParent() == null) {
                activity.addContentView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            }
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Log.e(TAG, "广告加载失败:" + vivoAdError.toString());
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
            // Only the child views are removed; nativeExpressView still holds the closed view, and
            // the next loadAd destroys it.
            container.removeAllViews();
        }
    };
}
