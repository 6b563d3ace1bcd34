/*
 * Reports the outcome of one interstitial show to the caller's CallbackContext and, on dismissal,
 * to MainActivity's chain callback, then clears the shown ad so another can be loaded.
 */
package com.ixbevan;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import org.apache.cordova.CallbackContext;

class InterstitialShowCallback extends FullScreenContentCallback {
    final MainActivity mainActivity;
    final CallbackContext callbackContext;

    InterstitialShowCallback(MainActivity instance, CallbackContext callbackContext) {
        mainActivity = instance;
        this.callbackContext = callbackContext;
    }

    @Override
    public void onAdDismissedFullScreenContent() {

        if (mainActivity.chainCallbackContext != null) {
            mainActivity.chainCallbackContext.success(1002);
        }
        // Cleared before loadInterstitial, which returns early while _interstitialAd is non-null
        // and would otherwise skip the reload.
        mainActivity._interstitialAd = null;
        mainActivity.loadInterstitial();
        Log.e(MainActivity.TAG, "showInterstitial onAdDismissedFullScreenContent");
    }

    @Override
    public void onAdFailedToShowFullScreenContent(final AdError adError) {
        Log.e(MainActivity.TAG, "Interstitial show fail ");
        if (callbackContext != null) {
            callbackContext.error(-1);
        }
        // After a failed show no new load starts here; the next showInterstitial call finds null
        // and triggers it.
        mainActivity._interstitialAd = null;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Called when ad is shown.
        Log.d("TAG", "The ad was shown.");
        Log.e(MainActivity.TAG, "Interstitial show");
        if (callbackContext != null) {
            callbackContext.success(1000);
        }
    }
}
