/*
 * Bottom-anchored dialog that lists handbook entries in a vertical RecyclerView and lets the user
 * pick an unlocked entry that is not already in use. The caller sets an OnUseFigureClickListener
 * and then calls show(list). show runs onCreate on the first call, loads the banner ad and fills
 * the adapter. Picking an eligible entry reports it together with the adapter and closes the
 * dialog. dismiss always releases the banner first.
 */
package com.dorrerio.very.pet.uis.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrerio.very.pet.R;
import com.dorrerio.very.pet.entities.HandbookEntity;
import com.dorrerio.very.pet.uis.adapters.HandbookAdapter;
import com.dorrerio.very.pet.utils.BannerAdUtils;
import com.leo.afbaselibrary.uis.activities.BaseActivity;
import com.leo.afbaselibrary.utils.ScreenUtil;

import java.util.List;

public class HandbookDialog extends Dialog {
    @BindView(R.id.rv_data)
    RecyclerView rvData;
    @BindView(R.id.pfl_advertising)
    FrameLayout pflAdvertising;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    private HandbookAdapter handbookAdapter;
    private BaseActivity baseActivity;

    public HandbookDialog(@Nullable BaseActivity context) {
        super(context, R.style.normal_dialog_transparent);
        this.baseActivity = context;
        setContentView(R.layout.dialog_handbook);
        Window window = getWindow();
        if (window != null) {
            // Same window sizing as the other dialogs: full width, screen height minus the status
            // bar, anchored to the bottom.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getScreenHeight(context) - ScreenUtil.getStatusBarHeight());
            window.setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        ViewGroup.LayoutParams layoutParams = flContent.getLayoutParams();
        if (layoutParams != null) {
            // The panel takes 80% of the display width, so a 1080 px wide display gives 864 px.
            layoutParams.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8f);
            flContent.setLayoutParams(layoutParams);
        }
        rvData.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is created here rather than in the constructor, so it stays null until the
        // first show runs onCreate.
        handbookAdapter = new HandbookAdapter(getContext());
        handbookAdapter.setOnItemClickListener((view, position, entity, hf) -> {
            // Locked entries and the entry already in use are ignored, and clicking them leaves
            // the dialog open.
            if (entity.isUnlock() && !entity.isUseing()) {
                if (onUseFigureClickListener != null) {
                    onUseFigureClickListener.onUseFigureClick(entity, (HandbookAdapter) hf);
                    // dismiss sits inside the null check, so with no listener set an eligible
                    // click also leaves the dialog open.
                    dismiss();
                }
            }
        });
        rvData.setAdapter(handbookAdapter);
    }

    public void show(List<HandbookEntity> list) {
        // super.show() must come first because on the first call it runs onCreate, which creates
        // handbookAdapter and binds pflAdvertising. Calling refreshDatas before it would hit a
        // null adapter.
        super.show();
        BannerAdUtils.getInstance().loadBannerAdvertising(baseActivity, this, pflAdvertising);
        handbookAdapter.refreshDatas(list);
    }

    @OnClick({R.id.img_cancel, R.id.ll_root})
    public void onViewClicked() {
        dismiss();
    }

    @Override
    public void dismiss() {
        BannerAdUtils.getInstance().releaseBannerAdvertising(pflAdvertising);
        super.dismiss();
    }

    /**
     * This listener is optional and may stay null, in which case picks are ignored.
     */
    private OnUseFigureClickListener onUseFigureClickListener;

    public void setOnUseFigureClickListener(OnUseFigureClickListener onUseFigureClickListener) {
        this.onUseFigureClickListener = onUseFigureClickListener;
    }

    public interface OnUseFigureClickListener {
        void onUseFigureClick(HandbookEntity entity, HandbookAdapter handbookAdapter);
    }
}
