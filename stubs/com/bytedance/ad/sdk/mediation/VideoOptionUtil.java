// Ad SDK stand-in: the demo's video options.
package com.bytedance.ad.sdk.mediation;

import com.bytedance.msdk.api.TTVideoOption;

public class VideoOptionUtil {
    public static TTVideoOption getTTVideoOption() {
        return new TTVideoOption.Builder().setMuted(true).build();
    }
}
