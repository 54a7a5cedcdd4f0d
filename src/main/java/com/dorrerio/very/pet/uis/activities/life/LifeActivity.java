/*
 * Hosts a LifeFragment, built from the "value_1" intent extra, in the fl_content container, and
 * passes visibility changes and activity results on to it. onResume and onPause switch the
 * fragment's user-visible hint, and the first resume is skipped. Every activity result delivered
 * here is forwarded to the fragment.
 */
package com.dorrerio.very.pet.uis.activities.life;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.dorrerio.very.pet.R;
import com.dorrerio.very.pet.uis.fragments.main.LifeFragment;
import com.dorrerio.very.pet.utils.StatusBarUtil;
import com.leo.afbaselibrary.uis.activities.BaseSwipeBackActivity;

public class LifeActivity extends BaseSwipeBackActivity {
    private LifeFragment lifeFragment;
    /**
     * Stays false until the first onResume, which only sets it. Later resumes mark the fragment
     * visible again after onPause has hidden it.
     */
    private boolean notFirstIn;

    @Override
    protected String getTitleText() {
        return "惠生活";
    }

    @Override
    public int getContentViewId() {
        StatusBarUtil.setTransparent(this, false);
        return R.layout.activity_life;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        lifeFragment = LifeFragment.newParentInstance(getIntent().getStringExtra("value_1"));
        transaction.add(R.id.fl_content, lifeFragment);
        // commitAllowingStateLoss lets the add go ahead even if the activity state has already
        // been saved.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (notFirstIn) {
            if (lifeFragment != null) {
                lifeFragment.setUserVisibleHint(true);
            }
        } else {
            notFirstIn = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (lifeFragment != null) {
            lifeFragment.setUserVisibleHint(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (lifeFragment != null) {
            lifeFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
