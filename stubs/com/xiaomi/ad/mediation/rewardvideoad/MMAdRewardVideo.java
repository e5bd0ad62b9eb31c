// Stand-in for the Xiaomi ad SDK's reward video loader (an ad service, not rebuilt): it hands out a
// new stand-in video, posted on the main looper.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdRewardVideo {
    private final String adId;
    private boolean created = false;

    public interface RewardVideoAdListener {
        void onRewardVideoAdLoaded(MMRewardVideoAd ad);

        void onRewardVideoAdLoadError(MMAdError adError);
    }

    public MMAdRewardVideo(Context context, String adId) {
        this.adId = adId;
    }

    public void onCreate() {
        created = true;
    }

    public void load(MMAdConfig config, RewardVideoAdListener listener) {
        if (!created || adId == null || adId.isEmpty()) {
            listener.onRewardVideoAdLoadError(new MMAdError(created ? "empty reward video ad id" : "load before onCreate"));
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onRewardVideoAdLoaded(new MMRewardVideoAd()));
    }
}
