/*
 * Shows a splash ad in a full-screen FrameLayout laid over the given activity and forwards the
 * SDK's events to a SplashCallback. show stores the activity and callback and hands control to
 * AdController.startSplash. showSplashAd reads those stored fields, so show must run before it.
 * When AdSettings disables splash, no ad is requested and the callback hears a dismissal at once.
 */
package ad;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

import sdk.SplashCallback;

public class SplashAdManager{
    private static SplashAdManager instance = null;
    private ViewGroup container;
    private MMAdSplash splashAd;
    public Activity activity;
    public SplashCallback callback = null;

    public static SplashAdManager getInstance(){
        if(instance != null){
            return instance;
        }
        synchronized (SplashAdManager.class){
            if(instance == null)
            {
                instance = new SplashAdManager();
            }
            return instance;
        }
    }

    /**
     * Each call adds a new match-parent layer to the activity's content, and the container field
     * then points at the newest one.
     */
    public void addContainer(Activity activity){
        this.container = new FrameLayout(activity);
        FrameLayout.LayoutParams containerLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        activity.addContentView(container,   containerLayoutParams);
    }

    /**
     * Only stores state and starts AdController's splash flow; it requests no ad itself.
     */
    public void show(SplashCallback callback, Activity activity){
        this.activity = activity;
        this.callback = callback;
        AdController.getInstance().startSplash(activity);
    }

    public void showSplashAd() {
        try {
            if(AdSettings.getInstance().splashDisabled){
                Log.d("Msbgame","adDismissed");
                // With splash disabled, the caller sees a normal dismissal, so it moves on just as
                // it would after an ad.
                callback.onDismissed();
            }else {
                Log.d("Msbgame","adDismissed - Else");

                addContainer(activity);

                MMAdConfig adConfig = new MMAdConfig();
                adConfig.supportDeeplink = true;
                adConfig.imageHeight = 1920;
                adConfig.imageWidth = 1080;
                adConfig.setSplashActivity(activity);
                // The SDK draws the ad into the overlay container that addContainer just created.
                adConfig.setSplashContainer(container);

                // The ad unit comes from AdSettings.splashId.
                splashAd = new MMAdSplash(activity, AdSettings.getInstance().splashId);

                splashAd.onCreate();

                // 开屏广告加载
                splashAd.load(adConfig, new MMAdSplash.SplashAdInteractionListener() {
                    //开屏广告展示, 回调接口
                    @Override
                    public void onAdShow() {
                        Log.d("msbGame_日志", "开屏广告=> onAdShow");
                        callback.onShown();
                    }

                    //开屏广告出错, 回调接口
                    @Override
                    public void onError(MMAdError adError) {

                        Log.d("msbGame_日志", "开屏广告=> onError---" + adError);
                        callback.onError();
                    }

                    //开屏广告被点击, 回调接口
                    @Override
                    public void onAdClicked() {
                        Log.d("msbGame_日志", "开屏广告=> onAdClicked");
                        callback.onClicked();
                    }

                    //开屏广告被关闭, 回调接口
                    @Override
                    public void onAdDismissed() {
                        Log.d("msbGame_日志", "开屏广告=> onAdDismissed");
                        callback.onDismissed();
                    }

                    //开屏广告被跳过, 回调接口
                    @Override
                    public void onAdSkip() {
                        // A skip does not notify the callback, so the caller moves on only through
                        // onAdDismissed or onError.
                        Log.d("msbGame_日志", "开屏广告=> onAdSkip");
                    }
                });

                Log.d("Msbgame","adDismissed - Else -End");
            }
        } catch (Exception e) {
            // Exceptions thrown while setting up or starting the load are only logged, so in that
            // case the callback gets no event at all.
            Log.d("Msbgame",e.toString());
        }
    }

}
