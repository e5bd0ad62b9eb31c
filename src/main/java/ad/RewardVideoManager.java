/*
 * Loads and shows a rewarded video ad through the mediation SDK, then reports the outcome to a
 * RewardCallback and to AdController hooks. showRewardVideo copies its flags and callback into
 * fields, then shows the cached ad. If no ad is cached, it loads one with openAfterLoaded true,
 * and the load listener calls showRewardVideo again. A close, a play error or a handled chained
 * click clears the cached ad and starts a silent preload. All loading is skipped while
 * AdController's rewardCooledDown is false.
 */
package ad;

import android.graphics.Point;
import android.util.Log;
import android.view.Display;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import java.util.Timer;
import java.util.TimerTask;

import sdk.RewardCallback;

public class RewardVideoManager {
    /**
     * Lazily created singleton: getInstance reads it without locking, then checks again under the
     * class lock so only one instance is built.
     */
    private static RewardVideoManager instance = null;
    /**
     * The loaded ad waiting to be shown; null means nothing is loaded, and showRewardVideo then
     * loads before showing.
     */
    public MMRewardVideoAd rewardVideoAd = null;

    /**
     * Set true only by onAdReward and reset in onAdShown; the close timer reads it 500 ms after
     * close as the reward result.
     */
    private Boolean rewarded = false;
    /**
     * These flags and callback hold the values of the latest showRewardVideo call, and the
     * listener callbacks read them as fields. A second call before an ad closes therefore replaces
     * what the first ad's callbacks see.
     */
    private Boolean chained = false;
    private Boolean closeAfter = false;
    /**
     * Makes a chained click be handled at most once per shown ad; onAdShown clears it.
     */
    private Boolean clicked = false;
    private Boolean callbackEnabled = false;
    private Boolean closeOnFail = false;
    private RewardCallback callback = null;

    public static RewardVideoManager getInstance(){
        if(instance != null){
            return instance;
        }
        synchronized (RewardVideoManager.class){
            if(instance == null)
            {
                instance = new RewardVideoManager();
            }
            return instance;
        }
    }

    /**
     * closeAfter and closeOnFail run their AdController actions on each failure path.
     * openAfterLoaded shows the ad as soon as it loads and is the only case where the callback
     * hears of a failure.
     */
    public  void loadRewardVideo(Boolean openAfterLoaded,Boolean closeAfter,Boolean closeOnFail){
        // While the cooldown is running nothing is loaded, but the failure paths still run so a
        // waiting caller gets an answer. A silent preload (openAfterLoaded false) has no caller.
        if(AdController.getInstance().rewardCooledDown == false){
            Log.d("msbGame_日志", "激励视频=> 未冷却");
            if(closeAfter){
                AdController.getInstance().runCloseAfterAction();
            }
            if(closeOnFail){
                AdController.getInstance().runCloseOnFailAction();
            }
            if(openAfterLoaded && callbackEnabled){
                callback.onFailed();
            }
            return;
        }

        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        Display display = AdController.getInstance().activity.getWindow(). getWindowManager().getDefaultDisplay();
        Point outSize = new Point();
        display.getSize(outSize);
        // View size is the display size in pixels, while image size stays fixed at 1080 by 1920.
        adConfig.viewWidth = outSize.x;
        adConfig.viewHeight = outSize.y;
        adConfig.rewardCount = 5;
        adConfig.setRewardVideoActivity(AdController.getInstance().activity);

        // AdController.adIndex picks the ad unit from AdSettings' reward list, so it must be a
        // valid index into that array.
        MMAdRewardVideo rewardVideoLoader = new MMAdRewardVideo(AdController.getInstance().activity, AdSettings.getInstance().getRewardVideoIds()[AdController.getInstance().adIndex]);

        AdController.getInstance().beforeRewardVideoLoad();

        rewardVideoLoader.onCreate();
        rewardVideoLoader.load(adConfig, new MMAdRewardVideo.RewardVideoAdListener() {
            @Override
            public void onRewardVideoAdLoaded(MMRewardVideoAd mmRewardVideoAd) {
                // A null ad in the loaded callback counts as no fill and takes the same failure
                // steps as a load error.
                if(mmRewardVideoAd != null){
                    Log.d("msbGame_日志", "激励视频=> onRewardVideoAdLoaded");
                    rewardVideoAd = mmRewardVideoAd;

                    AdController.getInstance().setRewardVideoState(1);

                    if(openAfterLoaded == true){
                        // Here closeAfter and closeOnFail are this load's own parameters, while
                        // callbackEnabled, chained and callback are the fields from the last
                        // showRewardVideo call.
                        showRewardVideo(callbackEnabled,closeAfter,chained,callback,closeOnFail);
                    }
                }else{
                    Log.d("msbGame_日志", "激励视频=> 无广告填充");
                    if(closeAfter){
                        AdController.getInstance().runCloseAfterAction();
                    }
                    if(closeOnFail){
                        AdController.getInstance().runCloseOnFailAction();
                    }
                    if(openAfterLoaded && callbackEnabled) {
                        callback.onFailed();
                    }
                }
            }

            @Override
            public void onRewardVideoAdLoadError(MMAdError adError) {
                Log.d("msbGame_日志", "激励视频=>广告加载失败" + adError.toString());
                if(closeAfter){
                    AdController.getInstance().runCloseAfterAction();
                }
                if(closeOnFail){
                    AdController.getInstance().runCloseOnFailAction();
                }
                if(openAfterLoaded && callbackEnabled) {
                    callback.onFailed();
                }
            }
        });
    }

    /**
     * Stores the arguments first, so the load path can pass them back in when it re-enters this
     * method once the ad arrives.
     */
    public void showRewardVideo(Boolean callbackEnabled,Boolean closeAfter,Boolean chained, RewardCallback callback,Boolean closeOnFail){
        this.callbackEnabled =callbackEnabled;
        this.closeAfter = closeAfter;
        this.chained = chained;
        this.callback = callback;
        this.closeOnFail = closeOnFail;

        if (rewardVideoAd == null)
        {
            // On load, onRewardVideoAdLoaded calls this method again, and it then finds
            // rewardVideoAd set and shows it.
            loadRewardVideo(true,closeAfter,closeOnFail);
            return;
        }
        // A new listener is attached for each showing; it reads the manager's fields, not this
        // call's arguments.
        rewardVideoAd.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
            @Override
            public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {
                AdController.getInstance().reportEvent(AdController.getInstance().eventContext, "视频广告曝光", null, null);
                Log.d("msbGame_日志", "激励视频=> 视频开始播放");
                // Clears the reward and click state left by the previous ad, so each showing
                // starts unrewarded and unclicked.
                rewarded = false;
                clicked = false;

                if( RewardVideoManager.this.chained){
                    AdController.getInstance().onChainedRewardShown();
                }
            }

            @Override
            public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
                Log.d("msbGame_日志", "激励视频=> 视频广告被关闭 ");
                rewardVideoAd = null;
                // The preload passes all flags false, so it runs no close actions and never calls
                // the callback.
                loadRewardVideo(false,false,false);

                // Without a callback, only the close actions run. With a callback, those actions
                // are not run on close, and only the reward result is sent.
                if(!RewardVideoManager.this.callbackEnabled) {
                    if (RewardVideoManager.this.closeAfter) {
                        AdController.getInstance().runCloseAfterAction();
                    }
                    if (RewardVideoManager.this.closeOnFail) {
                        AdController.getInstance().runCloseOnFailAction();
                    }
                    return;
                }

                if(RewardVideoManager.this.callback == null){return;}

                    // The result is delivered 500 ms later on the Timer's own thread, not the UI
                    // thread. rewarded is read at that moment, so a reward reported within 500 ms
                    // after close still counts. Each close starts a new Timer thread, which the task
                    // ends once it has run.
                    final Timer timer = new Timer();
                    final TimerTask task = new TimerTask() {
                        @Override
                        public void run() {
                            RewardVideoManager.this.callback.onRewardResult(rewarded);
                            timer.cancel();
                        }
                    };
                    timer.schedule(task,500);
            }

            @Override
            public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {
            }

            @Override
            public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward mmAdReward) {
                // Reward grants arrive separately from close, and the delayed read on close picks
                // this value up.
                rewarded = true;
                Log.d("msbGame_日志", "激励视频=> 给用户发放奖励");
            }

            @Override
            public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {

            }

            @Override
            public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError adError) {
                Log.d("msbGame_日志", "激励视频=> 视频播放错误，错误信息=" + adError.toString());
                rewardVideoAd = null;
                loadRewardVideo(false,false,false);

                // A play error is reported at once as a failure. The close actions run whether or
                // not a callback is set.
                if(RewardVideoManager.this.callbackEnabled){
                    RewardVideoManager.this.callback.onFailed();
                }
                if(RewardVideoManager.this.closeAfter){
                    AdController.getInstance().runCloseAfterAction();
                }
                if(RewardVideoManager.this.closeOnFail){
                    AdController.getInstance().runCloseOnFailAction();
                }
            }

            @Override
            public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {
                AdController.getInstance().reportEvent(AdController.getInstance().eventContext, "视频广告点击", null, null);
                // When isNonDownloadAd is false, a second event is reported for the download-type
                // click.
                if( AdController.getInstance().isNonDownloadAd == false )
                {
                    Log.d("msbGame_日志", "下载类视频=> onAdClicked");
                    AdController.getInstance().reportEvent(AdController.getInstance().eventContext, "下载类视频广告点击", null, null);
                }

                Log.d("msbGame_日志", "激励视频=> 视频广告被点击");
                // The click takes over the flow only when no callback is set, the ad is chained
                // and this showing has not been clicked before.
                if (RewardVideoManager.this.callbackEnabled) {
                    return;
                }
                if(clicked || !RewardVideoManager.this.chained){
                    return;
                }

                clicked = true;
                AdController.getInstance().rewardAdClicked = true;
                AdController.getInstance().rewardAdClickHandled = true;

                // The cached ad is dropped and a silent preload starts while this ad may still be
                // on screen.
                rewardVideoAd = null;

                loadRewardVideo(false,false,false);

                // Order matters here: the close action runs before the AdController click hooks,
                // and the close-on-fail action runs last.
                if(RewardVideoManager.this.closeAfter){
                    AdController.getInstance().runCloseAfterAction();
                }

                AdController.getInstance().afterRewardAdClick();

                AdController.getInstance().finishRewardAdClick();
                if(RewardVideoManager.this.closeOnFail){
                    AdController.getInstance().runCloseOnFailAction();
                }

            }
        });
        rewardVideoAd.showAd(AdController.getInstance().activity);
    }
}
