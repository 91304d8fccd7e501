// Ad SDK stand-in: an interstitial is the placeholder.
package com.bytedance.msdk.api.interstitial;

import android.app.Activity;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTBaseAd;

public class TTInterstitialAd extends TTBaseAd {
    private TTInterstitialAdListener listener;

    public TTInterstitialAd(Activity activity, String adUnitId) { super(activity, adUnitId); }
    /**
     * Never calls onInterstitialLoadFail, which the SDK calls on a failed load.
     */
    public void loadAd(AdSlot adSlot, TTInterstitialAdLoadCallback callback) { load(callback::onInterstitialLoad); }
    public void setTTAdInterstitialListener(TTInterstitialAdListener listener) { this.listener = listener; }

    public void showAd(Activity activity) {
        showDialog(activity, listener::onInterstitialAdClick, listener::onInterstitialClosed);
        listener.onInterstitialShow();
    }
}
