// Stand-in for Google Mobile Ads' banner (needs Google's ad servers): a plain dark green bar with
// the word "Ad" in white; every load reports loaded, then an impression, on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends TextView {
    private AdListener listener;

    public AdView(Context context) {
        super(context);
        setText("Ad");
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.rgb(46, 125, 50));
        setGravity(Gravity.CENTER);
    }

    public void setAdSize(AdSize adSize) {
        float density = getResources().getDisplayMetrics().density;
        // Sets layout params itself, unlike Google's AdView.
        setLayoutParams(new FrameLayout.LayoutParams(Math.round(adSize.width * density),
                Math.round(adSize.height * density), Gravity.CENTER_HORIZONTAL));
    }

    public void setAdUnitId(String adUnitId) {
        // With no ad server here, every unit gets the same plain banner.
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        // Always succeeds here; Google's may call onAdFailedToLoad.
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onAdLoaded();
            listener.onAdImpression();
        });
    }
}
