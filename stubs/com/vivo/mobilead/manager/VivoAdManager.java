// Stand-in for vivo's ad SDK, not the real SDK: its set-up, which answers from the media id alone.
package com.vivo.mobilead.manager;

import android.app.Application;

import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.unified.base.BaseAd;
import com.vivo.mobilead.unified.base.VivoAdError;

public class VivoAdManager {
    private static final VivoAdManager INSTANCE = new VivoAdManager();

    public static VivoAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application, VAdConfig config, VInitCallback callback) {
        BaseAd.answer(config.getMediaId(), callback::suceess,
                () -> callback.failed(new VivoAdError(VivoAdError.EMPTY_ID, "empty media id")));
    }
}
