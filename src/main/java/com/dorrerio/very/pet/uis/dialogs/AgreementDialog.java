/*
 * Shows a modal agreement prompt until it is accepted. Its text holds two clickable phrases, which
 * report the user agreement or privacy choice to the listener, and it has cancel and ensure
 * buttons. One static instance is shared: showAgreementTip creates it on the first call, and
 * release dismisses and clears it. Acceptance is saved as a boolean keyed by the class's simple
 * name, and show reads that flag to drop the prompt instead of displaying it.
 */
package com.dorrerio.very.pet.uis.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrerio.very.pet.R;
import com.dorrerio.very.pet.constants.Constants;
import com.dorrerio.very.pet.data.DataSharedPreferences;

public class AgreementDialog extends Dialog {
    @SuppressLint("StaticFieldLeak")
    private static AgreementDialog agreementDialog;

    /**
     * The first call's context and listener stay in use until release(), which each button and
     * link calls. Later calls only show the dialog that already exists.
     */
    public static void showAgreementTip(@NonNull Context context, @NonNull OnOperateClickListener onOperateClickListener) {
        if (agreementDialog == null) {
            agreementDialog = new AgreementDialog(context, onOperateClickListener);
        }
        agreementDialog.show();
    }

    /**
     * Dismisses only when the dialog is showing, but always drops the static reference. The next
     * showAgreementTip then builds a new dialog with the new context and listener.
     */
    private static void release() {
        if (agreementDialog != null && agreementDialog.isShowing()) {
            agreementDialog.dismiss();
        }
        agreementDialog = null;
    }

    @BindView(R.id.tv_content)
    TextView tvContent;
    private OnOperateClickListener onOperateClickListener;

    public AgreementDialog(@NonNull Context context, @NonNull OnOperateClickListener onOperateClickListener) {
        super(context, R.style.normal_dialog_small);
        this.onOperateClickListener = onOperateClickListener;
        setContentView(R.layout.dialog_agreement);
        // The width is about three quarters of the screen width, so 1080 px gives 806 px. The
        // height wraps the content.
        int width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.746667F);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Neither the back key nor an outside touch closes the dialog, so it leaves only through
        // the click handlers or the accepted-flag check in show.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        String source = getContext().getString(R.string.agreement_tip);
        String agreementEnd = getContext().getString(R.string.user_agreement);
        SpannableString spannableString = new SpannableString(source);
        // indexOf gives -1 when the phrase is missing. The test also skips position 0, because the
        // span starts one character before the phrase.
        int start = source.indexOf(agreementEnd);
        if (start > 0) {
            // The span reaches one character past each side of the phrase. A 4-character phrase at
            // index 10 spans 9 up to 15, exclusive.
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (widget instanceof TextView) {
                        ((TextView) widget).setHighlightColor(Color.TRANSPARENT);
                    }
                    // Closes and drops the shared dialog before reporting the click, so a later
                    // showAgreementTip creates a fresh one.
                    release();
                    if (onOperateClickListener != null) {
                        onOperateClickListener.onDetailClick(Constants.AgreementType.AGREEMENT);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(0xff009742);
                    ds.setUnderlineText(false);
                }
            }, start - 1, start + agreementEnd.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        String privacyEnd = getContext().getString(R.string.user_privacy);
        int privacyStart = source.indexOf(privacyEnd);
        if (privacyStart > 0) {
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (widget instanceof TextView) {
                        ((TextView) widget).setHighlightColor(Color.TRANSPARENT);
                    }
                    // Here release runs only when a listener is set, so without one the dialog
                    // stays open.
                    if (onOperateClickListener != null) {
                        release();
                        onOperateClickListener.onDetailClick(Constants.AgreementType.PRIVACY);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(0xff009742);
                    ds.setUnderlineText(false);
                }
            }, privacyStart - 1, privacyStart + privacyEnd.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        tvContent.setText(spannableString);
        // LinkMovementMethod makes the ClickableSpans respond to taps. The transparent highlight
        // hides the pressed background.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setHighlightColor(Color.TRANSPARENT);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_ensure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                if (onOperateClickListener != null) {
                    release();
                    onOperateClickListener.onCancelClick(this);
                }
                break;
            case R.id.tv_ensure:
                // Releases first, then stores true under the simple class name, but only when a
                // listener is set. show reads this flag to skip the prompt from then on.
                release();
                if (onOperateClickListener != null) {
                    DataSharedPreferences.saveBoolean(getClass().getSimpleName(), true);
                }
                break;
        }
    }

    @Override
    public void show() {
        // Once accepted, a show call just clears the static instance, so nothing appears on
        // screen.
        if (DataSharedPreferences.getBoolean(getClass().getSimpleName(), false)) {
            release();
        } else super.show();
    }

    public interface OnOperateClickListener {
        void onCancelClick(AgreementDialog dialog);

        void onDetailClick(Constants.AgreementType agreementType);
    }
}
