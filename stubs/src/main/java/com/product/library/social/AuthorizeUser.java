/* Stand-in for the app maker's social module's AuthorizeUser: the user a platform login returns. */
package com.product.library.social;

public class AuthorizeUser {
    private final String username, nickname, headimgurl, plat_form;

    AuthorizeUser(String username, String nickname, String headimgurl, String plat_form) {
        this.username = username;
        this.nickname = nickname;
        this.headimgurl = headimgurl;
        this.plat_form = plat_form;
    }

    /** The platform's user id (the WeChat openid). */
    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getPlat_form() {
        return plat_form;
    }
}
