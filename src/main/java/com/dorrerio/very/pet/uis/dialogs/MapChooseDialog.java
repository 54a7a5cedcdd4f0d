/*
 * Bottom-anchored dialog that offers to open a navigation target in whichever of three map apps
 * are installed. The constructor sets the style, the layout and a window as wide as the screen.
 * Views are bound in onCreate, which runs during the first show. show(navigationCache) stores the
 * cache, checks each package and shows only the matching buttons, or shows the tip text when none
 * is installed. onViewClicked turns a button press into a type code plus the stored cache for the
 * listener, and dismisses in every case.
 */
package com.dorrerio.very.pet.uis.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrerio.very.pet.R;
import com.dorrerio.very.pet.entities.NavigationCache;
import com.leo.afbaselibrary.utils.AFUtil;
import com.leo.afbaselibrary.utils.ScreenUtil;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

public class MapChooseDialog extends Dialog {
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_gaode_map)
    TextView tvGaodeMap;
    @BindView(R.id.tv_baidu_map)
    TextView tvBaiduMap;
    @BindView(R.id.tv_tencent_map)
    TextView tvTencentMap;

    /**
     * Set on each show(navigationCache) and handed back unchanged to the listener; it stays null
     * if the dialog is opened with plain show().
     */
    private NavigationCache navigationCache;
    private OnMapChoosedListener onMapChoosedListener;

    public MapChooseDialog(@NonNull Context context) {
        super(context, R.style.normal_dialog_map_choose);
        setContentView(R.layout.dialog_map_choose);

        int width = ScreenUtil.getScreenWidth(getContext());
        Window window = getWindow();
        if (window != null) {
            window.setLayout(width, WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.dialog_show_anim);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    public void show(NavigationCache navigationCache) {
        // super.show() comes first because the first call triggers onCreate, which binds tvTip and
        // the buttons used below.
        super.show();
        this.navigationCache = navigationCache;
        boolean hasGaode = AFUtil.isPkgInstalled(getContext(), "com.autonavi.minimap");
        boolean hasBaidu = AFUtil.isPkgInstalled(getContext(), "com.baidu.BaiduMap");
        boolean hasTencent = AFUtil.isPkgInstalled(getContext(), "com.tencent.map");
        // The tip is visible only when all three package checks fail.
        tvTip.setVisibility(hasGaode || hasBaidu || hasTencent ? View.GONE : View.VISIBLE);

        tvGaodeMap.setVisibility(hasGaode ? View.VISIBLE : View.GONE);
        tvBaiduMap.setVisibility(hasBaidu ? View.VISIBLE : View.GONE);
        tvTencentMap.setVisibility(hasTencent ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.tv_gaode_map, R.id.tv_baidu_map, R.id.tv_tencent_map, R.id.tv_cancel})
    public void onViewClicked(View view) {
        if (onMapChoosedListener != null) {
            // The codes are tv_gaode_map → 0, tv_baidu_map → 1 and tv_tencent_map → 2; tv_cancel
            // matches no case, so it only dismisses.
            switch (view.getId()) {
                case R.id.tv_gaode_map:
                    onMapChoosedListener.onMapChoosed(0, navigationCache);
                    break;
                case R.id.tv_baidu_map:
                    onMapChoosedListener.onMapChoosed(1, navigationCache);
                    break;
                case R.id.tv_tencent_map:
                    onMapChoosedListener.onMapChoosed(2, navigationCache);
                    break;
            }
        }
        dismiss();
    }

    public interface OnMapChoosedListener {
        void onMapChoosed(int type, NavigationCache navigationCache);
    }

    public void setOnMapChoosedListener(OnMapChoosedListener onMapChoosedListener) {
        this.onMapChoosedListener = onMapChoosedListener;
    }
}
