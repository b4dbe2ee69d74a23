/*
 * Checks the two game screens under Robolectric: the one on the system WebView and the one on X5.
 * It covers which page they load, the android bridge they expose, how they route links, what they
 * send the page when loading ends, and their back and volume keys, lifecycle and static helpers.
 * Bridge calls go through page() from AppTest, and exits are trapped with endsProcess. System.out
 * is swapped and then restored around printing. Tests that need a known device id write ANDROID_ID
 * first.
 */
package com.example.carson_ho.webview_demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.njcxq.zbswb.vivo.R;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/** Jobs 6, 7 and 14 to 20: the two game screens, their page bridge and their keys. */
public class GameScreenTest extends AppTest {
    /**
     * The game's entry page in the app's assets; both screens load it first.
     */
    private static final String PAGE = "file:///android_asset/web/index.html";

    @Test
    public void webkitScreenLoadsTheGameWithBridgeAndLoginAndKeepsOnlyAssetPages() {
        MainActivityWebkit screen = webkitScreen();
        WebView view = screen.mWebview;
        assertEquals(PAGE, shadowOf(view).getLastLoadedUrl());
        assertTrue(view.getSettings().getJavaScriptEnabled());
        assertTrue(shadowOf(view).getJavascriptInterface("android") != null);
        // The login SDK must hold this screen as its login activity.
        assertSame(screen, VivoUnionSDK.loginActivity);

        WebViewClient client = view.getWebViewClient();
        // A page inside the web asset folder stays in the WebView: false lets the WebView load it,
        // and no activity starts.
        assertFalse(client.shouldOverrideUrlLoading(view, "file:///android_asset/web/level2.html"));
        assertNull(shadowOf(screen).getNextStartedActivity());
        // An outside host, and a path that climbs out of the asset folder with "..", are both
        // handed to the system as VIEW intents instead of loading in the game.
        String[] outside = {"https://example.com/", "file:///android_asset/../data/secret.html"};
        for (String url : outside) {
            assertTrue(client.shouldOverrideUrlLoading(view, url));
            Intent opened = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals(Uri.parse(url), opened.getData());
        }
        // With activity checking on, a URL that no app handles cannot start. The client still
        // consumes it and logs the miss instead of throwing.
        shadowOf(screen.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(view, "market://details?id=x"));
        assertTrue(ShadowLog.getLogsForTag("adsdk-open-").stream()
                .anyMatch(log -> log.msg.equals("no activity for market://details?id=x")));
    }

    @Test
    public void x5ScreenLoadsTheGameWithBridgeAndLogin() {
        MainActivity screen = x5Screen();
        // The X5 view wraps a system WebView, so the bridge and the loaded URL are read from that
        // inner view.
        WebView view = systemView(screen);
        assertEquals(PAGE, shadowOf(view).getLastLoadedUrl());
        assertTrue(screen.mWebview.getSettings().getJavaScriptEnabled());
        assertTrue(shadowOf(view).getJavascriptInterface("android") != null);
        assertSame(screen, VivoUnionSDK.loginActivity);
    }

    @Test
    public void finishedPageLoadSendsTheLoginIdOnceOnBothScreens() {
        // Fixes the id so that the login script's argument is known.
        Settings.System.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        MainActivityWebkit webkit = webkitScreen();
        MainActivity x5 = x5Screen();
        WebView[] views = {webkit.mWebview, systemView(x5)};
        Runnable[] finishes = {
                () -> webkit.mWebview.getWebViewClient().onPageFinished(webkit.mWebview, PAGE),
                () -> x5.mWebview.getWebViewClient().onPageFinished(x5.mWebview, PAGE)};
        for (int i = 0; i < 2; i++) {
            // Nothing is evaluated before the page finishes loading.
            assertNull(shadowOf(views[i]).getLastEvaluatedJavascript());
            finishes[i].run();
            idle();
            assertEquals("SDK.LoginFinish(\"a1b2c3\");", shadowOf(views[i]).getLastEvaluatedJavascript());
            // A marker evaluated after the first login lets the second finish show that no second
            // login script was sent.
            views[i].evaluateJavascript("marker", null);
            finishes[i].run();
            idle();
            assertEquals("marker", shadowOf(views[i]).getLastEvaluatedJavascript());
        }
    }

    @Test
    public void pageOpensPrivacyAndEmailScreensThatCloseBackToTheGame() throws Exception {
        MainActivityWebkit screen = webkitScreen();
        String[] methods = {"showYSSM", "showEmail"};
        // The privacy and email screens are told apart by their text resources.
        String[] texts = {app.getString(R.string.yssm_text), app.getString(R.string.email_text)};
        for (int i = 0; i < 2; i++) {
            page(screen.mWebview, methods[i]);
            Intent intent = shadowOf(screen).getNextStartedActivity();
            // The started intent is turned into a live activity so that its close button can be
            // pressed.
            Activity opened = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
            assertFalse(shown(opened, texts[i]).isEmpty());
            opened.findViewById(R.id.auth_close_btn).performClick();
            // Closing finishes only the opened screen; the game screen stays.
            assertTrue(opened.isFinishing());
            assertFalse(screen.isFinishing());
        }
    }

    @Test
    public void pageExitGamePrintsItsLine() throws Exception {
        MainActivityWebkit screen = webkitScreen();
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Output is captured as UTF-8 because the expected line holds non-ASCII text. The finally
        // block puts the stream back even if the bridge call throws.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            page(screen.mWebview, "exitGame");
        } finally {
            System.setOut(out);
        }
        assertEquals("JS调Java退出\n", printed.toString("UTF-8"));
        // exitGame only prints and does not finish the screen.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void backKeyAsksToExitCancelStaysConfirmEndsTheProcess() {
        MainActivityWebkit screen = webkitScreen();
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button dismisses the dialog and leaves the screen running.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(screen.isFinishing());

        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        // endsProcess traps System.exit so that the JVM running the tests survives, and the screen
        // is also left finishing.
        assertTrue(endsProcess(() -> {
            again.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle();
        }));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void volumeKeysMoveTheMusicVolumeOneStepWithinItsRange() {
        MainActivityWebkit screen = webkitScreen();
        AudioManager audio = (AudioManager) app.getSystemService(AudioManager.class);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Each row holds the key, the starting step and the expected step on the stream's own
        // scale. The last four rows check clamping: up at max stays max, down at 0 stays 0, max -
        // 1 up gives max, and 1 down gives 0.
        int[][] pressesFromToExpected = {
                {KeyEvent.KEYCODE_VOLUME_UP, 3, 4}, {KeyEvent.KEYCODE_VOLUME_DOWN, 3, 2},
                {KeyEvent.KEYCODE_VOLUME_UP, max, max}, {KeyEvent.KEYCODE_VOLUME_DOWN, 0, 0},
                {KeyEvent.KEYCODE_VOLUME_UP, max - 1, max}, {KeyEvent.KEYCODE_VOLUME_DOWN, 1, 0}};
        for (int[] press : pressesFromToExpected) {
            audio.setStreamVolume(AudioManager.STREAM_MUSIC, press[1], 0);
            screen.onKeyDown(press[0], new KeyEvent(KeyEvent.ACTION_DOWN, press[0]));
            assertEquals(press[2], audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        }
    }

    @Test
    public void pauseAndResumeReachTheWebViewAndHideTheNavigationBarAndDestroyCleansIt() {
        ActivityController<MainActivityWebkit> controller = Robolectric.buildActivity(MainActivityWebkit.class).setup();
        MainActivityWebkit screen = controller.get();
        WebView view = screen.mWebview;
        View decor = screen.getWindow().getDecorView();
        assertTrue(shadowOf(view).wasOnResumeCalled());
        // Visibility is cleared before each lifecycle step, so the assertion after it shows that
        // this step hid the navigation bar again.
        decor.setSystemUiVisibility(0);
        controller.pause();
        assertTrue(shadowOf(view).wasOnPauseCalled());
        assertTrue((decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0);
        decor.setSystemUiVisibility(0);
        controller.resume();
        assertTrue((decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0);

        // Destroy must also detach the WebView from its parent and clear the field, so the
        // activity keeps no reference to it.
        controller.pause().stop().destroy();
        assertTrue(shadowOf(view).wasDestroyCalled());
        assertNull(view.getParent());
        assertNull(screen.mWebview);
    }

    @Test
    public void networkAndIdHelpersOfBothScreens() {
        // Both screens' id helpers return the ANDROID_ID set here.
        Settings.System.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "d4e5");
        assertEquals("d4e5", MainActivityWebkit.getIMEI(app));
        assertEquals("d4e5", MainActivity.getIMEI(app));
        assertTrue(MainActivityWebkit.isNetworkAvailable(app));
        assertTrue(MainActivity.isNetworkAvailable(app));
        // With no active network both helpers report offline; before this, Robolectric's default
        // network counts as available.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertFalse(MainActivityWebkit.isNetworkAvailable(app));
        assertFalse(MainActivity.isNetworkAvailable(app));
    }
}
