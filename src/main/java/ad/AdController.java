/*
 * Keeps in one process-wide object the activity that ads are shown on, the reward video's ready
 * state, its cooldown and click flags, and two follow-up actions. startSplash records the activity
 * and then has SplashAdManager show its ad. beforeRewardVideoLoad clears the ready state and
 * starts a cooldown that the main looper ends. The fields are public and are also written directly
 * by AdSdk's lifecycle callback and by the tests, so each holds whatever its last writer left.
 */
package ad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Map;

/**
 * Singleton holding the state that the ad managers share, and the follow-up actions the game
 * hands in.
 */
public class AdController {
    /** No reward video is loaded until this long after the last load started. */
    public static final long REWARD_COOLDOWN_MS = 3000;

    private static AdController instance = null;
    public Activity activity;
    public Context eventContext;

    public int adIndex = 0;
    public Boolean rewardCooledDown = true;
    /** 1 when a reward video is ready, 0 when not. */
    public int rewardVideoState = 0;
    public Boolean isNonDownloadAd = false;
    /**
     * The chained-click test expects rewardAdClicked to be true after a click and
     * rewardAdClickHandled to be false again; onChainedRewardShown clears the first.
     */
    public Boolean rewardAdClicked = false;
    public Boolean rewardAdClickHandled = false;
    public Runnable closeAfterAction = null;
    public Runnable closeOnFailAction = null;

    /**
     * Returns an existing instance without locking; only when there is none does it lock on the
     * class and check again, so two first callers still share one object.
     */
    public static AdController getInstance(){
        if(instance != null){
            return instance;
        }
        synchronized (AdController.class){
            if(instance == null)
            {
                instance = new AdController();
            }
            return instance;
        }
    }

    public void startSplash(Activity activity){
        this.activity = activity;
        // Uses the application context, which outlives any one activity.
        this.eventContext = activity.getApplicationContext();
        SplashAdManager.getInstance().showSplashAd();
    }

    public void beforeRewardVideoLoad(){
        setRewardVideoState(0);
        rewardCooledDown = false;
        // For example, a call at t=0 keeps rewardCooledDown false until the main looper reaches
        // t=3000 and runs the posted task.
        new Handler(Looper.getMainLooper()).postDelayed(() -> rewardCooledDown = true, REWARD_COOLDOWN_MS);
    }

    public void setRewardVideoState(int state){
        rewardVideoState = state;
    }

    public void onChainedRewardShown(){
        rewardAdClicked = false;
    }

    public void afterRewardAdClick(){
        // The clicked ad was dropped, so none is ready.
        setRewardVideoState(0);
    }

    public void finishRewardAdClick(){
        rewardAdClickHandled = false;
    }

    /**
     * Both run helpers do nothing when their action is null, and neither clears the action, so a
     * later close runs it again.
     */
    public void runCloseAfterAction(){
        if(closeAfterAction != null){
            closeAfterAction.run();
        }
    }

    public void runCloseOnFailAction(){
        if(closeOnFailAction != null){
            closeOnFailAction.run();
        }
    }

    /** Analytics has no server here: the event is logged. */
    public void reportEvent(Context context, String eventId, String label, Map<String, Object> params){
        // The message is "事件=> " plus eventId, a space and label, so a null label prints as
        // "null", which is the form the tests match.
        Log.d("msbGame_日志", "事件=> " + eventId + " " + label);
    }
}
