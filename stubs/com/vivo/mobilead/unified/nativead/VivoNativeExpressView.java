// Stand-in for vivo's ad SDK, not the real SDK: a native express ad's view, a plain view.
package com.vivo.mobilead.unified.nativead;

import android.content.Context;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.BaseAd;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class VivoNativeExpressView extends FrameLayout {
    VivoNativeExpressView(Context context, UnifiedVivoNativeExpressAdListener listener) {
        super(context);
        addView(BaseAd.adView(context, "Native ad", () -> listener.onAdShow(this),
                () -> listener.onAdClose(this)));
    }

    public void setMediaListener(MediaListener mediaListener) {
    }

    public void destroy() {
        BaseAd.detach(this);
    }
}
