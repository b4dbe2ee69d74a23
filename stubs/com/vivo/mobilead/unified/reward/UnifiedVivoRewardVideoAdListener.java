// Stand-in for vivo's ad SDK, not the real SDK: what a reward video reports.
package com.vivo.mobilead.unified.reward;

import com.vivo.mobilead.unified.base.VivoAdError;

public interface UnifiedVivoRewardVideoAdListener {
    void onAdReady();

    void onAdFailed(VivoAdError adError);

    void onAdClose();

    void onAdClick();

    void onAdShow();

    void onRewardVerify();
}
