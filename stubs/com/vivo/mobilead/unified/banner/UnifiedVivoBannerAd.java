// Stand-in for vivo's ad SDK, not the real SDK: a banner, a plain view handed to onAdReady.
package com.vivo.mobilead.unified.banner;

import android.app.Activity;
import android.view.View;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.BaseAd;

public class UnifiedVivoBannerAd extends BaseAd<UnifiedVivoBannerAdListener> {
    private View view;

    public UnifiedVivoBannerAd(Activity activity, AdParams params, UnifiedVivoBannerAdListener listener) {
        super(activity, params, listener);
    }

    public void loadAd() {
        load(() -> {
            view = adView(activity, "Banner ad", listener::onAdShow, listener::onAdClose);
            listener.onAdReady(view);
        }, () -> listener.onAdFailed(emptyIdError()));
    }

    public void destroy() {
        if (view != null) {
            detach(view);
        }
    }
}
