/*
 * Supplies share content for the ShareEntity interface from a nickname, an invite URL, a file and
 * two sizes, all fixed at construction. The title comes from the app name and the text embeds the
 * nickname. Both URL methods return the invite URL.
 */
package com.dorrerio.very.pet.entities;

import com.dorrerio.very.pet.application.App;
import com.dorrerio.very.pet.utils.CommonUtil;
import com.leo.afbaselibrary.utils.AFUtil;
import com.product.library.social.ShareEntity;

import java.io.File;

public class MyQrShareEntity implements ShareEntity {
    private String nick;
    private String inviteUrl;
    private File file;
    private int width;
    private int height;

    public MyQrShareEntity(String nick, String inviteUrl, File file, int width, int height) {
        this.nick = nick;
        this.inviteUrl = inviteUrl;
        this.file = file;
        this.width = width;
        this.height = height;
    }

    public File getFile() {
        return file;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public String getShareTitle() {
        return AFUtil.getAppName(App.getContext());
    }

    @Override
    public String getShareText() {
        // The nickname fills the %s slot of a fixed Chinese sentence after passing through
        // CommonUtil.getNotNullStr.
        return String.format("%s邀请你一起来养宠物，省钱还赚钱，天天能提现，本地生活优惠券发不停", CommonUtil.getNotNullStr(nick));
    }

    @Override
    public String getShareTitleUrl() {
        return CommonUtil.getNotNullStr(inviteUrl);
    }

    @Override
    public String getShareSiteUrl() {
        return CommonUtil.getNotNullStr(inviteUrl);
    }

    /**
     * No image array, data or URL is offered, so callers get null from all three of these methods.
     */
    @Override
    public String[] getShareImageArray() {
        return null;
    }

    @Override
    public Integer getShareImageData() {
        return null;
    }

    @Override
    public String getShareImageUrl() {
        return null;
    }
}
