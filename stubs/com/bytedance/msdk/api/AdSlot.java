// Ad SDK stand-in: an ad request (its settings go unused).
package com.bytedance.msdk.api;

import java.util.Map;

public class AdSlot {
    public static class Builder {
        /**
         * The setters drop their values; the SDK's builder keeps them for the request.
         */
        public Builder setTTVideoOption(TTVideoOption option) { return this; }
        public Builder setRewardName(String name) { return this; }
        public Builder setRewardAmount(int amount) { return this; }
        public Builder setUserID(String userId) { return this; }
        public Builder setAdStyleType(int type) { return this; }
        public Builder setCustomData(Map<String, String> data) { return this; }
        public Builder setOrientation(int orientation) { return this; }
        public Builder setImageAdSize(int width, int height) { return this; }
        public AdSlot build() { return new AdSlot(); }
    }
}
