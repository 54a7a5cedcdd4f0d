/*
 * Shows a formatted coin count and briefly pulses the text larger whenever a new count exceeds the
 * previous one. setCoinNum records the last count in oldCoin, and addCoinNum adds to that value,
 * so addCoinNum has no effect until setCoinNum has been called once.
 */
package com.dorrerio.very.pet.uis.widgets.animate;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import com.dorrerio.very.pet.uis.widgets.NumberTextView;
import com.dorrerio.very.pet.utils.CommonUtil;

public class CoinTextView extends NumberTextView {
    private Long oldCoin;

    public CoinTextView(Context context) {
        super(context);
    }

    public CoinTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoinTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public synchronized void setCoinNum(long coinNum) {
        setText(CommonUtil.getCoinText(coinNum));
        // The first call only sets a baseline. Equal or lower counts update the text without a
        // pulse; for example, 100 then 105 pulses, but 105 then 90 does not.
        if (oldCoin != null && coinNum > oldCoin) {
            startScaleAnimator();
        }
        oldCoin = coinNum;
    }

    public void addCoinNum(long coinNum) {
        if (oldCoin != null) {
            setCoinNum(oldCoin + coinNum);
        }
    }

    private void startScaleAnimator() {
        // Scales both axes together, 1 → 1.2 → 1, over one second.
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(this, "scaleX", 1f, 1.2f, 1f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(this, "scaleY", 1f, 1.2f, 1f);
        animatorSet.setDuration(1000L);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.play(animatorX).with(animatorY);
        animatorSet.start();
    }

}
