/*
 * Loads one rewarded video at a time and forwards its life cycle to the Unity object
 * "MobrainManager". LoadRewardVideo sets the ad unit ids and the horizontal orientation. It then
 * loads at once if the mediation config is ready, or registers a config callback that loads later,
 * choosing the id by isVertical. loadAd destroys any earlier ad, builds a muted slot with the
 * reward details and custom data, and starts the load. When the video is cached, the callback
 * calls ShowRewardVideo, which shows the ad with mTTRewardedAdListener. That listener reports
 * show, click, close, complete, error, verify and skip events to Unity.
 */
package com.zentafen.fruits;

import android.app.Activity;
import android.util.Log;

import com.bytedance.ad.sdk.mediation.util.TToast;
import com.bytedance.msdk.adapter.util.Logger;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.bytedance.msdk.api.TTVideoOption;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.reward.TTRewardAd;
import com.bytedance.msdk.api.reward.TTRewardedAdListener;
import com.bytedance.msdk.api.reward.TTRewardedAdLoadCallback;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Map;

/**
 * 激励视频
 */
public class RewardVideoManager {
    private static final String TAG = "RewardVideoManager";

    /**
     * Only one ad object is kept; loadAd destroys the previous one before it creates a
     * replacement.
     */
    private TTRewardAd mttRewardAd;
    private String mVerticalCodeId;
    private String mHorizontalCodeId;
    /**
     * Set true by both onRewardVideoAdLoad and onRewardVideoCached and false on a failed load; it
     * is never cleared after a show, so ShowRewardVideo also checks isReady.
     */
    private boolean loadSuccess;
    /**
     * Chooses which id and orientation the deferred config path loads; initAdUnitId always sets it
     * false.
     */
    private boolean isVertical;
    public Activity activity;


    public void Init(Activity activity)
    {
        this.activity = activity;
    }

    public void LoadRewardVideo()
    {
        // Every call resets the ids and starts a fresh load, and because the cache callback shows
        // the ad, each load ends in a show once the video is ready.
        initAdUnitId();

    }

    public void ShowRewardVideo()
    {
        if (loadSuccess && mttRewardAd != null && mttRewardAd.isReady()) {
            // The event listener is supplied at show time, not at load time.
            mttRewardAd.showRewardAd(activity,mTTRewardedAdListener);
            Logger.e("TTMediationSDK", "adNetworkPlatformId: " + mttRewardAd.getAdNetworkPlatformId() + "   adNetworkRitId：" + mttRewardAd.getAdNetworkRitId()+ "   preEcpm: " + mttRewardAd.getPreEcpm());
        } else {
            // The isReady part is evaluated only when the ad is non-null, so this diagnostic line
            // cannot throw on a missing ad.
            Log.d(TAG, "loadSuccess=" + loadSuccess + ",mttRewardAd=" + mttRewardAd + ", mttRewardAd.isReady():" + (mttRewardAd != null && mttRewardAd.isReady()));
            TToast.show(activity, "请先加载广告");
        }
    }

    public void DestroyRewardVideo()
    {
        // The config callback is unregistered first, so no new load can start after the current ad
        // is destroyed.
        TTMediationAdSdk.unregisterConfigCallback(mSettingConfigCallback);
        if(mttRewardAd != null)
            mttRewardAd.destroy();
    }

    // 方向: 1 竖屏, 2 横屏
    private final TTSettingConfigCallback mSettingConfigCallback = new TTSettingConfigCallback() {
        @Override
        public void configLoad() {
            // On the deferred path the orientation comes from isVertical, not from the arguments
            // given to loadAdWithCallback; with isVertical false this resolves to
            // mHorizontalCodeId and 2, the same as the direct call.
            if (isVertical) {
                loadAd(mVerticalCodeId, 1);
            } else {
                loadAd(mHorizontalCodeId, 2);
            }
        }
    };

    private void initAdUnitId() {
        mHorizontalCodeId = "YOUR_REWARD_AD_UNIT_ID";
        mVerticalCodeId   = "YOUR_REWARD_AD_UNIT_ID";
        // false matches the explicit horizontal id and orientation 2 passed on the next line, so
        // the immediate and deferred paths load the same ad.
        isVertical = false;
        loadAdWithCallback(mHorizontalCodeId, 2);
    }

    private void loadAdWithCallback(String codeId, int orientation) {
        if (TTMediationAdSdk.configLoadSuccess()) {
            loadAd(codeId, orientation);
        } else {
            // The load waits for configLoad in mSettingConfigCallback.
            TTMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        }
    }

    private void loadAd(String codeId,int orientation){
        // 步骤1:创建TTRewardAd
        if(mttRewardAd != null)
            mttRewardAd.destroy();
        // A new TTRewardAd is created for each load; the callbacks below read mttRewardAd, so they
        // see this newest instance.
        mttRewardAd = new TTRewardAd(activity, codeId);

        // 步骤2:创建TTAdLoadCallback
        TTRewardedAdLoadCallback mTTAdLoadCallback = new TTRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoLoadFail(AdError adError) {
                // A failure clears the flag so that ShowRewardVideo shows the "load first" toast,
                // and it tells Unity the load failed.
                loadSuccess = false;
                Log.e(TAG, "load RewardVideo ad error : " + adError.code + ", " + adError.message);
                UnityPlayer.UnitySendMessage("MobrainManager", "OnRewardVideoAdLoadFail","");
                TToast.show(activity, "RewardVideoLoadFail！" + adError.code + ", " + adError.message);
                if (mttRewardAd != null) {
                    Log.d(TAG, "reward ad loadinfos: " + mttRewardAd.getAdLoadInfoList());
                }
            }

            /**
             * 视频资源缓存到本地的回调
             */
            @Override
            public void onRewardVideoCached() {
                // The flag is set before ShowRewardVideo is called, because that method needs it;
                // the ad is still shown only if isReady also holds.
                loadSuccess = true;

                // 视频缓存成功后展示广告
                ShowRewardVideo();
                TToast.show(activity, "激励视频素材缓存成功！");
            }

            /**
             * 视频广告加载完成的回调
             */
            @Override
            public void onRewardVideoAdLoad() {
                // This notifies Unity but does not show the ad; showing waits for
                // onRewardVideoCached.
                loadSuccess = true;
                UnityPlayer.UnitySendMessage("MobrainManager", "OnRewardVideoAdLoad","");
                if (mttRewardAd != null) {
                    Log.d(TAG, "reward ad loadinfos: " + mttRewardAd.getAdLoadInfoList());
                    TToast.show(activity, "RewardVideoAdLoadadNetworkPlatformId: " + mttRewardAd.getAdNetworkPlatformId() + "   adNetworkRitId：" + mttRewardAd.getAdNetworkRitId()+ "   preEcpm: " + mttRewardAd.getPreEcpm());
                }
            }

        };
        // 步骤3:加载广告
        TTVideoOption videoOption = new TTVideoOption.Builder()
                .setMuted(true)//默认静音
                .setAdmobAppVolume(0)
                .build();

        // Custom data keyed by the strings "pangle", "gdt" and "ks", attached to the slot through
        // setCustomData.
        Map<String, String> mediaExtra = new HashMap<>();
        mediaExtra.put("pangle", "pangle media_extra");
        mediaExtra.put("gdt", "gdt custom data");
        mediaExtra.put("ks", "ks custom data");

        // The slot combines the muted video option, a reward of 3 "金币", a fixed user id, style
        // type 1, the custom data and the orientation argument (1 or 2).
        AdSlot adSlot = new AdSlot.Builder()
                .setTTVideoOption(videoOption)
                .setRewardName("金币") // 奖励的名称
                .setRewardAmount(3) //奖励的数量
                .setUserID("user123")//用户id
                //广告样式
                .setAdStyleType(1)
                .setCustomData(mediaExtra)//自定义数据
                .setOrientation(orientation)
                .build();

        // The result arrives in mTTAdLoadCallback, which is built fresh for each load.
        mttRewardAd.loadRewardAd(adSlot, mTTAdLoadCallback);
    }


    private final TTRewardedAdListener mTTRewardedAdListener = new TTRewardedAdListener() {

        /**
         * 视频广告的展示回调
         */
        @Override
        public void onRewardedAdShow() {
            TToast.show(activity, "激励onRewardedAdShow！");
            Log.d(TAG, "onRewardedAdShow");
            UnityPlayer.UnitySendMessage("MobrainManager", "OnRewardAdShow","");
        }

        /**
         * 广告的点击回调
         */
        @Override
        public void onRewardClick() {
            Log.d(TAG, "onRewardClick");
            TToast.show(activity, "激励onRewardClick！");
            UnityPlayer.UnitySendMessage("MobrainManager", "OnRewardAdClick","");
        }

        /**
         * 视频广告的关闭回调
         */
        @Override
        public void onRewardedAdClosed() {
            Log.d(TAG, "onRewardedAdClosed");
            TToast.show(activity, "激励onRewardedAdClosed！");
            UnityPlayer.UnitySendMessage("MobrainManager", "OnRewardAdClosed","");
        }

        /**
         * 视频广告的播放完成回调
         */
        @Override
        public void onVideoComplete() {
            Log.d(TAG, "onVideoComplete");
            TToast.show(activity, "激励onVideoComplete！");
            UnityPlayer.UnitySendMessage("MobrainManager", "OnRewardAdComplete","");
        }

        /**
         * 视频广告的播放错误回调
         */
        @Override
        public void onVideoError() {
            Log.d(TAG, "onVideoError");
            UnityPlayer.UnitySendMessage("MobrainManager", "OnRewardAdError","");
        }

        /**
         * 奖励验证回调
         */
        @Override
        public void onRewardVerify(RewardItem rewardItem) {
            // Unity is told of the verification before the custom data is read; only the "gdt"
            // network's transId is logged from it.
            UnityPlayer.UnitySendMessage("MobrainManager", "OnRewardAdVerify","");
            Map<String, Object> customData = rewardItem.getCustomData();
            if (customData!=null) {
                String adnName = (String) customData.get("adnName");
                switch (adnName) {
                    case "gdt":
                        Logger.d(TAG, "rewardItem gdt: " + customData.get("transId"));
                        break;
                }
            }

            TToast.show(activity, "OnRewardVerify！");
        }

        /**
         * 视频播放过程中，用户点击"跳过"按钮的回调
         */
        @Override
        public void onSkippedVideo() {
            UnityPlayer.UnitySendMessage("MobrainManager", "OnRewardAdSkipped","");
        }

    };
}
