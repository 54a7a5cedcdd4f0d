/*
 * Turns a MyQrShareEntity into per-platform share parameters for the ShareSDK share flow. QQ,
 * WeChat and WeChat Moments get only the entity's local image file path. The WeChat images variant
 * sends text plus an optional array of images, while Sina sends a composed text with the file path
 * and an image URL. The "more" option returns just the site URL. Whenever the entity is null,
 * every method returns blank parameters, or an empty string for "more", instead of failing.
 */
package com.dorrerio.very.pet.others;

import android.content.Context;

import cn.sharesdk.framework.Platform;

import com.dorrerio.very.pet.entities.MyQrShareEntity;
import com.product.library.social.BaseSharePramsProvider;

public class MyQrShareParams extends BaseSharePramsProvider<MyQrShareEntity> {


    public MyQrShareParams(Context context, MyQrShareEntity shareEntity) {
        super(context, shareEntity);
    }

    @Override
    public Platform.ShareParams getParamsQQ() {
        Platform.ShareParams shareParams = new Platform.ShareParams();
        // When the entity is set, getFile() must be non-null, because getAbsolutePath is called on
        // it without a check.
        if (shareEntity!=null){
            shareParams.setShareType(2);
            shareParams.setImagePath(shareEntity.getFile().getAbsolutePath());
        }
        return shareParams;
    }

    @Override
    public Platform.ShareParams getParamsWeChat() {
        Platform.ShareParams shareParams = new Platform.ShareParams();
        if (shareEntity!=null){
            shareParams.setShareType(2);
            shareParams.setImagePath(shareEntity.getFile().getAbsolutePath());
        }
        return shareParams;
    }

    @Override
    public Platform.ShareParams getParamsWeChatMoments() {
        Platform.ShareParams shareParams = new Platform.ShareParams();
        if (shareEntity!=null){
            shareParams.setShareType(2);
            shareParams.setImagePath(shareEntity.getFile().getAbsolutePath());
        }
        return shareParams;
    }

    @Override
    public Platform.ShareParams getParamsWeChatImages() {
        Platform.ShareParams shareParams = new Platform.ShareParams();
        if (shareEntity!=null){
            shareParams.setShareType(2);
            shareParams.setText(shareEntity.getShareText());
            String[] shareImageArray = shareEntity.getShareImageArray();
            // The text is set even when no image array exists; the array is only set when present.
            if (shareImageArray!=null){
                shareParams.setImageArray(shareImageArray);
            }
        }
        return shareParams;
    }

    @Override
    public Platform.ShareParams getParamsSina() {
        Platform.ShareParams shareParams = new Platform.ShareParams();
        if (shareEntity!=null){
            // With title "A", text "B" and URL "U" this yields "A\nB\n下载链接U" ("下载链接" reads
            // "download link"); a null part is concatenated as the text "null".
            shareParams.setText(shareEntity.getShareTitle()+"\n"+shareEntity.getShareText()+
                    "\n下载链接"+ shareEntity.getShareSiteUrl());
            shareParams.setShareType(2);
            shareParams.setImagePath(shareEntity.getFile().getAbsolutePath());
            shareParams.setImageUrl(shareEntity.getShareImageUrl());
        }
        return shareParams;
    }

    @Override
    public String getParamsMore() {
        // Falls back to an empty string so callers never receive null here.
        return shareEntity!=null ? shareEntity.getShareSiteUrl() : "";
    }
}
