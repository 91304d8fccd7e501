// Ad SDK stand-in: video options; the stand-in plays no video.
package com.bytedance.msdk.api;

public class TTVideoOption {
    public static class Builder {
        /**
         * The values are dropped, unlike the SDK's builder.
         */
        public Builder setMuted(boolean muted) { return this; }
        public Builder setAdmobAppVolume(float volume) { return this; }
        public TTVideoOption build() { return new TTVideoOption(); }
    }
}
