// Stand-in for Tenjin's attribution SDK (a service that can't be had here): it logs what it is asked.
package com.tenjin.android;

import android.content.Context;
import android.util.Log;

public class TenjinSDK {
    private static final String TAG = "TenjinSDK";

    public static TenjinSDK getInstance(Context context, String apiKey) {
        // Gives a new object on each call; Tenjin's keeps one shared instance.
        return new TenjinSDK();
    }

    public void connect() {
        Log.i(TAG, "connect");
    }

    public void eventWithName(String name) {
        Log.i(TAG, "event " + name);
    }
}
