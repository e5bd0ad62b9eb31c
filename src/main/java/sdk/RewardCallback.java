/*
 * onFailed when no ad can show; otherwise onRewardResult says whether the reward was earned.
 */
package sdk;

/**
 * What RewardVideoManager reports to the caller of showRewardVideo.
 */
public interface RewardCallback {
    void onFailed();

    void onRewardResult(boolean rewarded);
}
