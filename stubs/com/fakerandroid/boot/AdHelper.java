// Stand-in for an outside ad helper that no registry serves: it logs what it is asked.
package com.fakerandroid.boot;

import android.util.Log;

public class AdHelper {
    public static void showInter() {
        Log.i("AdHelper", "showInter");
    }
}
