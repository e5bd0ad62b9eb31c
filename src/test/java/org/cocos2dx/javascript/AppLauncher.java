/*
 * Walks the startup path end to end: GameActivity and its splash countdown, the intent it starts,
 * AppActivity, and then one reward video shown, played and closed. Each stage is printed to
 * standard output. Log lines that Robolectric captured before the stream was set are printed
 * first, and later lines go straight to System.out.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import ad.RewardVideoManager;
import sdk.RewardCallback;

/**
 * Starts the app as Android would, with Robolectric as its host, and plays one reward video as the
 * game would. It asserts nothing and is left out of the test run: mvn -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void start() throws Exception {
        // Printing the captured lines before redirecting the stream shows the startup logs once
        // each.
        ShadowLog.getLogs().forEach(log -> System.out.println(log.tag + ": " + log.msg));
        ShadowLog.stream = System.out;
        // Names the Application class that Robolectric created at start.
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());

        Activity splash = Robolectric.buildActivity(GameActivity.class).setup().get();
        // The splash's countdown runs out; the intent it started is followed as Android would.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        // Setting up AppActivity resumes it, so it becomes AdController's activity and the video
        // is drawn into its window.
        Activity game = Robolectric.buildActivity(AppActivity.class, next).setup().get();
        System.out.println("activity reached: " + game.getClass().getName());

        RewardVideoManager.getInstance().showRewardVideo(true, false, false, new RewardCallback() {
            @Override
            public void onFailed() {
                System.out.println("reward result: onFailed");
            }

            @Override
            public void onRewardResult(boolean rewarded) {
                System.out.println("reward result: " + rewarded);
            }
        }, false);
        // The video loads, shows and plays to its end, then is closed; the result comes 500 ms later.
        ShadowLooper.idleMainLooper();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        ArrayList<View> close = new ArrayList<>();
        game.getWindow().getDecorView().findViewsWithText(close, "关闭", View.FIND_VIEWS_WITH_TEXT);
        close.get(0).performClick();
        // The one-second sleep gives the result, due 500 ms after the close, time to print before
        // the test ends.
        Thread.sleep(1000);
    }
}
