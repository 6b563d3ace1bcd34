/*
 * Routes actions the web page sends through Cordova's exec to MainActivity. Ad show and hide
 * actions become Handler messages that carry the call's CallbackContext, so the activity answers
 * them later on its looper. loadAd and toast are posted to the UI thread, and log and analytics
 * run at once. pluginInitialize publishes the instance so the activity can hand itself over
 * through setMainActivity; that must happen before any action that uses the activity arrives.
 */
package com.ixbevan.plugin;

import android.util.Log;
import android.widget.Toast;

import com.ixbevan.Const;
import com.ixbevan.MainActivity;
import com.tenjin.android.TenjinSDK;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONException;

/**
 * Cordova plugin through which the web app reaches MainActivity; its actions are named in
 * Const.PLUGIN_ACTION. Cordova creates it at start from config.xml.
 */
public class CyApkAds extends CordovaPlugin {
    private static CyApkAds instance;
    private MainActivity mainActivity;

    /**
     * Gets the instance Cordova created.
     *
     * @return the plugin
     */
    public static CyApkAds getInstance() {
        return instance;
    }

    @Override
    protected void pluginInitialize() {
        instance = this;
    }

    public void setMainActivity(MainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public boolean execute(String action, CordovaArgs args, CallbackContext callbackContext) throws JSONException {
        switch (action) {
            case Const.PLUGIN_ACTION.INIT:
                // The chain callback gets a result at every reward and close, so each result keeps it open.
                sendToHandler(Const.PLUGIN_ACTION.WHAT_SET_CHAIN_CALL_BACK, new CallbackContext(callbackContext.getCallbackId(), webView) {
                    // Reusing the init call's callback id sends every later result to the callback
                    // the page gave init.
                    @Override
                    public void sendPluginResult(PluginResult pluginResult) {
                        // Without the keep flag, Cordova drops the callback after its first
                        // result, and later results would go nowhere.
                        pluginResult.setKeepCallback(true);
                        super.sendPluginResult(pluginResult);
                    }
                });
                break;
            case Const.PLUGIN_ACTION.SHOW_INTERSTITIAL:
                // The handler gets the code as Message.what and the context as Message.obj.
                sendToHandler(0, callbackContext);
                break;
            case Const.PLUGIN_ACTION.SHOW_REWARD:
                sendToHandler(1, callbackContext);
                break;
            case Const.PLUGIN_ACTION.HIDE_BANNER:
                sendToHandler(4, callbackContext);
                break;
            case Const.PLUGIN_ACTION.SHOW_BANNER:
                sendToHandler(5, callbackContext);
                break;
            case Const.PLUGIN_ACTION.LOAD_AD:
                // optBoolean gives false when the argument is missing, so loadAd with [] passes
                // false.
                boolean showBanner = args.optBoolean(0);
                // execute runs off the UI thread, so view work is posted. This action and the next
                // three send no result to the page.
                mainActivity.runOnUiThread(() -> mainActivity.loadAds(showBanner));
                break;
            case Const.PLUGIN_ACTION.TOAST:
                String text = args.getString(0);
                mainActivity.runOnUiThread(() -> Toast.makeText(mainActivity, text, Toast.LENGTH_SHORT).show());
                break;
            case Const.PLUGIN_ACTION.SHOW_LOG:
                Log.e(MainActivity.TAG, args.getString(0));
                break;
            case Const.PLUGIN_ACTION.GAME_ANALYTICS:
                TenjinSDK.getInstance(mainActivity, "YOUR_TENJIN_API_KEY").eventWithName(args.getString(0));
                break;
            default:
                // Returning false makes Cordova answer with an INVALID_ACTION error.
                return false;
        }
        return true;
    }

    private void sendToHandler(int what, CallbackContext callbackContext) {
        mainActivity.mainHandler.obtainMessage(what, callbackContext).sendToTarget();
    }
}
