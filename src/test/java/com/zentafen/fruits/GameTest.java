package com.zentafen.fruits;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import com.bytedance.msdk.api.TTMediationAdSdk;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    private GameMainActivity game;

    @Before
    public void launch() throws Exception {
        ReflectionHelpers.setStaticField(TTMediationAdSdk.class, "configLoaded", false); // each test starts before InitSDK
        game = Launcher.launch();
    }

    /** What MobrainManager was sent since the last look. */
    private static String sent() throws Exception {
        return Launcher.settle().stream().filter(s -> s.startsWith("unity: MobrainManager."))
                .map(s -> s.substring(22, s.length() - 2)).collect(Collectors.joining(" "));
    }

    @Test
    public void launchOpensTheGameOverTheUnityPlayerWithItsManagers() {
        assertSame(game.UnityPlayerInstance, ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0));
        assertTrue(game.RewardVideoManager.activity == game && game.FeedManager.activity == game && game.InterstitialManager.activity == game);
    }

    @Test
    public void rewardVideoAskedBeforeInitLoadsOnceInitHasRun() throws Exception {
        game.ShowRewardVideo();
        assertEquals(List.of("toast: 请先加载广告"), Launcher.settle());
        game.LoadAndShowRewardVideo();
        assertEquals("", sent());
        game.InitSDK();
        assertEquals("OnRewardVideoAdLoad OnRewardAdShow", sent());
        Launcher.tap("Close");
        assertEquals("OnRewardAdComplete OnRewardAdVerify OnRewardAdClosed", sent());
    }

    @Test
    public void interstitialShowsAndReportsClickAndClose() throws Exception {
        game.InitSDK();
        game.LoadInterstitialAdsAndShow();
        assertEquals("OnInterstitialAdShow OnInterstitialAdLoad", sent());
        Launcher.tap("AD");
        Launcher.tap("Close");
        assertEquals("OnInterstitialAdClick OnInterstitialAdClosed", sent());
    }

    @Test
    public void feedAdShowsOverTheGameUntilClosed() throws Exception {
        ViewGroup content = game.findViewById(android.R.id.content);
        game.ShowFeedAd();
        game.InitSDK();
        assertEquals("OnFeedAdLoad OnFeedAdShow", sent());
        Launcher.tap("AD");
        assertEquals("OnFeedAdClick", sent());
        game.CloseFeedAd();
        assertEquals(1, content.getChildCount());
    }

    @Test
    public void requestPermissionAsksOnlyForWhatIsNotGranted() {
        shadowOf(game.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE");
        game.RequestPermission();
        assertArrayEquals(new String[]{"android.permission.ACCESS_COARSE_LOCATION"}, shadowOf(game).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void showSplashOpensTheSplashScreenWithItsAdUnit() throws Exception {
        game.ShowSplash();
        assertTrue(Launcher.settle().get(0).endsWith("/com.bytedance.ad.sdk.mediation.SplashActivity (has extras) } Bundle[{ad_unit_id=YOUR_SPLASH_AD_UNIT_ID}]"));
    }

    @Test
    public void destroyedGameLoadsNoAdsOnceInitHasRun() throws Exception {
        game.LoadAndShowRewardVideo();
        game.ShowFeedAd();
        game.LoadInterstitialAdsAndShow();
        Launcher.running.get(0).pause().stop().destroy();
        game.InitSDK();
        assertEquals(List.of(), Launcher.settle());
    }
}
