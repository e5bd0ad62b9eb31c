package org.cocos2dx.javascript;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.splashad.MMAdSplash;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import ad.AdController;
import ad.AdSettings;
import ad.SplashAdManager;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    @Before
    public void setUp() {
        AdSettings.getInstance().splashDisabled = false;
    }

    /**
     * Reads the next intent the activity started. The null check proves that one was started, and
     * only its target class name is compared.
     */
    private static void assertStartedAppActivity(Activity activity) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(AppActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void startHandsTheAppsIdsToTheAdsAndFollowsTheResumedActivity() {
        // The cast requires the manifest to name MsbGame as the application; its startup is
        // expected to have stored SPLASH_ID and REWARD_VIDEO_ID.
        MsbGame app = (MsbGame) RuntimeEnvironment.getApplication();
        assertEquals(app.SPLASH_ID, AdSettings.getInstance().splashId);
        assertArrayEquals(app.REWARD_VIDEO_ID, AdSettings.getInstance().getRewardVideoIds());

        Activity game = Robolectric.buildActivity(AppActivity.class).setup().get();
        // A newly resumed AppActivity must replace whatever activity AdController held before.
        assertSame(game, AdController.getInstance().activity);
    }

    @Test
    public void splashShowsInAFullScreenContainerThenOpensTheGame() {
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        ViewGroup container = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, container.getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, container.getLayoutParams().height);
        assertEquals(1, container.getChildCount());
        // Nothing is started while the countdown is still pending.
        assertNull(shadowOf(activity).getNextStartedActivity());

        ShadowLooper.idleMainLooper(MMAdSplash.COUNTDOWN_MS, TimeUnit.MILLISECONDS);
        assertStartedAppActivity(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void dismissalWhilePausedOpensTheGameOnResume() {
        // Pausing right after setup makes the dismissal arrive while the activity is paused;
        // nothing starts until the resume.
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup().pause();
        ShadowLooper.idleMainLooper(MMAdSplash.COUNTDOWN_MS, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());

        controller.resume();
        assertStartedAppActivity(controller.get());
    }

    @Test
    public void disabledSplashLoadsNoAdAndOpensTheGame() {
        AdSettings.getInstance().splashDisabled = true;
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        // With the splash disabled no container is added, yet the game still starts during setup.
        assertEquals(0, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
        assertStartedAppActivity(activity);
    }

    @Test
    public void splashErrorOpensTheGameWithoutWaitingForResume() {
        AdSettings.getInstance().splashId = "";
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).create().get();
        assertStartedAppActivity(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void broughtToFrontFinishesWithoutSplashAndBackIsConsumed() {
        // With FLAG_ACTIVITY_BROUGHT_TO_FRONT, GameActivity must finish in create without becoming
        // SplashAdManager's activity.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class).addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        GameActivity activity = Robolectric.buildActivity(GameActivity.class, intent).create().get();
        assertTrue(activity.isFinishing());
        assertNotSame(activity, SplashAdManager.getInstance().activity);
        // onKeyDown returning true for BACK means GameActivity consumes the key instead of leaving
        // it to the default handling.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
    }
}
