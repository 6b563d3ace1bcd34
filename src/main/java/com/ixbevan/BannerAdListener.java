/*
 * Logs banner ad lifecycle events from the Google Mobile Ads SDK under MainActivity.TAG;
 * MainActivity.loadBanner attaches a new instance to each AdView it creates.
 */
package com.ixbevan;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

class BannerAdListener extends AdListener {

    /** The Activity. */
    private final MainActivity mainActivity;

    /**
     * Instantiates a new Banner ad listener.
     *
     * @param activity the activity
     */
    BannerAdListener(MainActivity activity) {
        super();
        this.mainActivity = activity;
    }

    /**
     * Left empty, so clicks produce no log entry, unlike the other events handled here.
     */
    @Override
    public void onAdClicked() {

    }

    @Override
    public void onAdClosed() {
        Log.e(MainActivity.TAG, "Banner " + "onAdClosed ");
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        // The LoadAdError text is appended so the cause of the failed load shows in the log.
        Log.e(MainActivity.TAG, "Banner " + "onAdClosed " + adError.toString());
    }

    @Override
    public void onAdImpression() {
        Log.e(MainActivity.TAG, "Banner " + "onAdImpression ");
    }

    @Override
    public void onAdLoaded() {
        Log.e(MainActivity.TAG, "Banner " + "onAdLoaded ");
    }

    @Override
    public void onAdOpened() {
        Log.e(MainActivity.TAG, "Banner " + "onAdOpened ");
    }
}
