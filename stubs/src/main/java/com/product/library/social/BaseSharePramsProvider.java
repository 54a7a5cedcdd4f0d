/* Stand-in for the app maker's social module's BaseSharePramsProvider: turns a ShareEntity into ShareSDK params per platform. */
package com.product.library.social;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public abstract class BaseSharePramsProvider<T extends ShareEntity> {
    protected T shareEntity;

    public BaseSharePramsProvider(Context context, T shareEntity) {
        this.shareEntity = shareEntity;
    }

    public abstract Platform.ShareParams getParamsQQ();

    public abstract Platform.ShareParams getParamsWeChat();

    public abstract Platform.ShareParams getParamsWeChatMoments();

    public abstract Platform.ShareParams getParamsWeChatImages();

    public abstract Platform.ShareParams getParamsSina();

    public abstract String getParamsMore();
}
