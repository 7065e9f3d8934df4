/*
 * Robolectric tests that call AppActivity's static ad methods and check, in order, which window
 * functions each call makes the game script run. Each test clears the two static interstitial
 * fields and sets up a new activity. scriptCalls then drains the main looper, where the ad SDK
 * classes here answer, and reads and clears the evalString log.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @Before
    public void startLikeANewProcess() throws Exception {
        // AppActivity keeps its interstitials in static fields, which outlive a test here.
        for (String name : new String[] {"iad", "mTTAd"}) {
            // getDeclaredField throws if either field is renamed or removed, which fails every
            // test here.
            Field ad = AppActivity.class.getDeclaredField(name);
            ad.setAccessible(true);
            ad.set(null, null);
        }
        Robolectric.buildActivity(AppActivity.class).setup();
    }

    /** The script functions called since the last look, in order. */
    private static List<String> scriptCalls() {
        // Runs every task on the main looper, including tasks posted while it runs, such as the
        // reload after a close.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("evalString")) {
            // 'window.foo();' becomes 'foo'; a call with arguments keeps them and its semicolon,
            // so 'window.f(1);' becomes 'f(1);'.
            calls.add(item.msg.replace("window.", "").replace("();", ""));
        }
        ShadowLog.clear();
        return calls;
    }

    @Test
    public void pangleInterstitialLoadsShowsAndReloadsTheSameSlotOnClose() {
        AppActivity.showCSJInsertAD("csj-slot");
        assertEquals(List.of(), scriptCalls());

        AppActivity.loadCSJInsertAD("csj-slot");
        // The render success comes from a second main-looper task, posted after the load answers,
        // and idle runs that task too.
        assertEquals(List.of("nativeExpresInterstitialAdDidLoad", "nativeExpresInterstitialAdRenderSuccess"), scriptCalls());

        AppActivity.showCSJInsertAD("csj-slot");
        // The close starts a new load of the same slot, which is why a second DidLoad and
        // RenderSuccess follow.
        assertEquals(List.of("nativeExpresInterstitialAdWillVisible", "nativeExpresInterstitialAdDidClose",
                "nativeExpresInterstitialAdDidLoad", "nativeExpresInterstitialAdRenderSuccess"), scriptCalls());
    }

    @Test
    public void pangleFullScreenVideoIsShownAsSoonAsItLoads() {
        AppActivity.loadFullScreenAd("full-slot");
        // No show call is made here; the expected list runs on to the close from the load alone.
        assertEquals(List.of("fullscreenDataLoadSuccess", "fullscreenWillVisible", "fullscreenPlaySuccess",
                "fullscreenDidClose"), scriptCalls());
    }

    @Test
    public void pangleRewardVideoIsShownAsSoonAsItLoads() {
        AppActivity.loadBUAd("reward-slot");
        assertEquals(List.of("rewardVideoLoadSuccess", "rewardWillVisible", "rewardPlaySuccess",
                "rewardedVideoAdDidClose"), scriptCalls());
    }

    @Test
    public void gdtInterstitialLoadsShowsAndReloadsOnClose() {
        AppActivity.loadGDTInsertAD("gdt-pos");
        assertEquals(List.of("unifiedInterstitialSuccessToLoadAd"), scriptCalls());

        AppActivity.showGDTInsertAD("gdt-pos");
        // The show answers onADOpened, onADExposure and onADClosed in that order, mapped to the
        // first three names; the close then reloads the position.
        assertEquals(List.of("unifiedInterstitialWillPresentScreen", "unifiedInterstitialDidPresentScreen",
                "unifiedInterstitialAdDidDismissFullScreenModal", "unifiedInterstitialSuccessToLoadAd"), scriptCalls());
    }

    @Test
    public void gdtInterstitialShownBeforeAnyLoadAsksToLoadFirst() {
        AppActivity.showGDTInsertAD("gdt-pos");
        assertEquals("请加载广告后再进行展示 ！ ", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(), scriptCalls());
    }

    @Test
    public void gdtRewardVideoIsShownAsSoonAsItLoads() {
        AppActivity.loadGDTRewardAd("gdt-reward-pos");
        // Two calls come from the load (onADLoad, onVideoCached) and five from the show: show,
        // expose, reward, complete, close.
        assertEquals(List.of("gdtRewardVideoDidLoad", "gdtRewardVideoAdDidLoad", "gdtRewardVideoWillVisible",
                "gdtRewardVideoDidExposed", "gdtRewardVideoAdDidRewardEffective", "gdtRewardVideoAdDidPlayFinish",
                "gdtRewardVideoAdDidClose"), scriptCalls());
    }

    @Test
    public void sigmobRewardVideoIsShownAsSoonAsItLoads() {
        // Any placement id loads, since the SigMob load here never fails.
        AppActivity.loadSigReward("any");
        assertEquals(List.of("sigmobonVideoAdServerDidSuccess", "sigmobonVideoAdLoadSuccess", "sigmobonVideoAdPlayStart",
                "sigmobonVideoAdClosedWithInfo"), scriptCalls());
    }

    @Test
    public void loadErrorsReachTheScript() {
        // Empty ids make the Pangle and GDT loads fail; each load posts one task, so the errors
        // arrive in call order.
        AppActivity.loadCSJInsertAD("");
        AppActivity.loadGDTInsertAD("");
        AppActivity.loadGDTRewardAd("");
        assertEquals(List.of("nativeExpresInterstitialAd", "unifiedInterstitialFailToLoadAd",
                "gdtRewardVideoAdDidFailWithError"), scriptCalls());
    }
}
