/*
 * Holds in one process-wide object the values that AdSdk's setters store and that the managers and
 * tests read. Nothing here checks or copies them, so arrays are shared by reference and a later
 * setter call replaces them.
 */
package ad;

/**
 * Singleton holding the ad ids and app info that AdSdk is handed at start.
 */
public class AdSettings {
    private static AdSettings instance = null;

    public String[] bannerIds;
    public String[] interstitialIds;
    public String[] rewardVideoIds;
    public String splashId;
    public String[] nativeIds;
    public String[] nativeIds2;
    /**
     * Starts false, so the splash is shown unless something sets this.
     */
    public Boolean splashDisabled = false;

    public String packageName;
    public String gameActivityName;
    public String appId;
    public String appSecret;
    public String switchCode;
    public String talkingAppId;
    public String appName;
    public String appDesc;
    public Boolean isPortrait;

    public static AdSettings getInstance(){
        if(instance != null){
            return instance;
        }
        synchronized (AdSettings.class){
            if(instance == null)
            {
                instance = new AdSettings();
            }
            return instance;
        }
    }

    /**
     * Returns the stored array itself, so writing into it, as the tests do, changes the ids held
     * here.
     */
    public String[] getRewardVideoIds(){
        return rewardVideoIds;
    }
}
