// Stand-in for the Xiaomi ad SDK's reward video (an ad service, not rebuilt): a full-screen plain
// placeholder with a close button that "plays" for VIDEO_MS on the main looper, then rewards.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdError;

public class MMRewardVideoAd {
    public static final long VIDEO_MS = 5000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private RewardVideoAdInteractionListener listener;

    public interface RewardVideoAdInteractionListener {
        void onAdShown(MMRewardVideoAd ad);

        void onAdClosed(MMRewardVideoAd ad);

        void onAdVideoComplete(MMRewardVideoAd ad);

        void onAdReward(MMRewardVideoAd ad, MMAdReward reward);

        void onAdVideoSkipped(MMRewardVideoAd ad);

        void onAdError(MMRewardVideoAd ad, MMAdError adError);

        void onAdClicked(MMRewardVideoAd ad);
    }

    public void setInteractionListener(RewardVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        if (activity == null) {
            listener.onAdError(this, new MMAdError("no activity to show the video on"));
            return;
        }
        FrameLayout video = new FrameLayout(activity);
        video.setBackgroundColor(Color.rgb(0, 90, 160));
        video.setOnClickListener(v -> listener.onAdClicked(this));
        Runnable end = () -> {
            listener.onAdVideoComplete(this);
            listener.onAdReward(this, new MMAdReward());
        };
        Button close = new Button(activity);
        close.setText("关闭");
        close.setOnClickListener(v -> {
            handler.removeCallbacks(end);
            ((ViewGroup) video.getParent()).removeView(video);
            listener.onAdClosed(this);
        });
        video.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        activity.addContentView(video, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        listener.onAdShown(this);
        // In this stub the reward always follows a fixed VIDEO_MS of a plain coloured panel, with
        // no video fetched or played, unlike the ad SDK, whose reward follows the video ad it
        // serves.
        handler.postDelayed(end, VIDEO_MS);
    }
}
