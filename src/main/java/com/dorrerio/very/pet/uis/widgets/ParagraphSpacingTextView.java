/*
 * Shows text with extra space between paragraphs while getText still returns the text as it was
 * set. setText keeps the original and displays a copy in which every newline is followed by a
 * carriage return covered by an ImageSpan. The span draws a transparent drawable one pixel wide
 * whose height sets the gap. The gap comes from a styled attribute, read only by the constructors
 * that take attributes.
 */
package com.dorrerio.very.pet.uis.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dorrerio.very.pet.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 段落间距文本
 */
public class ParagraphSpacingTextView extends AppCompatTextView {
    private int paragraphSpacing = 0; //段落间距
    /**
     * Text as last passed to setText, before the carriage returns and spans are added.
     */
    private CharSequence originalText;

    public ParagraphSpacingTextView(Context context) {
        super(context);
    }

    public ParagraphSpacingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public ParagraphSpacingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    /**
     * 读取段落间距
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        if (paragraphSpacing != 0) {
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ParagraphSpacingTextView);
        // Index 0 of the styleable is read as a pixel size and stays 0 when the attribute is
        // absent.
        paragraphSpacing = typedArray.getDimensionPixelSize(0, 0);
        typedArray.recycle();
    }

    @Override
    public void setText(final CharSequence text, final TextView.BufferType type) {
        this.originalText = text;
        super.setText(getParagraphSpan(text), type);
    }

    private CharSequence getParagraphSpan(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        String input = text.toString();
        // Text without a newline is shown unchanged; otherwise "a\nb" becomes "a\n\rb", which adds
        // one character to hang the spacer on.
        if (input.contains("\n")) {
            input = input.replace("\n", "\n\r");
        } else {
            return text;
        }

        int index = input.indexOf("\n\r");
        List<Integer> indexList = new ArrayList<>();
        indexList.add(index);
        while (index != -1) {
            // Searches past the two-character pair just found; the first index is never -1 because
            // the replace produced at least one pair.
            index = input.indexOf("\n\r", index + 2);
            if (index != -1) {
                indexList.add(index);
            }
        }

        float lineHeight = getLineHeight(); // 行高
        SpannableString result = new SpannableString(input);
        Drawable holderDrawable = getHolderDrawable();
        float lineSpacingExtra = getLineSpacingExtra();
        // Spacer height; all values are pixels. For example, line height 48, no extra spacing and
        // spacing 30 give 48 / 1.2 + 30 = 70 px.
        int drawableHeight = (int) ((lineHeight - lineSpacingExtra) / 1.2 + (paragraphSpacing - lineSpacingExtra));
        holderDrawable.setBounds(0, 0, 1, drawableHeight);
        for (Integer index1 : indexList) {
            // Covers the carriage return after each newline: in "a\n\rb" the pair is at 1, so the
            // span runs from 2 to 3.
            result.setSpan(new ImageSpan(holderDrawable), index1 + 1, index1 + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return result;
    }

    private Drawable getHolderDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.TRANSPARENT);
        return drawable;
    }

    @Override
    public CharSequence getText() {
        // Callers see the text without the added carriage returns, and null becomes empty.
        return originalText == null ? "" : originalText;
    }
}
