/*
 * Application subclass that, when the process starts, hands the ad unit IDs, app info and
 * orientation to AdSdk before any activity is created. It also registers AdSdk's activity
 * lifecycle callbacks, so the SDK sees every activity, including the launch one.
 */
package org.cocos2dx.javascript;

import android.app.Application;

import com.market.sdk.utils.Log;

import sdk.AdSdk;

public class MsbGame extends Application {
    public String PackageName = "com.mlhy.bhjtgd.mi";
    public String APP_ID = "YOUR_APP_ID";
    public String App_Secret = "YOUR_APP_SECRET";

    public String switchCode = "113";
    /**
     * Each ad type except splash gets an array of five unit IDs.
     */
    public String[] BANNER_ID = { "YOUR_BANNER_ID_1","YOUR_BANNER_ID_2","YOUR_BANNER_ID_3","YOUR_BANNER_ID_4","YOUR_BANNER_ID_5"};
    public String[] INTERSTITIAL_ID = { "YOUR_INTERSTITIAL_ID_1","YOUR_INTERSTITIAL_ID_2","YOUR_INTERSTITIAL_ID_3","YOUR_INTERSTITIAL_ID_4","YOUR_INTERSTITIAL_ID_5" };
    public String SPLASH_ID = "YOUR_SPLASH_ID";
    public String[] REWARD_VIDEO_ID = {  "YOUR_REWARD_VIDEO_ID_1","YOUR_REWARD_VIDEO_ID_2","YOUR_REWARD_VIDEO_ID_3","YOUR_REWARD_VIDEO_ID_4","YOUR_REWARD_VIDEO_ID_5" };
    public String[] Native_ID = {"YOUR_NATIVE_ID_1","YOUR_NATIVE_ID_2","YOUR_NATIVE_ID_3","YOUR_NATIVE_ID_4","YOUR_NATIVE_ID_5"};
    public String[] Native_ID2 = {"YOUR_NATIVE_ID2_1","YOUR_NATIVE_ID2_2","YOUR_NATIVE_ID2_3","YOUR_NATIVE_ID2_4","YOUR_NATIVE_ID2_5"};

    public String talking_Appid = "YOUR_TALKING_APP_ID";

    public String gameActivityName = "org.cocos2dx.javascript.AppActivity";
    public Boolean isPortrait = false;

    public String appName = "爆火街头格斗";
    public String appDesc = "精彩好玩";


    @Override
    public void onCreate() {
        super.onCreate();

        // The arrays go in the order banner, interstitial, reward video, splash, native, then
        // second native, so swapping arguments sends IDs to the wrong ad type.
        AdSdk.setAdIds(BANNER_ID, INTERSTITIAL_ID, REWARD_VIDEO_ID, SPLASH_ID, Native_ID,Native_ID2);

        AdSdk.setAppInfo(PackageName, gameActivityName, APP_ID, App_Secret, switchCode, talking_Appid, appName, appDesc);

        AdSdk.setPortrait(isPortrait);

        // Registering in Application.onCreate comes before any activity's onCreate, so no activity
        // start is missed.
        registerActivityLifecycleCallbacks(AdSdk.getActivityLifecycleCallbacks());

        Log.d("msbGame", "msb onCreate");
    }
}
