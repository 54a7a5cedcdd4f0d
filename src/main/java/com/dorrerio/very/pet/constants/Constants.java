/*
 * Holds app-wide constants and enums: tab labels, login and agreement types, pet figure tiers with
 * their drawables, voucher, merchant and goods states, interaction and sort types, and ad slot
 * settings. Most enums pair each constant name with a display label. Several also offer a static
 * lookup that compares a string with the constant names, ignoring case, and returns the matching
 * label, or an empty string when nothing matches. FigureLevel maps a numeric pet level onto one of
 * eighteen odd-numbered tiers, and each tier carries a cover image for each of the four
 * interactions plus an icon. The only mutable state is the alias field of the enums that expose
 * setters.
 */
package com.dorrerio.very.pet.constants;

import android.support.annotation.DrawableRes;

import com.dorrerio.very.pet.R;
import com.dorrerio.very.pet.others.NameImplementation;

/**
 * Fields declared in an interface are implicitly public static final, so every value below is a
 * compile-time constant that any class can read as Constants.X.
 */
public interface Constants {
    /**
     * Declared as float even though it is written as a whole number, so it can be passed directly
     * where a float zoom value is expected.
     */
    float MAP_DEFAULT_ZOOM_LEVEL = 15;

    boolean OssAuth_LOG_PRINT = true;

    int TTAdAppId = 5100143;

    /**
     * Nested interface used as a namespace, so the three tab labels are reached as
     * Constants.MainTab.Pet and so on.
     */
    interface MainTab {
        String Pet = "宠物";
        String Life = "惠生活";
        String Mine = "我的";
    }

    enum LoginType {
        WX, QQ, WB
    }

    enum AgreementType {
        AGREEMENT("用户协议"),
        ABOUT("关于我们"),
        PRIVACY("隐私政策"),
        GAMEPLAY("怎么玩"),
        COOPERATION_AGREEMENT("合作协议"),
        EXEMPTION_AGREEMENT("免责协议");
        private String alias;

        AgreementType(String alias) {
            this.alias = alias;
        }

        public String getAlias() {
            return alias;
        }

        /**
         * Looks up by constant name, not by label, ignoring case: "privacy" and "PRIVACY" both
         * return PRIVACY's alias. A null or unknown value matches nothing, because
         * equalsIgnoreCase(null) is false, so the method returns "".
         */
        public static String getAgreementNameByValue(String value) {
            for (AgreementType item : AgreementType.values()) {
                if (item.name().equalsIgnoreCase(value)) {
                    return item.getAlias();
                }
            }
            return "";
        }
    }


    enum SexEnum {
        F("女"), M("男");

        private String alias;

        SexEnum(String alias) {
            this.alias = alias;
        }

        public String getAlias() {
            return alias;
        }

        /**
         * Static overload of the instance getAlias: it resolves a name such as "m" to M's label
         * and returns "" for null or any other string.
         */
        public static String getAlias(String state) {
            for (SexEnum item : SexEnum.values()) {
                if (item.name().equalsIgnoreCase(state)) {
                    return item.getAlias();
                }
            }
            return "";
        }
    }

    enum FigureLevel {
        LEVEL_1(1, R.drawable.ic_pet_cover_level_1, R.drawable.ic_pet_play_level_1, R.drawable.ic_pet_bath_level_1, R.drawable.ic_pet_walk_level_1, R.drawable.ic_pet_feed_level_1, R.drawable.ic_pet_icon_level_1),
        LEVEL_3(3, R.drawable.ic_pet_cover_level_3, R.drawable.ic_pet_play_level_3, R.drawable.ic_pet_bath_level_3, R.drawable.ic_pet_walk_level_3, R.drawable.ic_pet_feed_level_3, R.drawable.ic_pet_icon_level_3),
        LEVEL_5(5, R.drawable.ic_pet_cover_level_5, R.drawable.ic_pet_play_level_5, R.drawable.ic_pet_bath_level_5, R.drawable.ic_pet_walk_level_5, R.drawable.ic_pet_feed_level_5, R.drawable.ic_pet_icon_level_5),
        LEVEL_7(7, R.drawable.ic_pet_cover_level_7, R.drawable.ic_pet_play_level_7, R.drawable.ic_pet_bath_level_7, R.drawable.ic_pet_walk_level_7, R.drawable.ic_pet_feed_level_7, R.drawable.ic_pet_icon_level_7),
        LEVEL_9(9, R.drawable.ic_pet_cover_level_9, R.drawable.ic_pet_play_level_9, R.drawable.ic_pet_bath_level_9, R.drawable.ic_pet_walk_level_9, R.drawable.ic_pet_feed_level_9, R.drawable.ic_pet_icon_level_9),
        LEVEL_11(11, R.drawable.ic_pet_cover_level_11, R.drawable.ic_pet_play_level_11, R.drawable.ic_pet_bath_level_11, R.drawable.ic_pet_walk_level_11, R.drawable.ic_pet_feed_level_11, R.drawable.ic_pet_icon_level_11),
        LEVEL_13(13, R.drawable.ic_pet_cover_level_13, R.drawable.ic_pet_play_level_13, R.drawable.ic_pet_bath_level_13, R.drawable.ic_pet_walk_level_13, R.drawable.ic_pet_feed_level_13, R.drawable.ic_pet_icon_level_13),
        LEVEL_15(15, R.drawable.ic_pet_cover_level_15, R.drawable.ic_pet_play_level_15, R.drawable.ic_pet_bath_level_15, R.drawable.ic_pet_walk_level_15, R.drawable.ic_pet_feed_level_15, R.drawable.ic_pet_icon_level_15),
        LEVEL_17(17, R.drawable.ic_pet_cover_level_17, R.drawable.ic_pet_play_level_17, R.drawable.ic_pet_bath_level_17, R.drawable.ic_pet_walk_level_17, R.drawable.ic_pet_feed_level_17, R.drawable.ic_pet_icon_level_17),
        LEVEL_19(19, R.drawable.ic_pet_cover_level_19, R.drawable.ic_pet_play_level_19, R.drawable.ic_pet_bath_level_19, R.drawable.ic_pet_walk_level_19, R.drawable.ic_pet_feed_level_19, R.drawable.ic_pet_icon_level_19),
        LEVEL_21(21, R.drawable.ic_pet_cover_level_21, R.drawable.ic_pet_play_level_21, R.drawable.ic_pet_bath_level_21, R.drawable.ic_pet_walk_level_21, R.drawable.ic_pet_feed_level_21, R.drawable.ic_pet_icon_level_21),
        LEVEL_23(23, R.drawable.ic_pet_cover_level_23, R.drawable.ic_pet_play_level_23, R.drawable.ic_pet_bath_level_23, R.drawable.ic_pet_walk_level_23, R.drawable.ic_pet_feed_level_23, R.drawable.ic_pet_icon_level_23),
        LEVEL_25(25, R.drawable.ic_pet_cover_level_25, R.drawable.ic_pet_play_level_25, R.drawable.ic_pet_bath_level_25, R.drawable.ic_pet_walk_level_25, R.drawable.ic_pet_feed_level_25, R.drawable.ic_pet_icon_level_25),
        LEVEL_27(27, R.drawable.ic_pet_cover_level_27, R.drawable.ic_pet_play_level_27, R.drawable.ic_pet_bath_level_27, R.drawable.ic_pet_walk_level_27, R.drawable.ic_pet_feed_level_27, R.drawable.ic_pet_icon_level_27),
        LEVEL_29(29, R.drawable.ic_pet_cover_level_29, R.drawable.ic_pet_play_level_29, R.drawable.ic_pet_bath_level_29, R.drawable.ic_pet_walk_level_29, R.drawable.ic_pet_feed_level_29, R.drawable.ic_pet_icon_level_29),
        LEVEL_31(31, R.drawable.ic_pet_cover_level_31, R.drawable.ic_pet_play_level_31, R.drawable.ic_pet_bath_level_31, R.drawable.ic_pet_walk_level_31, R.drawable.ic_pet_feed_level_31, R.drawable.ic_pet_icon_level_31),
        LEVEL_33(33, R.drawable.ic_pet_cover_level_33, R.drawable.ic_pet_play_level_33, R.drawable.ic_pet_bath_level_33, R.drawable.ic_pet_walk_level_33, R.drawable.ic_pet_feed_level_33, R.drawable.ic_pet_icon_level_33),
        LEVEL_35(35, R.drawable.ic_pet_cover_level_35, R.drawable.ic_pet_play_level_35, R.drawable.ic_pet_bath_level_35, R.drawable.ic_pet_walk_level_35, R.drawable.ic_pet_feed_level_35, R.drawable.ic_pet_icon_level_35);

        /**
         * Numeric threshold of the tier. The lookups below depend on the constants being declared
         * in ascending level order.
         */
        private int level;
        @DrawableRes
        private int figureCover;
        @DrawableRes
        private int playCover;
        @DrawableRes
        private int bathCover;
        @DrawableRes
        private int walkCover;
        @DrawableRes
        private int feedCover;
        @DrawableRes
        private int icon;

        FigureLevel(int level, int figureCover, int playCover, int bathCover, int walkCover, int feedCover, int icon) {
            this.level = level;
            this.figureCover = figureCover;
            this.playCover = playCover;
            this.bathCover = bathCover;
            this.walkCover = walkCover;
            this.feedCover = feedCover;
            this.icon = icon;
        }

        /**
         * Matches only an exact tier level. For example, 3 returns LEVEL_3, but 4 or any even
         * level returns null, so callers that may pass arbitrary levels should use
         * getFigureByLevel instead.
         */
        public static FigureLevel getHomologousFigure(int level) {
            for (FigureLevel figureLevel : FigureLevel.values()) {
                if (figureLevel.level == level) {
                    return figureLevel;
                }
            }
            return null;
        }

        // Highest figure whose level does not exceed the given level, clamped to the first and last figure.
        public static FigureLevel getFigureByLevel(int level) {
            FigureLevel defaultFigure = null;
            // Levels of zero or below fall under the lowest tier and are clamped to LEVEL_1
            // instead of producing null.
            if (level < FigureLevel.LEVEL_1.getLevel()) {
                return FigureLevel.LEVEL_1;
            } else if (level <= FigureLevel.LEVEL_35.getLevel()) {
                // The loop starts at index 1 because the level is already known to be at least
                // LEVEL_1's. It returns the tier just before the first tier whose level is
                // greater. Trace for 4: at i=1, 4<3 is false; at i=2, 4<5 is true, so values()[1],
                // which is LEVEL_3, is returned. For 34, i=17 (LEVEL_35) returns LEVEL_33.
                for (int i = 1; i < FigureLevel.values().length; i++) {
                    if (level < FigureLevel.values()[i].getLevel()) {
                        return FigureLevel.values()[i - 1];
                    }
                }
            } else {
                return FigureLevel.LEVEL_35;
            }
            // Reached only when the level is exactly 35: no tier is greater than 35, so the loop
            // finishes without returning and the result falls back to LEVEL_35.
            if (defaultFigure == null) {
                defaultFigure = FigureLevel.LEVEL_35;
            }
            return defaultFigure;
        }

        public int getLevel() {
            return level;
        }

        @DrawableRes
        public int getFigureCover() {
            return figureCover;
        }

        @DrawableRes
        public int getPlayCover() {
            return playCover;
        }

        @DrawableRes
        public int getBathCover() {
            return bathCover;
        }

        @DrawableRes
        public int getWalkCover() {
            return walkCover;
        }

        @DrawableRes
        public int getFeedCover() {
            return feedCover;
        }

        public int getIcon() {
            return icon;
        }
    }

    enum AuditState {
        VERIFIED("已核销"),
        WAIT("待核销"),
        EXPIRED("已过期");
        private String alias;

        AuditState(String alias) {
            this.alias = alias;
        }

        public String getAlias() {
            return alias;
        }

        /**
         * Enum constants are single shared instances, so this setter changes the label for every
         * user of that constant in the process, not just for one caller.
         */
        public void setAlias(String alias) {
            this.alias = alias;
        }

        /**
         * Same lookup pattern: a name comparison that ignores case, with "" for null or unknown
         * names.
         */
        public static String getAlias(String state) {
            for (AuditState item : AuditState.values()) {
                if (item.name().equalsIgnoreCase(state)) {
                    return item.getAlias();
                }
            }
            return "";
        }
    }

    enum InteractType {
        PLAY("玩耍"), BATH("洗澡"), WALK("遛狗"), FEED("喂养");
        private String alias;

        InteractType(String alias) {
            this.alias = alias;
        }

        /**
         * Maps 0 to 3 onto PLAY, BATH, WALK and FEED, the same order as the declarations and
         * ordinals. Any other index, such as 4 or -1, returns null.
         */
        public static InteractType getEnumByIndex(int type) {
            switch (type) {
                case 0:
                    return PLAY;
                case 1:
                    return BATH;
                case 2:
                    return WALK;
                case 3:
                    return FEED;
                default:
                    return null;
            }
        }

        public String getAlias() {
            return alias;
        }

        /**
         * Unlike getAlias, an unmatched or null name yields null rather than "", so callers must
         * null-check the result before using it.
         */
        public static InteractType getEnumByName(String name) {
            for (InteractType item : InteractType.values()) {
                if (item.name().equalsIgnoreCase(name)) {
                    return item;
                }
            }
            return null;
        }

        public static String getAlias(String state) {
            for (InteractType item : InteractType.values()) {
                if (item.name().equalsIgnoreCase(state)) {
                    return item.getAlias();
                }
            }
            return "";
        }
    }

    enum VouchersType {
        /**
         * Adds ALL on top of WAIT, VERIFIED and EXPIRED. Those three names are the same as
         * AuditState's, so one state string resolves in both enums, each with its own label.
         */
        ALL("全部"), WAIT("未使用"), VERIFIED("已使用"), EXPIRED("已过期");
        private String alias;

        VouchersType(String alias) {
            this.alias = alias;
        }

        public String getAlias() {
            return alias;
        }

        public static String getAlias(String state) {
            for (VouchersType item : VouchersType.values()) {
                if (item.name().equalsIgnoreCase(state)) {
                    return item.getAlias();
                }
            }
            return "";
        }
    }

    enum EarningsType {
        COIN("金币"), SCORE("金分");
        private String alias;

        EarningsType(String alias) {
            this.alias = alias;
        }

        public String getAlias() {
            return alias;
        }
    }

    enum AdType {
        /**
         * SPLASH is the only constant whose express flag is false and whose rewardNum is 0. Every
         * other slot has express set to true and a reward count of 1.
         */
        SPLASH("YOUR_SPLASH_AD_ID", false, "无", 0),
        SIGN_DOUBLE("YOUR_SIGN_DOUBLE_AD_ID", true, "签到翻倍奖励", 1),
        OFFLINE_DOUBLE("YOUR_OFFLINE_DOUBLE_AD_ID", true, "离线金币翻倍", 1),
        BOX_OPEN("YOUR_BOX_OPEN_AD_ID", true, "打开宝箱", 1),
        PET_INTERACT("YOUR_PET_INTERACT_AD_ID", true, "宠物互动次数", 1),
        EXP_DOUBLE("YOUR_EXP_DOUBLE_AD_ID", true, "互动经验翻倍", 1),
        VOUCHER_DISCOUNT("YOUR_VOUCHER_DISCOUNT_AD_ID", true, "代金券兑换优惠", 1),
        VOUCHER_SUCCESS("YOUR_VOUCHER_SUCCESS_AD_ID", true, "代金券兑换成功后", 1),
        BANNER("YOUR_BANNER_AD_ID", true, "banner", 1);

        /**
         * Per-slot settings fixed at construction: the ad id, the express flag, a reward label and
         * a reward count. Only getters are exposed, so these values cannot change at runtime.
         */
        private String adId;
        private boolean express;
        private String rewardName;
        private int rewardNum;

        AdType(String adId, boolean express, String rewardName, int rewardNum) {
            this.adId = adId;
            this.express = express;
            this.rewardName = rewardName;
            this.rewardNum = rewardNum;
        }

        public String getAdId() {
            return adId;
        }

        public boolean isExpress() {
            return express;
        }

        public String getRewardName() {
            return rewardName;
        }

        public int getRewardNum() {
            return rewardNum;
        }
    }

    enum RankingType {
        COIN, LEVEL
    }

    enum TaskSuccessDialogType {
        BROWSER_ONCE, BROWSER_ALL, ADVERTISING_ALL, OFFLINE_GET, OFFLINE_ADVERTISING, BOX_OPEN, SIGN_DOUBLE
    }

    enum ShopClassify {
        /**
         * Each shop category carries a label and a drawable resource for its tab icon.
         */
        DELICACY("美食", R.drawable.ic_life_tab_delicacy), RECREATION("休闲娱乐", R.drawable.ic_life_tab_recreation),
        LIVING("生活服务", R.drawable.ic_life_tab_living), SHOPPING("商场购物", R.drawable.ic_life_tab_shopping),
        OTHER("其他", R.drawable.ic_life_tab_other);

        private String alias;
        @DrawableRes
        private int icon;

        ShopClassify(String alias, int icon) {
            this.alias = alias;
            this.icon = icon;
        }

        public String getAlias() {
            return alias;
        }

        public int getIcon() {
            return icon;
        }
    }

    enum MerchantsState {
        UNCOMMITED("未提交"), AUDIO("审核中"), PASSED("已通过"), REJECT("拒绝");

        private String alias;

        MerchantsState(String alias) {
            this.alias = alias;
        }

        public String getAlias() {
            return alias;
        }

        /**
         * Same case-insensitive lookup by name, returning "" when no constant matches.
         */
        public static String getAlias(String state) {
            for (MerchantsState item : MerchantsState.values()) {
                if (item.name().equalsIgnoreCase(state)) {
                    return item.getAlias();
                }
            }
            return "";
        }
    }

    enum GoodsState {
        AUDIO("审核中"), PASSED("已通过"), REJECT("已驳回");
        private String alias;

        GoodsState(String alias) {
            this.alias = alias;
        }

        public String getAlias() {
            return alias;
        }

        /**
         * As with AuditState, this setter mutates the shared constant, so a changed label is seen
         * everywhere GoodsState is used.
         */
        public void setAlias(String alias) {
            this.alias = alias;
        }
    }

    enum VouchersState {
        REJECT("未通过"), AUDIO("审核中"), PASSED("已通过");

        private String alias;

        VouchersState(String alias) {
            this.alias = alias;
        }

        public String getAlias() {
            return alias;
        }

        /**
         * Mutates the shared constant's label for all users of VouchersState.
         */
        public void setAlias(String alias) {
            this.alias = alias;
        }
    }

    enum LifeSortType implements NameImplementation {
        RECOMMEND("推荐"), DISTANCE("离我最近"), SALES("销量最高"), PRICE("价格最低");

        private String alias;

        LifeSortType(String alias) {
            this.alias = alias;
        }

        public String getAlias() {
            return alias;
        }

        @Override
        public String getName() {
            return alias;
        }
    }
}
