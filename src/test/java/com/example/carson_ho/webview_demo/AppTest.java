package com.example.carson_ho.webview_demo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.carson_ho.webview_demo.sdk.Constants;
import com.tencent.smtt.sdk.QbSdk;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the app's tests share: a clean start, the looper, the page's bridge and the screen's views. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Context app;

    @Before
    public void cleanStart() {
        app = RuntimeEnvironment.getApplication();
        Constants.adManager = null;
        Constants.iconFlag = true;
        VivoUnionSDK.appId = null;
        VivoUnionSDK.loginActivity = null;
        // Keeps the X5 WebView from sending reports to its maker's host.
        HashMap<String, Object> x5Settings = new HashMap<>();
        x5Settings.put(QbSdk.KEY_SET_SENDREQUEST_AND_UPLOAD, "false");
        QbSdk.initTbsSettings(x5Settings);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Idles the main looper until the condition holds: Timer threads post to it in real time. */
    protected static void await(long millis, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(50);
            idle();
        }
    }

    protected static MainActivityWebkit webkitScreen() {
        return Robolectric.buildActivity(MainActivityWebkit.class).setup().get();
    }

    protected static MainActivity x5Screen() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The system WebView under an X5 WebView, where the page's bridge and scripts land. */
    protected static WebView systemView(MainActivity screen) {
        return (WebView) screen.mWebview.getView();
    }

    /** Calls a method of window.android, as the page would, then lets the main thread run. */
    protected static void page(WebView view, String method) throws Exception {
        Object bridge = shadowOf(view).getJavascriptInterface("android");
        Method m = bridge.getClass().getMethod(method);
        m.setAccessible(true);
        m.invoke(bridge);
        idle();
    }

    /** The text views on the activity's screen whose text contains the label. */
    protected static List<TextView> shown(Activity activity, String label) {
        List<TextView> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), label, found);
        return found;
    }

    private static void collect(View view, String label, List<TextView> found) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(label)) {
            found.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), label, found);
            }
        }
    }

    /** Runs the action and tells whether it ended the process; the exit itself is trapped. */
    @SuppressWarnings("removal")
    protected static boolean endsProcess(Runnable action) {
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            action.run();
            return false;
        } catch (SecurityException e) {
            return e.getMessage().startsWith("exit");
        } finally {
            System.setSecurityManager(before);
        }
    }
}
