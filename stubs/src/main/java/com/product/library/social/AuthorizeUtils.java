/*
 * Stand-in for the app maker's social module's AuthorizeUtils: WeChat login answers the user of
 * JVM system property "social.wechat.user" ("openid|nickname|avatarUrl") with platform
 * "TENCENT_WEI_XIN"; unset, it reports onError().
 */
package com.product.library.social;

import android.app.Activity;

public class AuthorizeUtils {
    public interface AuthorizeListener {
        void onComplete(AuthorizeUser user);

        void onError();
    }

    private AuthorizeListener listener;

    /** The second argument (passed as null by the app) is not used. */
    public AuthorizeUtils(Activity activity, Object options) {
    }

    public void setAuthorizeListener(AuthorizeListener listener) {
        this.listener = listener;
    }

    public void authWechat() {
        String setting = System.getProperty("social.wechat.user");
        if (setting == null) {
            listener.onError();
            return;
        }
        String[] f = setting.split("\\|", -1);
        listener.onComplete(new AuthorizeUser(f[0], f[1], f[2], "TENCENT_WEI_XIN"));
    }
}
