// Stand-in for vivo's ad SDK, not the real SDK: an image or video interstitial shown as a dialog.
// It caches nothing, so onAdReady says hasCache false.
package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.BaseAd;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class UnifiedVivoInterstitialAd extends BaseAd<UnifiedVivoInterstitialAdListener> {

    public UnifiedVivoInterstitialAd(Activity activity, AdParams params, UnifiedVivoInterstitialAdListener listener) {
        super(activity, params, listener);
    }

    public void setMediaListener(MediaListener mediaListener) {
    }

    public void loadAd() {
        load(() -> listener.onAdReady(false), () -> listener.onAdFailed(emptyIdError()));
    }

    public void loadVideoAd() {
        loadAd();
    }

    public void showAd() {
        showDialog("Interstitial ad", listener::onAdShow, "Close", listener::onAdClose, null, null);
    }

    public void showVideoAd(Activity activity) {
        showDialog("Video interstitial ad", listener::onAdShow, "Close", listener::onAdClose, null, null);
    }
}
