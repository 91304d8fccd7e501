// Ad SDK stand-in.
package com.bytedance.msdk.api.nativeAd;

import com.bytedance.msdk.api.AdError;

public interface TTNativeAdLoadCallback {
    void onAdLoaded();
    void onAdLoadedFail(AdError adError);
}
