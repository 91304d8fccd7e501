/*
 * Robolectric tests that launch the game through Launcher and call into GameMainActivity. They
 * check what the Java side sends to Unity, shows as toasts and starts. sent() settles the looper
 * and keeps only the MobrainManager messages, reduced to their method names, so each assertion
 * compares callbacks in order as a space-separated list. Ads are driven by tapping the placeholder
 * texts: "AD" clicks an ad and "Close" dismisses it. The update tests serve the APK, or fail to
 * serve it, from a local HTTP server.
 */
package com.zentafen.fruits;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.msdk.api.TTMediationAdSdk;
import com.sun.net.httpserver.HttpServer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    /**
     * These are the two permissions the update path asks for, in this order; the denied test
     * compares the exact array.
     */
    private static final String[] STORAGE = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    private GameMainActivity game;

    @Before
    public void launch() throws Exception {
        // configLoaded is static, so without this reset a config loaded in one test would let the
        // next test's loads run before InitSDK.
        ReflectionHelpers.setStaticField(TTMediationAdSdk.class, "configLoaded", false); // each test starts before InitSDK
        game = Launcher.launch();
    }

    /** What MobrainManager was sent since the last look. */
    private static String sent() throws Exception {
        // The prefix "unity: MobrainManager." is 22 characters long, and the last 2 drop the "()"
        // left by an empty argument; for example, "unity: MobrainManager.OnFeedAdShow()" becomes
        // "OnFeedAdShow".
        return Launcher.settle().stream().filter(s -> s.startsWith("unity: MobrainManager."))
                .map(s -> s.substring(22, s.length() - 2)).collect(Collectors.joining(" "));
    }

    @Test
    public void launchOpensTheGameOverTheUnityPlayerWithItsManagers() {
        // The Unity player is the first child of the content view, so anything added later, such
        // as the feed ad, sits over it.
        assertSame(game.UnityPlayerInstance, ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0));
        assertTrue(game.RewardVideoManager.activity == game && game.FeedManager.activity == game && game.InterstitialManager.activity == game);
    }

    @Test
    public void rewardVideoAskedBeforeInitLoadsOnceInitHasRun() throws Exception {
        game.ShowRewardVideo();
        // Showing before any load only gives a toast, and nothing is sent to Unity.
        assertEquals(List.of("toast: 请先加载广告"), Launcher.settle());
        game.LoadAndShowRewardVideo();
        // Before InitSDK the load waits on the config callback, so Unity hears nothing yet.
        assertEquals("", sent());
        game.InitSDK();
        // InitSDK releases the waiting load, and the ad is then shown straight away.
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
        // The ad is asked for before InitSDK, so its load is deferred until the config arrives.
        game.ShowFeedAd();
        game.InitSDK();
        assertEquals("OnFeedAdLoad OnFeedAdShow", sent());
        Launcher.tap("AD");
        assertEquals("OnFeedAdClick", sent());
        game.CloseFeedAd();
        // Once the feed view is removed, only the Unity player is left in the content view.
        assertEquals(1, content.getChildCount());
    }

    @Test
    public void requestPermissionAsksOnlyForWhatIsNotGranted() {
        // With READ_PHONE_STATE already granted, only the location permission is missing and gets
        // requested.
        shadowOf(game.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE");
        game.RequestPermission();
        assertArrayEquals(new String[]{"android.permission.ACCESS_COARSE_LOCATION"}, shadowOf(game).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void showSplashOpensTheSplashScreenWithItsAdUnit() throws Exception {
        game.ShowSplash();
        // The intent carries no data, so settle prints its extras, which hold the splash ad unit.
        assertTrue(Launcher.settle().get(0).endsWith("/com.bytedance.ad.sdk.mediation.SplashActivity (has extras) } Bundle[{ad_unit_id=YOUR_SPLASH_AD_UNIT_ID}]"));
    }

    @Test
    public void destroyedGameLoadsNoAdsOnceInitHasRun() throws Exception {
        game.LoadAndShowRewardVideo();
        game.ShowFeedAd();
        game.LoadInterstitialAdsAndShow();
        // Destroying the only running activity before InitSDK must leave no pending load to fire
        // afterwards: no message, toast or started screen.
        Launcher.running.get(0).pause().stop().destroy();
        game.InitSDK();
        assertEquals(List.of(), Launcher.settle());
    }

    /** Serves "apk" at /game.apk, asks for the update from path and returns its screen. */
    private Activity update(String path) throws Exception {
        // Port 0 lets the system choose a free port, which is read back through getAddress to
        // build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/game.apk", exchange -> {
            // A content length of 3 matches the three bytes of "apk" written next.
            exchange.sendResponseHeaders(200, 3);
            exchange.getResponseBody().write("apk".getBytes());
            exchange.close();
        });
        server.start();
        game.UpdateAPK("http://127.0.0.1:" + server.getAddress().getPort() + path, "New fruits", "com.zentafen.fruits");
        Launcher.settle();
        // Returns the activity that settle started last, which is the update screen the game
        // opened.
        return Launcher.running.get(Launcher.running.size() - 1).get();
    }

    @Test
    public void updateDownloadsTheApkAndHandsItToTheInstaller() throws Exception {
        shadowOf(game.getApplication()).grantPermissions(STORAGE);
        // No context serves /missing.apk, so the server answers 404 and the download shows that
        // status in a toast.
        update("/missing.apk");
        Launcher.tap("更新");
        assertEquals(List.of("toast: 下载失败: HTTP 404"), Launcher.settle());
        update("/game.apk");
        assertEquals("New fruits", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        Launcher.tap("更新");
        // The first line settle reports after the tap is the installer intent that the download
        // started.
        String install = Launcher.settle().get(0);
        assertEquals("apk", Files.readString(new File(game.getExternalFilesDir(null), "Game.apk").toPath()));
        assertTrue(install, install.matches("started: Intent \\{ act=android.intent.action.VIEW .*typ=application/vnd.android.package-archive.*/Game.apk"));
    }

    @Test
    public void updateWithStorageDeniedOpensTheAppSettings() throws Exception {
        Activity update = update("/game.apk");
        ShadowActivity.PermissionsRequest request = shadowOf(update).getLastRequestedPermission();
        assertArrayEquals(STORAGE, request.requestedPermissions);
        // A result of -1 is PackageManager.PERMISSION_DENIED, given here for both permissions.
        update.onRequestPermissionsResult(request.requestCode, STORAGE, new int[]{-1, -1});
        // A denial opens the system's app details settings for the package named in the URI.
        assertEquals("package:com.zentafen.fruits", shadowOf(update).getNextStartedActivity().getDataString());
        assertEquals("请允许更新权限", ShadowToast.getTextOfLatestToast());
    }
}
