/*
 * Hosts the Cordova web app full-screen and manages Google Mobile Ads for it: one cached
 * interstitial, one cached rewarded ad and a bottom banner. Messages posted to mainHandler carry a
 * what code that picks a show or banner action, and an obj that holds the caller's
 * CallbackContext. Each show result goes to that context (1000 shown, -1 failed, 0 nothing
 * loaded), while dismissals (1002) and earned rewards (1001) go to chainCallbackContext, which
 * message 999 sets. After a dismissal the ad field is cleared and a fresh load starts.
 */
package com.ixbevan;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.ixbevan.plugin.CyApkAds;
import com.fakerandroid.boot.AdHelper;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.tenjin.android.TenjinSDK;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaActivity;

public class MainActivity extends CordovaActivity
{
    /**
     * Shared log tag; BannerAdListener and InterstitialShowCallback log under it too.
     */
    public static final String TAG = "TTTTT";
    private FrameLayout _adBannerContainer;
    private View bgView;
    /**
     * Package-visible so InterstitialShowCallback can clear it after a show; null means no
     * interstitial is loaded.
     */
    InterstitialAd _interstitialAd = null;
    /**
     * Together with _interstitialAd this keeps at most one interstitial load in flight; both load
     * callbacks reset it.
     */
    boolean isLoadingInterstitial = false;
    private RewardedAd _rewardedAd = null;
    private boolean isLoadingReward = false;
    /**
     * A long-lived context kept across shows, unlike the per-call contexts passed with each
     * message; it stays null until a message with what 999 arrives.
     */
    CallbackContext chainCallbackContext;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // enable Cordova apps to be started in the background
        Bundle extras = getIntent().getExtras();
        // When launched with the cdvStartInBackground extra, the task is sent to the back right
        // away.
        if (extras != null && extras.getBoolean("cdvStartInBackground", false)) {
            moveTaskToBack(true);
        }
        requestWindowFeature (Window.FEATURE_NO_TITLE);
        getWindow().setFlags (WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        loadUrl(launchUrl);
        // The banner container is overlaid on the web view at full width and wrap height, pinned
        // to the bottom with 8dp bottom and side margins; loadBanner and closeBanner add and
        // remove views here.
        _adBannerContainer = new FrameLayout(this);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM;
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        layoutParams.bottomMargin = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, displayMetrics);
        int sideMargins = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, displayMetrics);
        layoutParams.setMarginStart(sideMargins);
        layoutParams.setMarginEnd(sideMargins);
        addContentView(_adBannerContainer, layoutParams);
        CyApkAds.getInstance().setMainActivity(this);

        // Preloads the interstitial and rewarded ads at start; false leaves the banner unloaded
        // until message 5 or a loadAds(true) call.
        loadAds(false);
    }

    /**
     * Does nothing while a load is pending or an ad is already cached, so repeated calls cannot
     * start parallel requests.
     */
    final void loadInterstitial() {
        if (isLoadingInterstitial) {
            return;
        }

        if (_interstitialAd != null) {
            return;
        }
        isLoadingInterstitial = true;
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, Const.IS_TEST ?Const.ID_TEST_INTERSTITIAL : Const.ID_INTERSTITIAL, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                _interstitialAd = interstitialAd;
                isLoadingInterstitial = false;
                Log.i(TAG, "InterstitialAd onAdLoaded " + interstitialAd);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i(TAG, "InterstitialAd onAdLoaded " + loadAdError.getMessage());
                // There is no retry on failure; the next showInterstitial call that finds the
                // field null starts a new load.
                _interstitialAd = null;
                isLoadingInterstitial = false;
            }
        });
    }

    /**
     * Uses the same guard pattern as loadInterstitial, for the rewarded ad.
     */
    private void loadReward () {
        if (isLoadingReward) {
            return;
        }

        if (_rewardedAd != null) {
            return;
        }
        isLoadingReward = true;
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(this, Const.IS_TEST ?Const.ID_TEST_REWARD : Const.ID_REWARD,
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d(TAG, "loadReward onAdFailedToLoad " + loadAdError.getMessage());
                        _rewardedAd = null;
                        isLoadingReward = false;
                    }

                    @Override
                    public void onAdLoaded(RewardedAd rewardedAd) {
                        Log.d(TAG, "loadReward onAdLoaded " + rewardedAd);
                        _rewardedAd = rewardedAd;
                        isLoadingReward = false;
                    }
                });
    }

    public void loadAds (boolean showBanner) {
        loadInterstitial();
        loadReward();
        if (showBanner) {
            loadBanner();
        }
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncation: 8dp at density 2.75 gives 22.0
     * + 0.5 = 22.5, which is cast to 22.
     */
    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Bound to the main looper, so ad views and show calls run on the UI thread whatever thread
     * posts the message. message.obj is cast to CallbackContext for every what code, so it must be
     * null or a CallbackContext; unknown codes are ignored.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            CallbackContext callbackContext = (CallbackContext) message.obj;
            switch (message.what) {
                case 0:
                    showInterstitial(callbackContext);
                    break;
                case 1:
                    showReward(callbackContext);
                    break;
                case 4:
                    closeBanner();
                    break;
                case 5:
                    loadBanner();
                    break;
                // Stores message.obj as the chain callback that later receives 1001 and 1002.
                case Const.PLUGIN_ACTION.WHAT_SET_CHAIN_CALL_BACK:
                        chainCallbackContext = callbackContext;
                    break;

            }
        }
    };

    /**
     * Each call creates and adds another AdView without removing earlier ones; closeBanner clears
     * all of them.
     */
    public void loadBanner() {
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(Const.IS_TEST ? Const.ID_TEST_BANNER : Const.ID_BANNER);
        adView.setAdListener(new BannerAdListener(this));
        _adBannerContainer.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    private void closeBanner() {
        _adBannerContainer.removeAllViews();
    }


    /**
     * AdHelper.showInter runs first on every call, whether or not an interstitial is cached. A
     * fresh InterstitialShowCallback is attached per show, so results go to this call's context.
     */
    private void showInterstitial(CallbackContext callbackContext) {
        AdHelper.showInter();
        if (_interstitialAd != null) {
            _interstitialAd.setFullScreenContentCallback(new InterstitialShowCallback(this, callbackContext));
            _interstitialAd.show(this);
        } else {
            if (callbackContext != null) {
                // 0 signals that nothing was loaded, distinct from -1 for a show failure.
                callbackContext.error(0);
            }
            loadInterstitial();
        }
    }

    private void showReward(CallbackContext callbackContext) {
        Log.d(TAG, "showReward 1111111111111 "+_rewardedAd + "  "+isLoadingReward);
        // Showing also requires that no load is in flight.
        if (_rewardedAd != null && !isLoadingReward) {

            Log.d(TAG, "showReward 222222222222222222222222 ");
            try {
                // The shown and failed events answer the caller's context, while dismissal and
                // reward go to chainCallbackContext.
                _rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.d(TAG, "onAdShowedFullScreenContent");
                        Log.e(TAG, "Reward show");
                        if (callbackContext!= null) {
                            callbackContext.success(1000);
                        }
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        Log.e(TAG, "Reward show fail ");
                        if (callbackContext != null) {
                            callbackContext.error(-1);
                        }
                        _rewardedAd = null;
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Log.e(TAG, "Reward close");
                        if (chainCallbackContext != null) {
                            chainCallbackContext.success(1002);
                        }
                        // Cleared before loadReward for the same reason as in the interstitial
                        // path: loadReward skips when an ad is cached.
                        _rewardedAd = null;
                        loadReward();
                    }
                });
                _rewardedAd.show(this, new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward(RewardItem rewardItem) {
                        // Handle the reward.
                        Log.d("TAG", "The user earned the reward.");
                        Log.e(TAG, "Reward onUserEarnedReward ");
                        if (chainCallbackContext != null) {
                            chainCallbackContext.success(1001);
                        }
                    }
                });
            } catch (Exception e) {
                Log.e(TAG, "showReward 444444444444444444444444"+ e.getMessage());

            }
            Log.e(TAG, "showReward 3333333333333333333333333333333");
        } else {
            Log.d(TAG, "showReward erro -1111111111111111111");
            if (callbackContext != null) {
                callbackContext.error(0);
            }
            loadReward();
        }
    }

    /**
     * Connects the Tenjin SDK on every resume, not only on first launch, using the app token
     * string.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // 初始化SDK，分配Tenjin上的App Token
        TenjinSDK instance = TenjinSDK.getInstance(this, "YOUR_TENJIN_API_KEY");
        instance.connect();
    }
}
