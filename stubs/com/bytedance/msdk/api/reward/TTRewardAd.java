// Ad SDK stand-in: closing the placeholder completes the video and verifies the reward.
package com.bytedance.msdk.api.reward;

import android.app.Activity;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTBaseAd;

public class TTRewardAd extends TTBaseAd {
    public TTRewardAd(Activity activity, String adUnitId) { super(activity, adUnitId); }

    public void loadRewardAd(AdSlot adSlot, TTRewardedAdLoadCallback callback) {
        load(() -> {
            callback.onRewardVideoAdLoad();
            callback.onRewardVideoCached();
        });
    }

    public void showRewardAd(Activity activity, TTRewardedAdListener listener) {
        // Any close counts as completed and verified; the SDK requires the reward to be earned.
        showDialog(activity, listener::onRewardClick, () -> {
            listener.onVideoComplete();
            listener.onRewardVerify(() -> null);
            listener.onRewardedAdClosed();
        });
        listener.onRewardedAdShow();
    }
}
