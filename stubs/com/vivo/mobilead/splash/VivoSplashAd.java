// Stand-in for vivo's ad SDK, not the real SDK: a splash ad, a plain full-screen view that presents
// and dismisses itself after a short wait.
package com.vivo.mobilead.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.unified.base.BaseAd;
import com.vivo.mobilead.unified.base.VivoAdError;

public class VivoSplashAd {
    public static final long SHOW_MILLIS = 2000;
    private final Activity activity;
    private final SplashAdListener listener;
    private final SplashAdParams params;

    public VivoSplashAd(Activity activity, SplashAdListener listener, SplashAdParams params) {
        this.activity = activity;
        this.listener = listener;
        this.params = params;
    }

    /**
     * Fetches nothing and never calls onADClicked; the real SDK fetches an ad over the network and
     * reports taps through onADClicked.
     */
    public void loadAd() {
        BaseAd.answer(params.positionId, () -> {
            TextView view = BaseAd.plainView(activity, params.appTitle + "  Splash ad");
            view.setGravity(Gravity.CENTER);
            activity.addContentView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            listener.onADPresent();
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                BaseAd.detach(view);
                listener.onADDismissed();
            }, SHOW_MILLIS);
        }, () -> listener.onNoAD(new AdError(VivoAdError.EMPTY_ID, "empty position id")));
    }
}
