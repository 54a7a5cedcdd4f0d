/*
 * A stateless singleton that every screen uses to open login, show the task reward dialog and
 * route a tapped message or life banner. Each target screen reads the extras under its own keys,
 * and "value_1" carries an int, a boolean or a long depending on which screen opens. A value
 * changed here must match what that screen reads.
 */
package com.dorrerio.very.pet.utils;

import android.os.Bundle;
import android.text.TextUtils;

import com.dorrerio.very.pet.constants.Constants;
import com.dorrerio.very.pet.entities.LifeBannerEntity;
import com.dorrerio.very.pet.entities.MessageEntity;
import com.dorrerio.very.pet.uis.activities.life.LifeShopDetailsActivity;
import com.dorrerio.very.pet.uis.activities.merchants.MerchantsInfoActivity;
import com.dorrerio.very.pet.uis.activities.operate.MessageDetailsActivity;
import com.dorrerio.very.pet.uis.activities.password.LoginActivity;
import com.dorrerio.very.pet.uis.activities.user.AdvertisionActivity;
import com.dorrerio.very.pet.uis.activities.user.ExchangeRecordActivity;
import com.dorrerio.very.pet.uis.dialogs.TaskSuccessDialog;
import com.leo.afbaselibrary.uis.activities.BaseActivity;

/**
 * Shared navigation: login, the task reward popup, and where a message or a life banner leads.
 */
public class JumpUtils {
    private static final JumpUtils INSTANCE = new JumpUtils();

    public static JumpUtils getInstance() {
        return INSTANCE;
    }

    private JumpUtils() {
    }

    /** Without "value_1" the login screen restarts MainActivity once signed in. */
    public void openLoginActivity(BaseActivity activity) {
        activity.startActivity(LoginActivity.class);
    }

    public void openTaskSuccessDialog(BaseActivity activity, Constants.TaskSuccessDialogType type, long coin, boolean hasDouble) {
        new TaskSuccessDialog(activity).show(type, coin, hasDouble);
    }

    /**
     * Opens what a message is about: the merchant centre for SHOP, the withdrawal records for
     * WITHDRAW, else its details. The callers mark it read.
     */
    public void onMessageClick(BaseActivity activity, MessageEntity message) {
        Bundle bundle = new Bundle();
        // Types are compared ignoring case. A null type matches neither branch and opens the
        // details screen.
        if ("SHOP".equalsIgnoreCase(message.getType())) {
            activity.startActivity(MerchantsInfoActivity.class);
        } else if ("WITHDRAW".equalsIgnoreCase(message.getType())) {
            // ExchangeRecordActivity reads value_1 as an int here, while MessageDetailsActivity
            // below reads the same key as a boolean, with the message id under value_3.
            bundle.putInt("value_1", 1);
            activity.startActivity(ExchangeRecordActivity.class, bundle);
        } else {
            bundle.putBoolean("value_1", true);
            bundle.putLong("value_3", message.getMessageId());
            activity.startActivity(MessageDetailsActivity.class, bundle);
        }
    }

    /** A SHOP banner opens the shop, a WEB banner its page; other banners do nothing. */
    public void onBannerClick(BaseActivity activity, LifeBannerEntity banner) {
        if (banner == null || TextUtils.isEmpty(banner.getRelatedType())) {
            return;
        }
        Bundle bundle = new Bundle();
        // Upper-casing lets "shop" or "web" match. A switch without default means any other type
        // returns without navigating.
        switch (banner.getRelatedType().toUpperCase()) {
            case "SHOP":
                bundle.putLong("value_1", banner.getRelatedId());
                activity.startActivity(LifeShopDetailsActivity.class, bundle);
                break;
            case "WEB":
                bundle.putString("title", "广告");
                // The url from getWeb is passed on as it is, even when it is null or empty.
                bundle.putString("url", banner.getWeb());
                activity.startActivity(AdvertisionActivity.class, bundle);
                break;
        }
    }
}
