/*
 * Shows one feed ad as a strip along the bottom of the activity. It reports the ad's load,
 * failure, show and click to the Unity object MobrainManager through UnitySendMessage. Init must
 * run first so that activity is set. LoadFeedAd then loads at once if the SDK config is ready, or
 * registers a config callback that loads when the config arrives. Each successful load first tears
 * down the previous ad and its view through Destroy, so at most one feed ad is on screen.
 */
package com.zentafen.fruits;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.bytedance.msdk.api.nativeAd.TTNativeAdListener;
import com.bytedance.msdk.api.nativeAd.TTNativeAdLoadCallback;
import com.bytedance.msdk.api.nativeAd.TTUnifiedNativeAd;
import com.unity3d.player.UnityPlayer;

/**
 * 信息流广告
 */
public class FeedManager {
    private static final String mAdUnitId = "YOUR_FEED_AD_UNIT_ID";

    /**
     * Hosts both the ad object and its view; it must be set by Init before any load, because
     * loadFeedAd builds the ad from it.
     */
    public Activity activity;
    private TTUnifiedNativeAd mFeedAd;
    private View mAdView;

    public void Init(Activity act)
    {
        this.activity = act;
    }

    public void LoadFeedAd()
    {
        if (TTMediationAdSdk.configLoadSuccess()) {
            loadFeedAd();
        } else {
            TTMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        }
    }

    public void Destroy()
    {
        // Unregistering first cancels a load that is still waiting on the config, so a closing
        // activity never gets a late ad added to it.
        TTMediationAdSdk.unregisterConfigCallback(mSettingConfigCallback);
        if (mAdView != null) {
            ((ViewGroup) mAdView.getParent()).removeView(mAdView);
            // Nulling the view makes a second Destroy skip the removal, since the view no longer
            // has a parent to leave.
            mAdView = null;
        }
        if (mFeedAd != null)
            mFeedAd.destroy();
    }

    private void loadFeedAd() {
        // Each load gets a fresh ad object, which becomes mFeedAd only once it has loaded, so a
        // failed load leaves the ad already shown untouched.
        TTUnifiedNativeAd feedAd = new TTUnifiedNativeAd(activity, mAdUnitId);
        AdSlot adSlot = new AdSlot.Builder()
                .setAdStyleType(1) //模板
                .setImageAdSize(640, 0)
                .build();
        feedAd.loadAd(adSlot, new TTNativeAdLoadCallback() {
            @Override
            public void onAdLoaded() {
                Destroy(); // 只显示一个
                mFeedAd = feedAd;
                mFeedAd.setTTNativeAdListener(mTTNativeAdListener);
                mAdView = mFeedAd.getExpressView();
                // Sent before the view is attached, so Unity hears OnFeedAdLoad ahead of the
                // OnFeedAdShow that attaching triggers.
                UnityPlayer.UnitySendMessage("MobrainManager", "OnFeedAdLoad", "");
                // The width fills the parent, the height wraps the content and the gravity is
                // BOTTOM, so the ad lies over the bottom of the game view; addContentView adds it
                // beside the Unity view rather than replacing it.
                activity.addContentView(mAdView, new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            }

            @Override
            public void onAdLoadedFail(AdError adError) {
                // The AdError is dropped, so Unity only learns that the load failed, with an empty
                // argument.
                UnityPlayer.UnitySendMessage("MobrainManager", "OnFeedAdLoadFail", "");
            }
        });
    }

    /**
     * Runs the deferred load when the config arrives; it is a single final instance so that
     * Destroy unregisters exactly the one that was registered.
     */
    private final TTSettingConfigCallback mSettingConfigCallback = new TTSettingConfigCallback() {
        @Override
        public void configLoad() {
            loadFeedAd();
        }
    };

    /**
     * Shared by every ad that loads; it forwards clicks and shows to Unity with empty arguments.
     */
    private final TTNativeAdListener mTTNativeAdListener = new TTNativeAdListener() {
        @Override
        public void onAdClick() {
            UnityPlayer.UnitySendMessage("MobrainManager", "OnFeedAdClick", "");
        }

        @Override
        public void onAdShow() {
            UnityPlayer.UnitySendMessage("MobrainManager", "OnFeedAdShow", "");
        }
    };
}
