// Small working replacement of Android-PickerView's OptionsPickerView for this project.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.CustomListener;

import java.util.List;

/**
 * A bottom sheet that picks one item from a list: its custom layout (setLayoutRes) holds the wheels with
 * ids options1..options3 inside optionspicker; setPicker fills options1 and hides the other two.
 * returnData hands the chosen indexes to the listener.
 */
public class OptionsPickerView {
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final Dialog dialog;
    private final View layout;
    private final WheelView[] wheels = new WheelView[3];
    private final OnOptionsSelectListener listener;

    private OptionsPickerView(Builder builder) {
        Context context = builder.context;
        listener = builder.listener;
        layout = LayoutInflater.from(context).inflate(builder.layoutRes, null);
        View picker = layout.findViewById(context.getResources().getIdentifier("optionspicker", "id", context.getPackageName()));
        for (int i = 0; i < 3; i++) {
            wheels[i] = picker.findViewById(context.getResources().getIdentifier("options" + (i + 1), "id", context.getPackageName()));
            wheels[i].setLineSpacingMultiplier(builder.lineSpacingMultiplier);
            wheels[i].setTextColorOut(builder.textColorOut);
            wheels[i].setTextColorCenter(builder.textColorCenter);
        }
        // customListener must be set through setLayoutRes: here a missing one throws, while
        // Android-PickerView falls back to its own default layout.
        builder.customListener.customLayout(layout);
        // Shown as a bottom Dialog; Android-PickerView by default attaches to the decor view
        // instead.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        dialog.setCanceledOnTouchOutside(true);
    }

    public <T> void setPicker(List<T> items) {
        wheels[0].setAdapter(new ArrayWheelAdapter<>(items, 0));
        wheels[0].setCurrentItem(0);
        wheels[1].setVisibility(View.GONE);
        wheels[2].setVisibility(View.GONE);
    }

    public void returnData() {
        // Called without a null check, passing the layout; Android-PickerView skips a null
        // listener and passes the clicked view.
        listener.onOptionsSelect(wheels[0].getCurrentItem(), wheels[1].getCurrentItem(), wheels[2].getCurrentItem(), layout);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private float lineSpacingMultiplier = 2f;
        private int textColorOut = 0xffa8a8a8;
        private int textColorCenter = 0xff2a2a2a;
        private int layoutRes;
        private CustomListener customListener;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setLineSpacingMultiplier(float multiplier) {
            lineSpacingMultiplier = multiplier;
            return this;
        }

        public Builder setTextColorOut(int color) {
            textColorOut = color;
            return this;
        }

        public Builder setTextColorCenter(int color) {
            textColorCenter = color;
            return this;
        }

        /** The layout the picker shows; customListener gets it once inflated. */
        public Builder setLayoutRes(int layoutRes, CustomListener customListener) {
            this.layoutRes = layoutRes;
            this.customListener = customListener;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
