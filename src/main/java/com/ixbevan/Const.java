/*
 * Holds the shared keys, ad unit IDs and command codes used by the app and its Cordova plugin.
 * When IS_TEST is true, MainActivity picks the ID_TEST_ values instead of the ID_ placeholders for
 * interstitial, reward and banner ads.
 */
package com.ixbevan;

public class Const {
    public static final String KEY_IS_NATIVE = "native";
    public static final String EXIT = "exit";


    public  static final String ID_SPLASH_SCREEN = "YOUR_SPLASH_SCREEN_AD_UNIT_ID";
    public static final String LAST_LOGIN_TIME = "last_login_time";
    public static final String FLAG = "flag";
    public static final String GAME_TIME = "game_time";
    public static final String FLAG_TRUE = "1";
    public static final String FLAG_FALSE = "0";

    public static final int CMD_SHOW_INTERSTITIAL= 7;
    public static final String ID_INTERSTITIAL = "YOUR_INTERSTITIAL_AD_UNIT_ID"; // 插屏广告位 ID
    //video
    public static final int CMD_SHOW_VIEDO = 6;
    public static final String ID_REWARD = "YOUR_REWARD_AD_UNIT_ID";// 激励广告位 ID
    /**
     * A Boolean constant read by each ad load in MainActivity to choose between the test and
     * production unit IDs.
     */
    public static final Boolean IS_TEST = false;
    public static final String ID_TEST_BANNER = "ca-app-pub-3940256099942544/6300978111";
    public static final String ID_TEST_INTERSTITIAL = "ca-app-pub-3940256099942544/1033173712";
    public static final String ID_TEST_REWARD = "ca-app-pub-3940256099942544/5224354917";
    public static final String ID_TEST_SPLASH_SCREEN = "ca-app-pub-3940256099942544/3419835294";
    /**
     * Written in hex; it is 9, which sits between CMD_CLOSE_VIEDO (8) and CMD_SHOW_BANNER (10).
     */
    public static final int CMD_CLOSE_INTERSTITIAL = 0x9;
    //native
    public static final int NATIVE_CMD_INIT = 1;
    public static final int NATIVE_CMD_INIT_AD = 2;
    public static final int NATIVE_CMD_HIDE_COVER = 3;
    public static final int NATIVE_CMD_VIBRATE = 4;
    public static final int NATIVE_CMD_SHOW_MORE = 5;
    public static final int CMD_SHOW_BANNER = 10;
    public static final int CMD_HIDE_BANNER = 11;
    public static final int CMD_CLOSE_VIEDO = 8;
    public static final String CMD = "cmd";
    public static final String ID_BANNER = "YOUR_BANNER_AD_UNIT_ID"; // 横幅广告位 ID

    /**
     * A nested non-static class whose string constants name plugin actions; they can be read
     * without an instance because they are static final constants.
     */
    public class PLUGIN_ACTION {
        public static final String INIT = "init";
        public static final String LOAD_AD = "loadAd";
        public static final String SHOW_BANNER = "showBanner";
        public static final String HIDE_BANNER = "hideBanner";
        public static final String TOAST = "toast";
        public static final String GAME_ANALYTICS = "GameAnalytics";
        public static final String SHOW_INTERSTITIAL = "showInterstitial";
        public static final String SHOW_REWARD = "showRewardedVideo";
        public static final String SHOW_LOG = "showLog";

        /**
         * MainActivity.mainHandler matches this as a Message.what value to store the chain
         * callback, while its other cases use the literals 0, 1, 4 and 5 rather than the CMD
         * constants above.
         */
        public static final int WHAT_SET_CHAIN_CALL_BACK = 999;
    }
}
