/*
 * Drives the page's ad calls on the system-WebView game screen under Robolectric and checks what
 * each ad puts on screen. Each test starts a screen and calls bridge methods through page(), then
 * counts the text views labelled as ads with shown(). A few tests blank an ad id in Constants to
 * force a failed load, and restore it in finally so later tests get the real id. Reloads that run
 * on real-time timers are waited for with await, while the icon pause is checked against the
 * looper's fake clock with idleFor.
 */
package com.example.carson_ho.webview_demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.example.carson_ho.webview_demo.sdk.ADManager;
import com.example.carson_ho.webview_demo.sdk.Constants;
import com.example.carson_ho.webview_demo.sdk.UnifiedFloatIconActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Jobs 8 to 13: the page's ads, as the game screen shows them through the ad SDK. */
public class AdTest extends AppTest {
    /**
     * Set by startScreen and read by count, so a test must call startScreen before it counts
     * anything.
     */
    private MainActivityWebkit screen;

    private WebView startScreen() {
        screen = webkitScreen();
        return screen.mWebview;
    }

    private int count(String label) {
        return shown(screen, label).size();
    }

    /**
     * Returns the layout params of the ad's parent, the container whose gravity and margins place
     * the ad.
     */
    private static FrameLayout.LayoutParams containerParams(View ad) {
        return (FrameLayout.LayoutParams) ((View) ad.getParent()).getLayoutParams();
    }

    @Test
    public void bannerShowsAtTheBottomClosesAndComesBackAbout20sAfterItsOwnClose() throws Exception {
        WebView page = startScreen();
        ViewGroup content = screen.findViewById(android.R.id.content);
        page(page, "showBanner");
        // The child count after the first show. Later checks compare against it to prove that
        // showing again, or reloading after a close, reuses the container instead of adding
        // another.
        int attached = content.getChildCount();
        assertEquals(1, count("Banner ad"));
        // Masked with BOTTOM because the gravity can also carry a horizontal part.
        assertEquals(Gravity.BOTTOM, containerParams(shown(screen, "Banner ad").get(0)).gravity & Gravity.BOTTOM);
        page(page, "closeBanner");
        assertEquals(0, count("Banner ad"));

        page(page, "showBanner");
        assertEquals(attached, content.getChildCount());
        // Taken before the close click, so the gap measured at the end covers the whole reload
        // delay.
        long closed = System.currentTimeMillis();
        shown(screen, "Banner ad").get(0).performClick();
        idle();
        assertEquals(0, count("Banner ad"));
        // The reload runs in real time, so await polls for up to 30 s. The 15 s floor on the next
        // line leaves slack below the 20 s delay.
        await(30000, () -> count("Banner ad") == 1);
        assertTrue(System.currentTimeMillis() - closed > 15000);
        assertEquals(attached, content.getChildCount());
    }

    @Test
    public void interstitialImageShowsThenTheIconAndAFailedVideoOneFallsBackToTheIcon() throws Exception {
        WebView page = startScreen();
        page(page, "showInterstitialAd");
        // The interstitial appears as an alert dialog, and the icon follows once the looper runs.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        idle();
        assertEquals(1, count("Icon ad"));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());

        // The video interstitial's id is empty, so its load fails.
        Constants.adManager.showVideoInterstitialAd();
        idle();
        // The same dialog as before proves that the failed video load opened no dialog, and the
        // icon count rising to 2 shows the fallback.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(2, count("Icon ad"));
    }

    @Test
    public void nativeAdShowsClosesAndShowsAgain() throws Exception {
        WebView page = startScreen();
        // Two rounds check that a closed native ad can be shown again.
        for (int i = 0; i < 2; i++) {
            page(page, "showNativeAd");
            assertEquals(1, count("Native ad"));
            shown(screen, "Native ad").get(0).performClick();
            idle();
            assertEquals(0, count("Native ad"));
        }
    }

    @Test
    public void native3ShowsUnder250pxWithTheIconOnEveryLoadAndCloses() throws Exception {
        WebView page = startScreen();
        for (int i = 1; i <= 2; i++) {
            page(page, "showNative3");
            idle();
            assertEquals(1, count("Native ad"));
            // The label's parent is the ad view. containerParams then takes that view's parent,
            // the container.
            View ad = (View) shown(screen, "Native ad").get(0).getParent();
            assertEquals(250, containerParams(ad).topMargin);
            // The count equals the round number, 1 then 2, so each load adds an icon and
            // closeNative3 leaves earlier ones on screen.
            assertEquals(i, count("Icon ad"));
            page(page, "closeNative3");
            assertEquals(0, count("Native ad"));
        }
    }

    @Test
    public void iconClosePausesItTwoMinutesThenItComesBackAndEachFailureReloadsAbout20sLater() throws Exception {
        WebView page = startScreen();
        page(page, "showIcon");
        assertEquals(1, count("Icon ad"));
        shown(screen, "Icon ad").get(0).performClick();
        idle();
        assertEquals(0, count("Icon ad"));
        page(page, "showIcon");
        // While the icon is paused, a second showIcon puts nothing on screen.
        assertEquals(0, count("Icon ad"));

        // The pause runs on the fake clock: after 119 s iconFlag is still false, and one more
        // second, 120 s in all, sets it back.
        idleFor(119000);
        assertFalse(Constants.iconFlag);
        idleFor(1000);
        assertTrue(Constants.iconFlag);
        await(30000, () -> count("Icon ad") == 1);

        // A failure after that countdown ran out also waits about 20 s before the reload.
        Field field = ADManager.class.getDeclaredField("unifiedFloatIconActivity");
        field.setAccessible(true);
        UnifiedFloatIconActivity icon = (UnifiedFloatIconActivity) field.get(Constants.adManager);
        String iconId = Constants.IconID;
        Constants.IconID = "";
        try {
            // The helper is rebuilt after each IconID change so that its params pick up the new
            // id.
            icon.initAdParams();
            page(page, "showIcon");
            // 30 rounds of 100 ms give 3 s of real time, well short of the 20 s delay, so exactly
            // one failure is logged if the reload waits.
            for (int i = 0; i < 30; i++) {
                Thread.sleep(100);
                idle();
            }
            assertEquals(1, ShadowLog.getLogsForTag("vivo广告 icon").stream()
                    .filter(log -> log.msg.startsWith("onAdFailed")).count());
        } finally {
            Constants.IconID = iconId;
            icon.initAdParams();
        }
        // With the id restored, the delayed reload succeeds and a second icon shows.
        await(30000, () -> count("Icon ad") == 2);
    }

    /** The scripts that reach the page, in order, as the main thread runs its tasks one by one. */
    private static List<String> scriptsSent(WebView page) {
        // Twenty rounds leave room for the few scripts each flow sends. Rounds whose task sent
        // nothing are dropped.
        List<String> scripts = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            // The empty script resets the last-evaluated slot, so a task that sends nothing is not
            // mistaken for the script before it.
            page.evaluateJavascript("", null);
            shadowOf(Looper.getMainLooper()).runOneTask();
            String script = shadowOf(page).getLastEvaluatedJavascript();
            if (!script.isEmpty()) {
                scripts.add(script);
            }
        }
        return scripts;
    }

    private AlertDialog showVideo(WebView page) throws Exception {
        page(page, "showVideoAD");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void rewardVideoTellsThePageWatchedCancelledOrFailed() throws Exception {
        WebView page = startScreen();
        showVideo(page).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Watching to the end sends success, then close, in that order, and shows no native ad.
        assertEquals(Arrays.asList("SDK_apk.VideoSuccess();", "SDK_apk.videoClose();"), scriptsSent(page));
        assertEquals(0, count("Native ad"));

        showVideo(page).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals(Arrays.asList("SDK_apk.VideoCancel();", "SDK_apk.videoClose();"), scriptsSent(page));
        // Cancelling sends cancel and close, then shows a native ad and a toast.
        assertEquals(1, count("Native ad"));
        assertEquals("请完整看完视频广告获取奖励~ ", ShadowToast.getTextOfLatestToast());

        String rewardId = Constants.RewardID;
        // A blank reward id makes the load fail. Only the fail script reaches the page, with no
        // close after it.
        Constants.RewardID = "";
        try {
            page(page, "showVideoAD");
            assertEquals(Arrays.asList("SDK_apk.VideoFail();"), scriptsSent(page));
        } finally {
            Constants.RewardID = rewardId;
        }
    }
}
