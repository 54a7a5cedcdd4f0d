/*
 * Dialog fragment that fetches an agreement text by its type name and shows it in a WebView under
 * a title. The factory stores the title and name as arguments. init reads them, and loadData
 * requests the rich text and reports an error or success state to the loading base. Back and
 * outside touches do not close the window. Ensure saves a boolean keyed by the class's simple
 * name, cancel posts a TabEntity on the default EventBus, and both then dismiss.
 */
package com.dorrerio.very.pet.uis.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrerio.very.pet.R;
import com.dorrerio.very.pet.constants.Constants;
import com.dorrerio.very.pet.data.DataSharedPreferences;
import com.dorrerio.very.pet.entities.RichTextEntity;
import com.dorrerio.very.pet.entities.TabEntity;
import com.dorrerio.very.pet.nets.CustomApiCallback;
import com.dorrerio.very.pet.nets.NetService;
import com.dorrerio.very.pet.utils.RichTextUtil;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.fragments.BaseStateLoadingDialogFragment;
import com.leo.afbaselibrary.utils.ScreenUtil;

import org.greenrobot.eventbus.EventBus;

public class AgreementDialogFragment extends BaseStateLoadingDialogFragment {
    @BindView(R.id.pre_tv_title)
    TextView preTvTitle;
    @BindView(R.id.pre_web_view)
    WebView preWebView;

    private String value;

    public static AgreementDialogFragment newInstance(String title, String value) {
        Bundle args = new Bundle();
        args.putString("value_1", title);
        args.putString("value_2", value);
        AgreementDialogFragment fragment = new AgreementDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The title comes from the enum's alias and the request key from its constant name, so PRIVACY
     * sends "PRIVACY".
     */
    public static AgreementDialogFragment newInstance(Constants.AgreementType agreementType) {
        String title = agreementType.getAlias();
        String value = agreementType.name();
        return AgreementDialogFragment.newInstance(title, value);
    }


    @Override
    public int getContentViewId() {
        // getDialog can be null if this is called before the dialog exists. In that case the
        // window settings are skipped and only the layout id is returned.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            // Returning true for the back key consumes it, so back never closes the dialog. Other
            // keys pass through.
            dialog.setOnKeyListener((dialog1, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.dialog_show_anim);
            }
        }
        return R.layout.dialog_fragment_agreemnt;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.normal_dialog_question);

    }

    @Override
    public void init(Bundle savedInstanceState) {
        if (getArguments() != null) {
            // value is set before super.init so it is already in place if the base init starts
            // loadData.
            value = getArguments().getString("value_2");
        }
        super.init(savedInstanceState);
        preTvTitle.setText(getArguments() != null ? getArguments().getString("value_1") : "");
    }

    @Override
    public void onStart() {
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            if (layoutParams != null) {
                // Sized to 80% of the screen width and 65% of its height, so a 1080×1920 screen
                // gives 864×1248.
                layoutParams.width = (int) (ScreenUtil.getScreenWidth(getContext()) * 0.8f);
                layoutParams.height = (int) (ScreenUtil.getScreenHeight(getContext()) * 0.65f);
                window.setAttributes(layoutParams);
            }
            window.setGravity(Gravity.CENTER);
        }
        super.onStart();
    }

    @Override
    public void loadData() {
        NetService.getInstance().richText(value)
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<RichTextEntity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                        // The error path shows the exception's display message and passes 3 to
                        // loadingComplete. The success path passes 0 after the text is placed in
                        // the WebView.
                        loadingComplete(3);
                    }

                    @Override
                    public void onResultNext(RichTextEntity data) {
                        RichTextUtil.setRichText(getContext(), preWebView, data.getRichText(), null);
                        loadingComplete(0);
                    }
                });
    }


    @OnClick({R.id.tv_cancel, R.id.tv_ensure})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_ensure) {
            // The key "AgreementDialogFragment" differs from AgreementDialog's key, so the two
            // record acceptance separately.
            DataSharedPreferences.saveBoolean(getClass().getSimpleName(), true);
        }
        if (view.getId() == R.id.tv_cancel) {
            // Cancel saves no flag. It only notifies EventBus subscribers with TabEntity(true).
            EventBus.getDefault().post(new TabEntity(true));
        }
        dismiss();
    }
}
