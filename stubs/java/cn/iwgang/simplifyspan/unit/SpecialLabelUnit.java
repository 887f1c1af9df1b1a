/*
 * Stand-in for SimplifySpan's SpecialLabelUnit (com.github.iwgang:simplifyspan, not served by any
 * registry): a text label with text colour, text size and background colour.
 */
package cn.iwgang.simplifyspan.unit;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;

public class SpecialLabelUnit {
    private final String text;
    private final int textColor;
    private final float textSize;
    private final int bgColor;
    private float radius;
    private int padding;
    private int paddingLeft;
    private int paddingRight;
    private int gravity;

    public SpecialLabelUnit(String text, int textColor, float textSize, int bgColor) {
        this.text = text;
        this.textColor = textColor;
        this.textSize = textSize;
        this.bgColor = bgColor;
    }

    /**
     * The radius, paddings and gravity are stored but never drawn here. SimplifySpan draws the
     * label's background using them.
     */
    public SpecialLabelUnit setLabelBgRadius(float radius) {
        this.radius = radius;
        return this;
    }

    public SpecialLabelUnit setPadding(int padding) {
        this.padding = padding;
        return this;
    }

    public SpecialLabelUnit setPaddingLeft(int paddingLeft) {
        this.paddingLeft = paddingLeft;
        return this;
    }

    public SpecialLabelUnit setPaddingRight(int paddingRight) {
        this.paddingRight = paddingRight;
        return this;
    }

    public SpecialLabelUnit setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /** Appends the label text with its colours and size. */
    public void appendTo(SpannableStringBuilder builder) {
        int start = builder.length();
        builder.append(text);
        int end = builder.length();
        if (end > start) {
            builder.setSpan(new ForegroundColorSpan(textColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new BackgroundColorSpan(bgColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new AbsoluteSizeSpan(Math.round(textSize), true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
