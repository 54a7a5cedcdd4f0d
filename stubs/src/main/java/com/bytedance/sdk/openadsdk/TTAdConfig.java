/* Stand-in for the ByteDance ad SDK's TTAdConfig: the start-up settings (the stand-in reads none of them). */
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    public static class Builder {
        public Builder appId(String appId) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig();
        }
    }
}
