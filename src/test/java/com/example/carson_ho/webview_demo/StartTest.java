/*
 * Follows the launch flow from the splash activity to a game screen under Robolectric. On first
 * run a consent dialog either stores the yssm flag and starts the SDKs, or ends the process. With
 * consent already stored, the splash ad shows and then FirstActivity starts, or FirstActivity
 * starts at once when the splash id is blank. FirstActivity waits for its logo time and for the X5
 * load flag, then picks the game screen by SDK level. Static ids and SDK_INT that a test changes
 * are restored in finally.
 */
package com.example.carson_ho.webview_demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import com.example.carson_ho.webview_demo.sdk.Constants;
import com.example.carson_ho.webview_demo.sdk.splashActivity;
import com.njcxq.zbswb.vivo.R;
import com.vivo.mobilead.splash.VivoSplashAd;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/** Jobs 1 to 5: from the launcher to the game screen. */
public class StartTest extends AppTest {

    /**
     * The prefs file that keeps consent under yssm and the chosen screen under banben.
     */
    private SharedPreferences person() {
        return app.getSharedPreferences("person", Context.MODE_PRIVATE);
    }

    private splashActivity launch() {
        return Robolectric.buildActivity(splashActivity.class).setup().get();
    }

    /**
     * A one-slot array lets the lambda keep the intent it found while await polls, since a lambda
     * cannot assign a local variable.
     */
    private static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        await(5000, () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void firstRunAgreeStoresConsentInitsSdksAndLoadsSplashAd() throws Exception {
        splashActivity splash = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof Yssm && dialog.isShowing());
        // No SDK init before the player agrees.
        assertNull(VivoUnionSDK.appId);

        dialog.findViewById(R.id.confirm).performClick();
        assertTrue(person().getBoolean("yssm", false));
        assertFalse(dialog.isShowing());
        assertEquals(Constants.APP_ID, VivoUnionSDK.appId);
        await(5000, () -> !shown(splash, "Splash ad").isEmpty());
        // Exactly one init log, so agreeing starts the SDK once.
        assertEquals(1, ShadowLog.getLogsForTag("SDKInit").size());
        assertEquals("suceess", ShadowLog.getLogsForTag("SDKInit").get(0).msg);
    }

    @Test
    public void firstRunRefuseEndsTheProcess() {
        launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Refusing exits the process; nothing is stored and the SDK is not initialised.
        assertTrue(endsProcess(() -> dialog.findViewById(R.id.refuse).performClick()));
        assertFalse(dialog.isShowing());
        assertFalse(person().getBoolean("yssm", false));
        assertNull(VivoUnionSDK.appId);
    }

    @Test
    public void storedConsentGoesThroughSplashAdToFirstActivity() throws Exception {
        person().edit().putBoolean("yssm", true).commit();
        splashActivity splash = launch();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(Constants.APP_ID, VivoUnionSDK.appId);
        await(5000, () -> !shown(splash, "Splash ad").isEmpty());
        // The splash stays while its ad is on screen.
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Advancing the fake clock by the ad's show time ends it and starts FirstActivity.
        idleFor(VivoSplashAd.SHOW_MILLIS);
        assertEquals(FirstActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void noSplashAdGoesStraightToFirstActivity() throws Exception {
        String splashId = Constants.splashId;
        Constants.splashId = "";
        try {
            person().edit().putBoolean("yssm", true).commit();
            splashActivity splash = launch();
            Intent next = nextStarted(splash);
            assertEquals(FirstActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(splash.isFinishing());
            assertTrue(shown(splash, "Splash ad").isEmpty());
        } finally {
            Constants.splashId = splashId;
        }
    }

    @Test
    public void firstActivityWaitsForLogoAndX5ThenOpensTheGameScreenForTheVersion() throws Exception {
        // With x5Load false, FirstActivity holds after its logo timer, so the test can check the
        // two waits apart.
        MainApplication.x5Load = false;
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // The logo timer ends at 3000 ms on the fake clock: 2900 is too early, and 100 more ends
        // it.
        idleFor(2900);
        assertFalse(first.logosEnd);
        idleFor(100);
        assertTrue(first.logosEnd);
        // Real-time sleep gives a background wait the chance to start an activity; none starts
        // while X5 is not loaded.
        Thread.sleep(300);
        assertNull(shadowOf(first).getNextStartedActivity());

        MainApplication.x5Load = true;
        assertEquals(MainActivityWebkit.class.getName(), nextStarted(first).getComponent().getClassName());
        // banben true records that the system-WebView screen was chosen at this SDK level.
        assertTrue(person().getBoolean("banben", false));

        int sdk = Build.VERSION.SDK_INT;
        // At API 22 the X5 screen is chosen and banben is stored false. SDK_INT is a static shared
        // by every test, so finally puts it back.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 22);
        try {
            first = Robolectric.buildActivity(FirstActivity.class).setup().get();
            idleFor(3000);
            assertEquals(MainActivity.class.getName(), nextStarted(first).getComponent().getClassName());
            assertFalse(person().getBoolean("banben", true));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void x5IsReadyFromApi23AndBelowItsInitRunsAgainOnEachFailedLoad() throws Exception {
        // At the test's SDK level, 23 or above, x5Load starts true.
        assertTrue(MainApplication.x5Load);
        MainApplication.x5Load = false;
        MainApplication.getInstance().loadX5(false);
        // The failed load that X5 reports under Robolectric starts one more init.
        await(5000, () -> ShadowLog.getLogsForTag("ryw1").size() >= 2);
        assertFalse(MainApplication.x5Load);
        // loadX5(true) sets the flag at once.
        MainApplication.getInstance().loadX5(true);
        assertTrue(MainApplication.x5Load);
    }
}
