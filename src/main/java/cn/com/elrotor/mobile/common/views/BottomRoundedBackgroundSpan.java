/*
 * Replaces a span of text with a label: the text redrawn at a fixed size over a background whose
 * bottom corners are rounded and whose top edge is square. The background is filled with one color
 * or a two-color gradient across it. getSize reserves the background width plus EXTRA_WIDTH so the
 * following text starts after a gap, and draw paints the clipped background and then the text
 * inside it. Both use getTextSize, so the label's size ignores the host text's size.
 */
package cn.com.elrotor.mobile.common.views;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.common.R;

import java.util.List;

public class BottomRoundedBackgroundSpan extends ReplacementSpan {
    private int textColor;
    /**
     * These sizes are read once when the class loads, so ComposeBaseApplication.instance must
     * already be set; later resource changes are not picked up.
     */
    private static final int RADIUS = cn.com.elrotor.composebase.ComposeBaseApplication.instance.getResources().getDimensionPixelSize(R.dimen.x1);
    private static final float PADDING = cn.com.elrotor.composebase.ComposeBaseApplication.instance.getResources().getDimensionPixelSize(R.dimen.x3);
    private static final float VERTICAL_PADDING = cn.com.elrotor.composebase.ComposeBaseApplication.instance.getResources().getDimensionPixelSize(R.dimen.x4);
    private int backgroundColor;
    private boolean isGradient = false;
    private int[] gradientColors;
    private static final float EXTRA_WIDTH = cn.com.elrotor.composebase.ComposeBaseApplication.instance.getResources().getDimensionPixelSize(R.dimen.x3);

    /**
     * One color gives a solid fill and two give a gradient. Null, empty or longer lists leave the
     * fill at 0, which is transparent, and an empty textColor leaves the text transparent too.
     * Color.parseColor throws on a string it cannot parse.
     */
    public BottomRoundedBackgroundSpan(String textColor, List<String> bgColor) {

        if (bgColor != null && bgColor.size() == 1) {
            this.backgroundColor = Color.parseColor(bgColor.get(0));
        } else if (bgColor != null && bgColor.size() == 2) {
            this.isGradient = true;
            this.gradientColors = new int[]{Color.parseColor(bgColor.get(0)), Color.parseColor(bgColor.get(1))};
        }
        if (!TextUtils.isEmpty(textColor)) {
            this.textColor = Color.parseColor(textColor);
        }
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Paint textPaint = new Paint(paint);
        textPaint.setTextSize(getTextSize());
        // Example: with text measuring 40px and PADDING and EXTRA_WIDTH both 3px, the background
        // is 46px wide and the reported size is 49, leaving a 3px gap after the label.
        return (int) (measureTextWidth(text, start, end, textPaint) + EXTRA_WIDTH);
    }

    private int measureTextWidth(CharSequence text, int start, int end, Paint paint) {
        return Math.round(paint.measureText(text.subSequence(start, end).toString()) + PADDING + PADDING);
    }

    private float getTextHeight(Paint paint, String text) {
        Paint newPint = new Paint(paint);
        paint.setTextSize(getTextSize());
        Rect rect = new Rect();
        newPint.getTextBounds(text, 0, text.length(), rect);
        return rect.height();
    }

    private float getTextSize() {
        return cn.com.elrotor.composebase.ComposeBaseApplication.instance.getResources().getDimensionPixelSize(R.dimen.x9)
                // the offset is set by the View-era BaseApplication only; unset, there is none
                + (BaseApplication.sTextSizeProgress.get() == null ? 0f : BaseApplication.sTextSizeProgress.get().floatValue());
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Paint textPaint = new Paint(paint);
        textPaint.setTextSize(getTextSize());
        Paint backgroundPaint = new Paint(textPaint);
        // The background spans the full line from top to bottom and the padded text width, without
        // EXTRA_WIDTH.
        RectF rectF = new RectF(x, top, x + measureTextWidth(text, start, end, textPaint), bottom);
        if (isGradient) {
            // 创建渐变色
            Shader gradientShader = new LinearGradient(
                    // 起点座标
                    x,
                    top,
                    x + measureTextWidth(text, start, end, textPaint),
                    bottom,
                    // 指定多个颜色，会形成渐变
                    gradientColors,
                    // 和colors参数对应，每个颜色的相对距离（0~1之间）
                    null,
                    // 颜色的渐变模式，渐变区域大于着色器时的行为，阅读类注释了解详情
                    Shader.TileMode.CLAMP
            );
            backgroundPaint.setShader(gradientShader);
        } else {
            backgroundPaint.setColor(backgroundColor);
        }
        // 绘制背景
        int saveCount = canvas.save();
        // Clipping to the unshifted rectangle and then raising its top by RADIUS pushes the top
        // rounded corners outside the clip, so only the bottom corners show as rounded.
        canvas.clipRect(rectF.left, rectF.top, rectF.right, rectF.bottom, Region.Op.INTERSECT);
        rectF.top -= RADIUS;
        canvas.drawRoundRect(rectF, RADIUS, RADIUS, backgroundPaint);
        // 绘制文字
        textPaint.setColor(textColor);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();

        // 计算baseline
        float distance = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
        float baseline = rectF.centerY() + distance;
        // centerY was taken after the top moved up by RADIUS, so it sits RADIUS/2 too high. The
        // integer RADIUS/2 puts it back (RADIUS 3 adds 1), and the -1 lifts the text one pixel.
        canvas.drawText(text, start, end, x + PADDING, baseline - 1 + RADIUS / 2, textPaint);
        // Restoring drops the clip, so later drawing on the canvas is not confined to this label.
        canvas.restoreToCount(saveCount);
    }
}
