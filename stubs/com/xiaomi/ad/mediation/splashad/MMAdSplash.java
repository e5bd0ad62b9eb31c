// Stand-in for the Xiaomi ad SDK's splash ad (an ad service, not rebuilt): it shows a plain
// placeholder with a skip button, and dismisses it when its countdown on the main looper ends.
package com.xiaomi.ad.mediation.splashad;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdSplash {
    public static final long COUNTDOWN_MS = 3000;

    private final Activity activity;
    private final String adId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean created = false;

    public interface SplashAdInteractionListener {
        void onAdShow();

        void onError(MMAdError adError);

        void onAdClicked();

        void onAdDismissed();

        void onAdSkip();
    }

    public MMAdSplash(Activity activity, String adId) {
        this.activity = activity;
        this.adId = adId;
    }

    public void onCreate() {
        created = true;
    }

    /**
     * This stub fetches no ad: it shows a plain coloured panel at once and reads only
     * splashContainer from the config, where the ad SDK requests a splash ad to serve.
     */
    public void load(MMAdConfig config, SplashAdInteractionListener listener) {
        if (!created || adId == null || adId.isEmpty()) {
            listener.onError(new MMAdError(created ? "empty splash ad id" : "load before onCreate"));
            return;
        }
        FrameLayout ad = new FrameLayout(activity);
        ad.setBackgroundColor(Color.rgb(255, 140, 0));
        ad.setOnClickListener(v -> listener.onAdClicked());
        Runnable countdown = listener::onAdDismissed;
        Button skip = new Button(activity);
        skip.setText("跳过");
        skip.setOnClickListener(v -> {
            handler.removeCallbacks(countdown);
            listener.onAdSkip();
            listener.onAdDismissed();
        });
        ad.addView(skip, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        config.splashContainer.addView(ad, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        listener.onAdShow();
        handler.postDelayed(countdown, COUNTDOWN_MS);
    }
}
