/*
 * Shows a full-screen level-up dialog. show(String) loads the pet picture from petIcon, and the
 * dialog closes on a tap on ll_root or tv_ensure.
 */
package com.dorrerio.very.pet.uis.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrerio.very.pet.R;
import com.leo.afbaselibrary.utils.GlideUtils;

/**
 * Congratulates on a pet level-up with the picture of the new level.
 */
public class LevelUpDialog extends Dialog {
    @BindView(R.id.img_pet)
    ImageView imgPet;

    public LevelUpDialog(@NonNull Context context) {
        super(context, R.style.normal_dialog_transparent);
        setContentView(R.layout.dialog_level_up);
        ButterKnife.bind(this);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * Starts the image load before showing, so the picture can appear as soon as the window does.
     * Calling the plain show() keeps whatever imgPet last held.
     */
    public void show(String petIcon) {
        GlideUtils.loadImage(getContext(), petIcon, false, imgPet);
        show();
    }

    @OnClick({R.id.ll_root, R.id.tv_ensure})
    void onViewClicked() {
        dismiss();
    }
}
