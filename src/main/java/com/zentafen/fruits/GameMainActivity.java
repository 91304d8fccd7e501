/*
 * Hosts the Unity player and acts as the bridge for ad and update features, with one manager per
 * ad format (rewarded video, feed, interstitial). onCreate builds each manager and hands it this
 * activity, and onDestroy tears them down. The public methods are thin forwards to a manager, or
 * they launch the splash and update activities. In both "load" entry points the managers
 * themselves show the ad once it is ready, so a load alone ends in a show.
 */
package com.zentafen.fruits;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.bytedance.ad.sdk.mediation.SplashActivity;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

// com.unity3d.player.UnityPlayerActivity是unity框架中的代码
public class GameMainActivity extends UnityPlayerActivity {
    private static final String TAG = "TMediationSDK_DEMO_" + GameMainActivity.class.getSimpleName();
    public static final String SPLASH_KEY = "ad_unit_id";
    public RewardVideoManager RewardVideoManager;
    public FeedManager FeedManager; // Feed广告
    public InterstitialManager InterstitialManager; //插屏
    public UnityPlayer UnityPlayerInstance;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        // Keeps the player inherited from UnityPlayerActivity in a public field so other code can
        // reach it through this activity.
        UnityPlayerInstance = mUnityPlayer;

        //奖励视频
        RewardVideoManager = new RewardVideoManager();
        // Init stores this activity in the manager, and every later load and show uses it, so Init
        // must run before any call below.
        RewardVideoManager.Init(this);


        //信息流
        FeedManager = new FeedManager();
        FeedManager.Init(this);

        //插屏
        InterstitialManager = new InterstitialManager();
        InterstitialManager.Init(this);
    }

    /**
     * The extra keys "Desc", "Url" and "PackageName" must match the names UpdateActivity reads
     * back; renaming one side leaves the other with null values.
     */
    public void UpdateAPK(String url,String desc,String packName)
    {
        Intent in = new Intent(this,UpdateActivity.class);
        in.putExtra("Desc",desc);
        in.putExtra("Url",url);
        in.putExtra("PackageName",packName);
        startActivity(in);
    }

    @Override
    protected void onDestroy() {
        // All three managers are set in onCreate, so they are non-null here; destroying them
        // unregisters any pending config callbacks before the activity goes away.
        RewardVideoManager.DestroyRewardVideo();
        FeedManager.Destroy();
        InterstitialManager.DestroyInterstitialAd();
        super.onDestroy();
    }

    public void InitSDK()
    {
        TTMediationAdSdk.initialize(this, "YOUR_APP_ID");
    }

    /**
     * 权限申请
     */
    public void RequestPermission(){
        TTMediationAdSdk.requestPermissionIfNecessary(this);
    }

    public void ShowSplash()
    {
        // ShowSplash and ShowHotSplash build the same intent, passing the splash ad unit id under
        // SPLASH_KEY.
        Intent in = new Intent(this,SplashActivity.class);
        in.putExtra(SPLASH_KEY,"YOUR_SPLASH_AD_UNIT_ID");
        startActivity(in);
    }
    //热启动开屏
    public void ShowHotSplash()
    {
        Intent in = new Intent(this,SplashActivity.class);
        in.putExtra(SPLASH_KEY,"YOUR_SPLASH_AD_UNIT_ID");
        startActivity(in);
    }

    public void LoadRewardVideo()
    {
        RewardVideoManager.LoadRewardVideo();
    }

    public void ShowRewardVideo()
    {
        RewardVideoManager.ShowRewardVideo();
    }

    public void LoadAndShowRewardVideo()
    {
        // Only a load is started here; the show happens in RewardVideoManager's
        // onRewardVideoCached, which calls ShowRewardVideo itself.
        RewardVideoManager.LoadRewardVideo();

    }

    public void ShowFeedAd()
    {
        FeedManager.LoadFeedAd();
    }

    public void CloseFeedAd()
    {
        FeedManager.Destroy();
    }

    public void LoadInterstitialAd()
    {
        InterstitialManager.LoadInterstitialAd();
    }

    public void ShowInterstitialAd()
    {
        InterstitialManager.ShowInterstitialAd();
    }

    public void LoadInterstitialAdsAndShow()
    {
        Log.e("TTMediationSDK", "LoadInterstitialAd");
        // Showing follows from InterstitialManager's onInterstitialLoad, which calls
        // ShowInterstitialAd right after a successful load.
        InterstitialManager.LoadInterstitialAd();
    }
}
