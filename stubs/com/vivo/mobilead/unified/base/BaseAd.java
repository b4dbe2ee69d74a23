// Stand-in for vivo's ad SDK, not the real SDK: what every stand-in ad shares. No ad is fetched.
package com.vivo.mobilead.unified.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class BaseAd<L> {
    protected final Activity activity;
    protected final AdParams params;
    protected final L listener;

    protected BaseAd(Activity activity, AdParams params, L listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    /** Answers a load on the main thread, from the id alone: an empty id fails, any other is ready. */
    public static void answer(String id, Runnable ready, Runnable failed) {
        new Handler(Looper.getMainLooper()).post(id == null || id.isEmpty() ? failed : ready);
    }

    protected void load(Runnable ready, Runnable failed) {
        answer(params.getPositionId(), ready, failed);
    }

    protected static VivoAdError emptyIdError() {
        return new VivoAdError(VivoAdError.EMPTY_ID, "empty position id");
    }

    /** A plain ad view: onShow once it is on screen; a tap takes it off screen, then onClose. */
    public static TextView adView(Context context, String label, Runnable onShow, Runnable onClose) {
        TextView view = plainView(context, label + "  ✕");
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                onShow.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        view.setOnClickListener(v -> {
            detach(v);
            onClose.run();
        });
        return view;
    }

    /** White text on the stand-in ads' blue. */
    public static TextView plainView(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xFF1565C0);
        view.setPadding(24, 24, 24, 24);
        return view;
    }

    public static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** A dialog ad: onShow once shown; each button closes it, then runs its own action. */
    protected void showDialog(String label, Runnable onShow, String button, Runnable action,
                              String otherButton, Runnable otherAction) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(label)
                .setCancelable(false).setPositiveButton(button, (d, w) -> action.run());
        if (otherButton != null) {
            builder.setNegativeButton(otherButton, (d, w) -> otherAction.run());
        }
        builder.show();
        onShow.run();
    }
}
