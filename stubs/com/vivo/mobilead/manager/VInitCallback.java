// Stand-in for vivo's ad SDK, not the real SDK: how the ad SDK's set-up ended.
package com.vivo.mobilead.manager;

import com.vivo.mobilead.unified.base.VivoAdError;

public interface VInitCallback {
    void suceess();

    void failed(VivoAdError adError);
}
