// Ad SDK stand-in: a feed ad; its view is the placeholder, which reports its show when it reaches a window.
package com.bytedance.msdk.api.nativeAd;

import android.app.Activity;
import android.view.View;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTBaseAd;

public class TTUnifiedNativeAd extends TTBaseAd {
    private TTNativeAdListener listener;

    public TTUnifiedNativeAd(Activity activity, String adUnitId) { super(activity, adUnitId); }
    /**
     * adSlot is ignored and onAdLoadedFail is never called, unlike the SDK, which reports failed
     * loads there.
     */
    public void loadAd(AdSlot adSlot, TTNativeAdLoadCallback callback) { load(callback::onAdLoaded); }
    public void setTTNativeAdListener(TTNativeAdListener listener) { this.listener = listener; }

    public View getExpressView() {
        View view = placeholder(activity, adUnitId);
        view.setOnClickListener(v -> listener.onAdClick());
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            public void onViewAttachedToWindow(View v) { listener.onAdShow(); }
            public void onViewDetachedFromWindow(View v) {}
        });
        return view;
    }
}
