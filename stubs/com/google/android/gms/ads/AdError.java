// Stand-in for Google Mobile Ads (needs Google's ad servers): an ad's error.
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    /**
     * Takes only a message; Google's AdError also takes a code and a domain.
     */
    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return message;
    }
}
