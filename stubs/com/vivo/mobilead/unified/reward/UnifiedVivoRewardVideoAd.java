// Stand-in for vivo's ad SDK, not the real SDK: a reward video shown as a dialog that can be
// watched to the end (reward, then close) or closed early (close alone).
package com.vivo.mobilead.unified.reward;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.BaseAd;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class UnifiedVivoRewardVideoAd extends BaseAd<UnifiedVivoRewardVideoAdListener> {

    public UnifiedVivoRewardVideoAd(Activity activity, AdParams params, UnifiedVivoRewardVideoAdListener listener) {
        super(activity, params, listener);
    }

    public void setMediaListener(MediaListener mediaListener) {
    }

    public void loadAd() {
        load(listener::onAdReady, () -> listener.onAdFailed(emptyIdError()));
    }

    public void showAd(Activity activity) {
        showDialog("Reward video ad", listener::onAdShow, "Watched to the end", () -> {
            listener.onRewardVerify();
            listener.onAdClose();
        }, "Close", listener::onAdClose);
    }
}
