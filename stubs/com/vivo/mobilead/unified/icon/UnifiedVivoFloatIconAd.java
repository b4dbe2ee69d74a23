// Stand-in for vivo's ad SDK, not the real SDK: a float icon, a plain view at the screen's edge.
package com.vivo.mobilead.unified.icon;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.BaseAd;

public class UnifiedVivoFloatIconAd extends BaseAd<UnifiedVivoFloatIconAdListener> {

    public UnifiedVivoFloatIconAd(Activity activity, AdParams params, UnifiedVivoFloatIconAdListener listener) {
        super(activity, params, listener);
    }

    public void loadAd() {
        load(listener::onAdReady, () -> listener.onAdFailed(emptyIdError()));
    }

    /**
     * A tap closes the view without onAdClick; a real float icon reports taps through onAdClick.
     */
    public void showAd(Activity activity) {
        activity.addContentView(adView(activity, "Icon ad", listener::onAdShow, listener::onAdClose),
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
    }
}
