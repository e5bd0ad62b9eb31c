package ad;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;

import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import sdk.RewardCallback;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoManagerTest {
    /**
     * Results are polled with a two-second timeout, so a result that never arrives fails the test
     * with null instead of hanging it.
     */
    private final BlockingQueue<String> results = new LinkedBlockingQueue<>();
    private final List<String> actions = new ArrayList<>();
    private final RewardCallback callback = new RewardCallback() {
        @Override
        public void onFailed() {
            results.add("failed");
        }

        @Override
        public void onRewardResult(boolean rewarded) {
            results.add("reward " + rewarded);
        }
    };
    private final RewardVideoManager manager = RewardVideoManager.getInstance();
    private final AdController controller = AdController.getInstance();
    private Activity activity;

    @Before
    public void setUp() {
        // GameActivityTest checks that a set-up AppActivity becomes AdController.activity, so the
        // video is drawn into this activity's window, where find looks for it.
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Clears any ad that an earlier test left loaded.
        manager.rewardVideoAd = null;
        controller.rewardCooledDown = true;
        controller.rewardAdClicked = false;
        controller.closeAfterAction = () -> actions.add("closeAfter");
        controller.closeOnFailAction = () -> actions.add("closeOnFail");
    }

    private View find(String text) {
        ArrayList<View> views = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        // Takes the first view whose text matches; with no match, get(0) throws
        // IndexOutOfBoundsException and the test fails.
        return views.get(0);
    }

    /** Runs what is due, the loaded ad's showing among it, then moves the clock on by ms. */
    private void play(long ms) {
        // Running the due work first lets the posted load deliver its ad and the ad show before
        // the clock moves. Then ms of delayed work runs; for example, play(VIDEO_MS) reaches the
        // 5000 ms task that completes and rewards.
        ShadowLooper.idleMainLooper();
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    @Test
    public void videoPlayedToItsEndAndClosedRewardsTheCallback() throws Exception {
        manager.showRewardVideo(true, false, false, callback, false);
        // The full 5000 ms pass, so completion and reward are reported before the close is
        // clicked.
        play(MMRewardVideoAd.VIDEO_MS);
        find("关闭").performClick();

        assertEquals("reward true", results.poll(2, TimeUnit.SECONDS));
        assertTrue(actions.isEmpty());
    }

    @Test
    public void videoClosedBeforeItsEndGivesNoReward() throws Exception {
        manager.showRewardVideo(true, false, false, callback, false);
        // play(0) shows the video without moving the clock, so its end task is still pending when
        // the close removes it.
        play(0);
        find("关闭").performClick();

        // The preload after the close falls in the cooldown; it has no caller to report to.
        assertEquals("reward false", results.poll(2, TimeUnit.SECONDS));
    }

    @Test
    public void noAdGivesOnFailed() throws Exception {
        AdSettings.getInstance().getRewardVideoIds()[0] = "";
        manager.showRewardVideo(true, false, false, callback, false);
        assertEquals("failed", results.poll(2, TimeUnit.SECONDS));

        AdSettings.getInstance().getRewardVideoIds()[0] = "YOUR_REWARD_VIDEO_ID_1";
        // With the id restored but the cooldown marked as running, the call must still end in
        // onFailed and leave neither an ad nor a ready state.
        controller.rewardCooledDown = false;
        manager.showRewardVideo(true, false, false, callback, false);
        play(MMRewardVideoAd.VIDEO_MS);
        assertEquals("failed", results.poll(2, TimeUnit.SECONDS));
        assertNull(manager.rewardVideoAd);
        assertEquals(0, controller.rewardVideoState);
    }

    @Test
    public void closingWithoutCallbackRunsTheChosenActions() {
        // No callback is given, so the close can only be seen through the two actions; both run,
        // closeAfter first.
        manager.showRewardVideo(false, true, false, null, true);
        play(0);
        find("关闭").performClick();
        assertEquals(List.of("closeAfter", "closeOnFail"), actions);
    }

    @Test
    public void chainedShowingClickedOnceDropsTheAdAndRunsTheClickActions() {
        manager.showRewardVideo(false, true, true, null, true);
        // Runs the show and then 3000 ms of delayed work, the length of REWARD_COOLDOWN_MS.
        play(AdController.REWARD_COOLDOWN_MS);
        MMRewardVideoAd shown = manager.rewardVideoAd;
        View video = (View) find("关闭").getParent();
        video.performClick();
        // The second click checks that the click actions run once: the list holds a single
        // closeAfter and a single closeOnFail.
        video.performClick();

        assertEquals(List.of("closeAfter", "closeOnFail"), actions);
        assertTrue(controller.rewardAdClicked);
        assertFalse(controller.rewardAdClickHandled);
        assertEquals(0, controller.rewardVideoState);
        assertNull(manager.rewardVideoAd);
        // A false rewardCooledDown means beforeRewardVideoLoad ran again after the click; play(0)
        // then delivers the newly loaded ad, a different object from the one shown.
        assertFalse(controller.rewardCooledDown);
        play(0);
        assertNotNull(manager.rewardVideoAd);
        assertNotSame(shown, manager.rewardVideoAd);
        // Collects the messages that reportEvent logged under its tag; the labels were null and
        // print as "null".
        List<String> logs = ShadowLog.getLogsForTag("msbGame_日志").stream().map(log -> log.msg).collect(Collectors.toList());
        assertTrue(logs.contains("事件=> 视频广告点击 null"));
        assertTrue(logs.contains("事件=> 下载类视频广告点击 null"));
    }
}
