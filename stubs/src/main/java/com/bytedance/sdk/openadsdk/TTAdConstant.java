/* Stand-in for the ByteDance ad SDK's TTAdConstant: the interaction type the app checks. */
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    int INTERACTION_TYPE_DOWNLOAD = 4;
}
