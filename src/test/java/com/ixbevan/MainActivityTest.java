/*
 * Runs MainActivity under Robolectric with the stub ad SDKs, whose loads all succeed on the next
 * turn of the main looper. It drives the plugin through the real CordovaBridge, so each call takes
 * the path a page's exec takes: jsExec into CyApkAds.execute, a Handler message to the activity,
 * then a PluginResult queued for the page. setUp does the gap_init handshake to get the secret
 * that every later bridge call must carry. Results queued during execute come back from exec;
 * results sent from the main looper appear only after idle runs it.
 */
package com.ixbevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.ixbevan.plugin.CyApkAds;

import org.apache.cordova.CordovaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Starts MainActivity as Android does and calls the plugin's actions as cordova.js does. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Expected page URL, also passed as the gap_init origin, which the bridge must accept as a
     * file: origin.
     */
    private static final String ORIGIN = "file:///android_asset/www/index.html";
    private MainActivity activity;
    private WebView webView;
    private CordovaBridge bridge;
    /**
     * jsExec and jsRetrieveJsMessages refuse any value other than this one.
     */
    private int secret;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        webView = activity.findViewById(100);
        // The _cordovaNative interface's private field bridge is the CordovaBridge that real page
        // calls reach.
        bridge = ReflectionHelpers.getField(shadowOf(webView).getJavascriptInterface("_cordovaNative"), "bridge");
        // Returns a fresh secret as a decimal string; another gap_init would replace it.
        secret = Integer.parseInt(bridge.promptOnJsPrompt(ORIGIN, "", "gap_init:0"));
    }

    /** Calls an action through the bridge and returns what the call itself sent back to the page. */
    private String exec(String action, String args) throws Exception {
        // The callback id is the action plus "1", so showRewardedVideo answers as
        // showRewardedVideo1. If nothing was queued, jsExec gives null, which String.valueOf turns
        // into "null".
        return String.valueOf(bridge.jsExec(secret, "CyApkAds", action, action + "1", args));
    }

    /** Runs the main looper and returns what then reached the page. */
    private String idle() throws Exception {
        // idle also runs tasks posted while it runs, so stub loads, handler messages and their
        // callbacks all finish.
        shadowOf(Looper.getMainLooper()).idle();
        // false takes what is queued now without waiting, as one encoded string.
        return String.valueOf(bridge.jsRetrieveJsMessages(secret, false));
    }

    private ViewGroup bannerContainer() {
        // Index 0 of the content view is the web view and index 1 is the banner container.
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(1);
    }

    @Test
    public void startLoadsThePageAndPreloadsAds() {
        assertSame(activity, ReflectionHelpers.getField(CyApkAds.getInstance(), "mainActivity"));
        assertEquals(ORIGIN, shadowOf(webView).getLastLoadedUrl());
        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertSame(webView, content.getChildAt(0));
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bannerContainer().getLayoutParams();
        assertEquals(Gravity.BOTTOM, params.gravity);
        // Margins are compared in px so the test holds at any density.
        int margin = MainActivity.dp2px(activity, 8);
        assertEquals(margin, params.bottomMargin);
        assertEquals(margin, params.getMarginStart());
        assertEquals(margin, params.getMarginEnd());
        // These are non-null only because the posted loads already ran during setup().
        assertNotNull(activity._interstitialAd);
        assertNotNull(ReflectionHelpers.getField(activity, "_rewardedAd"));
    }

    @Test
    @Config(qualifiers = "440dpi")
    public void dp2pxRoundsHalfUp() {
        // 440dpi gives a density of 2.75, so 10 dp is 27.5 px, which rounds to 28; truncation
        // would give 27.
        assertEquals(28, MainActivity.dp2px(activity, 10));
    }

    @Test
    public void rewardedVideoAnswersShowThenChainRewardAndClose() throws Exception {
        // Kept to prove that showing the ad makes the activity load a new one.
        Object shown = ReflectionHelpers.getField(activity, "_rewardedAd");
        // init comes first so the handler holds the chain callback when the ad shows.
        exec("init", "[]");
        exec("showRewardedVideo", "[]");
        String sent = idle();
        // Each message reads S or F, a keep-callback flag, the status ordinal (1 is OK), the
        // callback id, then n and a number. So the show call answers once without keep, and init1
        // gets two kept results, n1001 before n1002.
        assertTrue(sent, sent.contains("S01 showRewardedVideo1 n1000"));
        assertTrue(sent, sent.matches("(?s).*S11 init1 n1001.*S11 init1 n1002.*"));
        Object next = ReflectionHelpers.getField(activity, "_rewardedAd");
        assertNotNull(next);
        assertNotSame(shown, next);
    }

    @Test
    public void interstitialAnswersShowThenChainClose() throws Exception {
        Object shown = activity._interstitialAd;
        exec("init", "[]");
        exec("showInterstitial", "[]");
        String sent = idle();
        // The interstitial stub has no reward step, so only the n1002 chain result is checked.
        assertTrue(sent, sent.contains("S01 showInterstitial1 n1000") && sent.contains("S11 init1 n1002"));
        assertNotNull(activity._interstitialAd);
        assertNotSame(shown, activity._interstitialAd);
    }

    @Test
    public void bannerShowsAndHides() throws Exception {
        exec("showBanner", "[]");
        idle();
        assertTrue(bannerContainer().getChildAt(0) instanceof AdView);
        // This log line follows the stub firing onAdLoaded on the looper.
        assertTrue(ShadowLog.getLogsForTag(MainActivity.TAG).stream().anyMatch(log -> log.msg.equals("Banner onAdLoaded ")));
        exec("hideBanner", "[]");
        idle();
        // hideBanner empties the container, so the count drops to 0.
        assertEquals(0, bannerContainer().getChildCount());
    }

    @Test
    public void loadAdKeepsCachedAdsAndLoadsTheBanner() throws Exception {
        Object interstitial = activity._interstitialAd;
        exec("loadAd", "[true]");
        idle();
        // loadAd must not replace an interstitial that is already loaded.
        assertSame(interstitial, activity._interstitialAd);
        // [true] reaches optBoolean(0) as true, so one banner view is added.
        assertEquals(1, bannerContainer().getChildCount());
    }

    @Test
    public void showWithNoAdReadyAnswersZero() throws Exception {
        // The first show uses the cached ad; the second comes before the new load ends.
        exec("showRewardedVideo", "[]");
        exec("showRewardedVideo", "[]");
        exec("showInterstitial", "[]");
        exec("showInterstitial", "[]");
        String sent = idle();
        // F09 is a failure with status ERROR (ordinal 9) carrying the number 0.
        assertTrue(sent, sent.contains("F09 showRewardedVideo1 n0") && sent.contains("F09 showInterstitial1 n0"));
    }

    @Test
    public void unknownActionIsRefused() throws Exception {
        // No case matches, so execute returns false and Cordova queues F07 (INVALID_ACTION) at
        // once; exec returns it without idle.
        assertTrue(exec("vibrate", "[]").contains("F07 vibrate1"));
    }

    @Test
    public void toastLogAndAnalyticsShowTheirText() throws Exception {
        exec("toast", "[\"hello\"]");
        idle();
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        exec("showLog", "[\"note\"]");
        // showLog writes at once, so no idle is needed.
        assertTrue(ShadowLog.getLogsForTag(MainActivity.TAG).stream().anyMatch(log -> log.msg.equals("note")));
        exec("GameAnalytics", "[\"level_up\"]");
        // The stub logs "event " plus the name, hence contains rather than equals.
        assertTrue(ShadowLog.getLogsForTag("TenjinSDK").stream().anyMatch(log -> log.msg.contains("level_up")));
    }
}
