/*
 * Gives the app static calls that store ad ids, app info and orientation in the AdSettings
 * singleton. It also exposes one shared lifecycle callback object for the Application to register,
 * and showSplash, which hands off to SplashAdManager. The setters only store values, so they must
 * run before anything reads the settings; GameActivityTest expects MsbGame's startup to have done
 * this. AdSdk never registers the callbacks itself.
 */
package sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import ad.AdController;
import ad.AdSettings;
import ad.SplashAdManager;

/**
 * Static entry the app calls: it keeps what it is handed in AdSettings and passes work on to the
 * managers.
 */
public class AdSdk {
    /**
     * Keeps AdController's activity on the activity in front, so ads are shown there.
     */
    private static final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityResumed(Activity activity) {
            // Each resume overwrites both fields, so the last resumed activity wins. Pausing or
            // destroying clears nothing, so a paused or finished activity stays recorded until
            // another one resumes.
            AdController.getInstance().activity = activity;
            AdController.getInstance().eventContext = activity.getApplicationContext();
        }

        // The remaining callbacks are empty; only a resume changes AdController.
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

        @Override
        public void onActivityStarted(Activity activity) {}

        @Override
        public void onActivityPaused(Activity activity) {}

        @Override
        public void onActivityStopped(Activity activity) {}

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

        @Override
        public void onActivityDestroyed(Activity activity) {}
    };

    /**
     * Stores each argument exactly as handed in, nulls included; because nothing is copied, a
     * caller that later edits its array changes the ids here too.
     */
    public static void setAdIds(String[] bannerIds, String[] interstitialIds, String[] rewardVideoIds, String splashId, String[] nativeIds, String[] nativeIds2) {
        AdSettings settings = AdSettings.getInstance();
        settings.bannerIds = bannerIds;
        settings.interstitialIds = interstitialIds;
        settings.rewardVideoIds = rewardVideoIds;
        settings.splashId = splashId;
        settings.nativeIds = nativeIds;
        settings.nativeIds2 = nativeIds2;
    }

    /**
     * Fills the fields in argument order. All eight are strings, so swapped arguments still
     * compile.
     */
    public static void setAppInfo(String packageName, String gameActivityName, String appId, String appSecret, String switchCode, String talkingAppId, String appName, String appDesc) {
        AdSettings settings = AdSettings.getInstance();
        settings.packageName = packageName;
        settings.gameActivityName = gameActivityName;
        settings.appId = appId;
        settings.appSecret = appSecret;
        settings.switchCode = switchCode;
        settings.talkingAppId = talkingAppId;
        settings.appName = appName;
        settings.appDesc = appDesc;
    }

    public static void setPortrait(Boolean isPortrait) {
        AdSettings.getInstance().isPortrait = isPortrait;
    }

    /**
     * Returns the same static instance on every call.
     */
    public static Application.ActivityLifecycleCallbacks getActivityLifecycleCallbacks() {
        return lifecycleCallbacks;
    }

    /**
     * Passes the callback and activity straight to SplashAdManager. Unlike
     * AdController.startSplash, it does not record the activity in AdController.
     */
    public static void showSplash(SplashCallback callback, Activity activity) {
        SplashAdManager.getInstance().show(callback, activity);
    }
}
