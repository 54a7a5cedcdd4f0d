/*
 * Static screen that shows the game-instructions layout under its own title, with back-swipe
 * behaviour coming from its base class.
 */
package com.dorrerio.very.pet.uis.activities.operate;

import android.os.Bundle;

import com.dorrerio.very.pet.R;
import com.leo.afbaselibrary.uis.activities.BaseSwipeBackActivity;

/**
 * 游戏玩法
 */

public class GamePlayActivity extends BaseSwipeBackActivity {

    @Override
    public int getContentViewId() {
        return R.layout.activity_game_play;
    }

    @Override
    protected String getTitleText() {
        return "怎么玩";
    }

    /**
     * No views are bound or set up here; the screen is just the inflated layout.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {

    }
}
