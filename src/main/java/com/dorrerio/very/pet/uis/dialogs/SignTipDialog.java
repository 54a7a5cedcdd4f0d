/*
 * Shows a bottom-anchored daily sign-in dialog with the streak length, a six-column grid of sign
 * days and a highlighted final-day reward. The constructor sizes the window. onCreate binds the
 * views, sizes the content and header from the screen width, and sets up the grid and its adapter.
 * show(TaskInfoEntity) fills everything from the task info. Tapping a grid item or the sign button
 * notifies the OnSignClickListener and closes the dialog, and every close goes through dismiss,
 * which releases the banner.
 */
package com.dorrerio.very.pet.uis.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrerio.very.pet.R;
import com.dorrerio.very.pet.entities.SignTaskInfoEntity;
import com.dorrerio.very.pet.entities.TaskInfoEntity;
import com.dorrerio.very.pet.uis.adapters.DialogTaskSignListAdapter;
import com.dorrerio.very.pet.uis.adapters.TaskSignListAdapter;
import com.dorrerio.very.pet.utils.BannerAdUtils;
import com.dorrerio.very.pet.utils.CommonUtil;
import com.dorrerio.very.pet.utils.DealScrollRecyclerView;
import com.dorrerio.very.pet.utils.GridSpacingItemDecoration;
import com.leo.afbaselibrary.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class SignTipDialog extends Dialog {

    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.rv_sign)
    RecyclerView rvSign;
    @BindView(R.id.tv_sign_last)
    TextView tvSignLast;
    @BindView(R.id.tv_sign_day)
    TextView tvSignDay;
    @BindView(R.id.tv_ensure)
    TextView tvEnsure;
    @BindView(R.id.fl_sign_last)
    FrameLayout flSignLast;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.pfl_advertising)
    FrameLayout pflAdvertising;
    @BindView(R.id.pfl_head_bg)
    FrameLayout pflHeadBg;


    /**
     * May be null, in which case tapping a grid item does nothing and the sign button only closes
     * the dialog.
     */
    private OnSignClickListener onSignClickListener;

    /**
     * Created in onCreate, so show must not run before the first onCreate; super.show() in show
     * guarantees that order.
     */
    private TaskSignListAdapter signListAdapter;

    public SignTipDialog(@NonNull Context context) {
        super(context, R.style.normal_dialog_transparent);
        setContentView(R.layout.dialog_sign_tip);
        Window window = getWindow();
        if (window != null) {
            int statusBarHeight = ScreenUtil.getStatusBarHeight();
            // Full width, and height is the screen minus the status bar, for example 1920 - 72 =
            // 1848 px, anchored to the bottom.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, ScreenUtil.getScreenHeight(context) - statusBarHeight);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Roughly three quarters of the screen width, truncated: 1080 px gives 806 px.
        int dialogWidth = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.746667F);
        ViewGroup.LayoutParams params = flContent.getLayoutParams();
        if (params != null) {
            params.width = dialogWidth;
            flContent.setLayoutParams(params);
        }
        // The header background is pulled upward by a margin proportional to the content width.
        // The params object is changed in place.
        ViewGroup.MarginLayoutParams bgParams = (ViewGroup.MarginLayoutParams) pflHeadBg.getLayoutParams();
        if (bgParams != null) {
            // Negation happens before the division, so the result truncates toward zero: width 806
            // gives -49972 / 280 = -178 px.
            bgParams.topMargin = -dialogWidth * 62 / 280;
        }
        // The six columns set here must match the span count of the GridLayoutManager below, or
        // the spacing would not line up.
        rvSign.addItemDecoration(new GridSpacingItemDecoration(6, ScreenUtil.dp2px(8.0F), false));
        signListAdapter = new DialogTaskSignListAdapter(getContext());
        DealScrollRecyclerView.getInstance().dealAdapter(signListAdapter, rvSign, new GridLayoutManager(getContext(), 6));
        // Any grid item triggers the same sign action, and the dialog closes only when a listener
        // is present.
        signListAdapter.setOnItemClickListener((view, position, bean, adapter) -> {
            if (onSignClickListener != null) {
                onSignClickListener.onSignClick();
                dismiss();
            }
        });
    }

    public void show(TaskInfoEntity taskInfo) {
        super.show();
        // The banner slot is hidden on each show.
        pflAdvertising.setVisibility(View.GONE);
        SignTaskInfoEntity info = taskInfo.getSignTaskInfo();
        String duration = String.valueOf(taskInfo.getContinuousNum());
        SpannableString ss = new SpannableString(String.format("已连续签到%s天", duration));
        // The prefix before the number is five characters long, so the colour span covers exactly
        // the inserted digits: a streak of 12 colours characters 5 to 7.
        ss.setSpan(new ForegroundColorSpan(0xfffca634), 5, duration.length() + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvDuration.setText(ss);
        tvEnsure.setText("签到");
        // The selected state marks the button as already signed today. Clicks are still handled
        // the same way.
        tvEnsure.setSelected(info.isTodaySigned());
        // A null sign list becomes an empty one, so the adapter and the size-based texts below
        // always get a list.
        List<SignTaskInfoEntity.SignListBean> signList = info.getSignList() != null ? info.getSignList() : new ArrayList<>();
        signListAdapter.refreshDatas(signList);

        // With an empty list the index is -1. If no bean comes back, a new empty bean supplies the
        // coin and signed state.
        SignTaskInfoEntity.SignListBean lastBean = CommonUtil.getSafeListItem(signList, signList.size() - 1);
        if (lastBean == null) lastBean = new SignTaskInfoEntity.SignListBean();
        tvSignLast.setText(String.format("× %s", CommonUtil.getCoinText(lastBean.getCoin())));
        // The day label uses the list size, so seven entries read as day 7.
        tvSignDay.setText(String.format("第%s天", signList.size()));
        tvSignLast.setSelected(lastBean.isSigned());
        flSignLast.setSelected(lastBean.isSigned());
    }

    @Override
    public void dismiss() {
        BannerAdUtils.getInstance().releaseBannerAdvertising(pflAdvertising);
        super.dismiss();
    }

    @OnClick({R.id.img_cancel, R.id.ll_root, R.id.tv_ensure})
    public void onViewClicked(final View view) {
        switch (view.getId()) {
            case R.id.tv_ensure:
                // No break here: after notifying the listener, control falls through to the
                // dismiss shared with the two close targets.
                if (onSignClickListener != null) onSignClickListener.onSignClick();
            case R.id.img_cancel:
            case R.id.ll_root:
                dismiss();
                break;
        }
    }

    public void setOnSignClickListener(OnSignClickListener onSignClickListener) {
        this.onSignClickListener = onSignClickListener;
    }

    /**
     * Called when the user asks to sign, either from the button or from any grid item.
     */
    public interface OnSignClickListener {

        void onSignClick();

    }

}
