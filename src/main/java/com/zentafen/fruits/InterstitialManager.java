/*
 * Loads one interstitial ad and shows it as soon as it loads, reporting events to the Unity object
 * "MobrainManager" through UnitySendMessage. LoadInterstitialAd loads at once if the mediation
 * config is ready; otherwise it registers a config callback that starts the same load later. A
 * successful load sets isLoadSuccess and calls ShowInterstitialAd, which attaches the display
 * listener. Init must run first, because it sets the activity and the static Instance that the
 * listener uses to reach the UI thread.
 */
package com.zentafen.fruits;

import android.app.Activity;
import android.util.Log;

import com.bytedance.ad.sdk.mediation.VideoOptionUtil;
import com.bytedance.ad.sdk.mediation.util.TToast;
import com.bytedance.msdk.adapter.util.Logger;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.bytedance.msdk.api.interstitial.TTInterstitialAd;
import com.bytedance.msdk.api.interstitial.TTInterstitialAdListener;
import com.bytedance.msdk.api.interstitial.TTInterstitialAdLoadCallback;
import com.unity3d.player.UnityPlayer;

public class InterstitialManager {
    private static final String TAG = "InterstitialManager";

    public Activity activity;
    /**
     * Holds the manager that last ran Init; interstitialListener reaches the activity through
     * Instance rather than through its own manager.
     */
    public static InterstitialManager Instance;

    private TTInterstitialAd mInterstitialAd;
    private static final String mAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    /**
     * Set true only by onInterstitialLoad and false only by onInterstitialLoadFail, and never
     * cleared after a show, so ShowInterstitialAd also checks isReady.
     */
    private boolean isLoadSuccess;

    public void Init(Activity act)
    {
        this.activity = act;
        Instance = this;
    }

    public void LoadInterstitialAd()
    {
        if (TTMediationAdSdk.configLoadSuccess()) {
            loadInteractionAd();
        } else {
            // The load is deferred; mSettingConfigCallback.configLoad calls loadInteractionAd once
            // the config arrives.
            TTMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        }
    }

    public void ShowInterstitialAd()
    {
        // Logging is guarded because isReady cannot be called on a null ad.
        if(mInterstitialAd!=null)
            Log.e("TTMediationSDK", "isLoadSuccess="+isLoadSuccess+",mInterstitialAd.isload="+mInterstitialAd.isReady());
        // If any condition fails, nothing is shown and no message is sent to Unity, so a show
        // attempt before a load is silent.
        if (isLoadSuccess && mInterstitialAd != null && mInterstitialAd.isReady()) {
            // The listener is attached just before showAd, so the show, click and close events of
            // this ad reach Unity.
            mInterstitialAd.setTTAdInterstitialListener(interstitialListener);
            mInterstitialAd.showAd(activity);
            Logger.e("TTMediationSDK", "adNetworkPlatformId: " + mInterstitialAd.getAdNetworkPlatformId() + "   adNetworkRitId：" + mInterstitialAd.getAdNetworkRitId()+ "   preEcpm: " + mInterstitialAd.getPreEcpm());
        }
    }

    public void DestroyInterstitialAd()
    {
        // Only the config callback is removed, so a load still waiting for config will not start
        // after the activity is destroyed.
        TTMediationAdSdk.unregisterConfigCallback(mSettingConfigCallback);
    }

    /**
     * 加载插全屏视频广告
     */
    private void loadInteractionAd() {
        // 步骤1:创建TTInterstitialAd
        mInterstitialAd = new TTInterstitialAd(activity, mAdUnitId);

        // 步骤2:请求广告
        AdSlot adSlot = new AdSlot.Builder()
                //广告样式
                .setAdStyleType(1)
                //设置广告音频
                .setTTVideoOption(VideoOptionUtil.getTTVideoOption())
                //广告图片大小
                .setImageAdSize(600, 600)
                .build();
        // Each call creates a new TTInterstitialAd and replaces the earlier reference, so the
        // callbacks read whichever ad is newest.
        mInterstitialAd.loadAd(adSlot, new TTInterstitialAdLoadCallback() {
            @Override
            public void onInterstitialLoadFail(AdError adError) {
                // Clears the flag so that a later ShowInterstitialAd does nothing, then tells
                // Unity the load failed.
                isLoadSuccess = false;
                TToast.show(activity, "onInterstitialLoadFail: " + adError.code + ", " + adError.message);
                if (mInterstitialAd != null) {
                    Log.d(TAG, "ad load infos: " + mInterstitialAd.getAdLoadInfoList());
                }
                UnityPlayer.UnitySendMessage("MobrainManager", "OnInterstitialAdLoadFail","");
            }

            @Override
            public void onInterstitialLoad() {
                isLoadSuccess = true;
                Log.e(TAG, "load interaction ad success ! ");
                // The ad is shown before Unity receives OnInterstitialAdLoad, so Unity learns of
                // the load after the show has already started.
                ShowInterstitialAd();
                if (mInterstitialAd != null) {
                    Log.d(TAG, "ad load infos: " + mInterstitialAd.getAdLoadInfoList());
                    TToast.show(activity, "mInterstitialAdadNetworkPlatformId: " + mInterstitialAd.getAdNetworkPlatformId() + "   adNetworkRitId：" + mInterstitialAd.getAdNetworkRitId()+ "   preEcpm: " + mInterstitialAd.getPreEcpm());
                }
                UnityPlayer.UnitySendMessage("MobrainManager", "OnInterstitialAdLoad","");
            }

        });

    }

    /**
     * 注册config回调
     */
    private final TTSettingConfigCallback mSettingConfigCallback = new TTSettingConfigCallback() {
        @Override
        public void configLoad() {
            loadInteractionAd();
        }
    };

    TTInterstitialAdListener interstitialListener = new TTInterstitialAdListener() {
        @Override
        public void onInterstitialShow() {
            Log.d(TAG, "onInterstitialShow");
            // Each event is posted to the UI thread of Instance.activity before it is forwarded to
            // Unity.
            Instance.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    UnityPlayer.UnitySendMessage("MobrainManager", "OnInterstitialAdShow","");
                }
            });
        }

        @Override
        public void onInterstitialAdClick() {
            Log.d(TAG, "onInterstitialAdClick");
            Instance.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    UnityPlayer.UnitySendMessage("MobrainManager", "OnInterstitialAdClick","");
                }
            });
        }

        @Override
        public void onInterstitialClosed() {
            Log.d(TAG, "onInterstitialClosed");
            Instance.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    UnityPlayer.UnitySendMessage("MobrainManager", "OnInterstitialAdClosed", "");
                }
            });
        }

        // onAdOpened and onAdLeftApplication only log; Unity gets no message for them.
        @Override
        public void onAdOpened() {
            Log.d(TAG, "onAdOpened");
        }


        @Override
        public void onAdLeftApplication() {
            Log.d(TAG, "onAdLeftApplication");
        }

    };
}
