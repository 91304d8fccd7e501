// Ad SDK stand-in.
package com.bytedance.msdk.api.nativeAd;

public interface TTNativeAdListener {
    void onAdClick();
    void onAdShow();
}
