// Stand-in for Google Mobile Ads (needs Google's ad servers): a load's error.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }
}
