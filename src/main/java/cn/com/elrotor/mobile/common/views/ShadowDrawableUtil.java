/*
 * Draws a view background: a filled shape casting a blurred shadow, with the shadow erased on the
 * sides that should not show it. The static helpers configure the private Builder, which turns dp
 * radii into pixels and builds the drawable. They then give the view a software layer, which lets
 * the paint's shadow layer render for shapes, and set the drawable as its background. setBounds
 * must run before draw, because it creates the inset rectangle that draw uses and leaves
 * shadowRadius of room on the shadowed sides.
 */
package cn.com.elrotor.mobile.common.views;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import cn.com.elrotor.mobile.base.application.BaseApplication;

public class ShadowDrawableUtil extends Drawable {
    /**
     * Chooses which sides keep a shadow; both setBounds and draw switch on it.
     */
    private TypeEnum type;

    public enum TypeEnum {
        All, LEFT, TOP, RIGHT, BOTTOM
    }

    /**
     * draw tests only for SHAPE_ROUND_RECT and SHAPE_ROUND_RECT_SPLIT; every other value,
     * SHAPE_CIRCLE included, draws a circle.
     */
    private static int SHAPE_ROUND_RECT = 1;
    private static int SHAPE_CIRCLE = 2;
    private static int SHAPE_ROUND_RECT_SPLIT = 3; //矩形上半部分和阴影都是圆角，下半部分是直角

    private Paint shapePaint;
    private Paint clearPaint;
    private Paint bgPaint;
    private Paint topPaint;
    /**
     * The shape's rectangle after the shadow insets; it stays null until setBounds has run.
     */
    private RectF bounds;
    private int shadowRadius;
    private int shapeRadius;
    private int shape;
    private int[] bgColors;

    /**
     * Converts using the application's display metrics and truncates: 3dp at density 1.5 is 4.5,
     * returned as 4.
     */
    private static int dpToPx(float dpVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpVal, BaseApplication.INSTANCE.getResources().getDisplayMetrics());
    }

    /**
     * 设置默认的Bottom样式
     */
    public static void setBottomShadow(View mTopLayout) {

        // Bottom shadow on a white rounded rectangle with the Builder's default radii and shadow
        // color.
        ShadowDrawableUtil shadowDrawable = new Builder().setType(TypeEnum.BOTTOM).build();
        mTopLayout.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(mTopLayout, shadowDrawable);
    }

    /**
     * 设置自定义样式的阴影
     */
    public static void setShadow(View mTopLayout, int shape, TypeEnum type, String bgColor, int shapeRadius,
                                 String shadowColor, int shadowRadius) {

        ShadowDrawableUtil shadowDrawable = new Builder().setBgColor(bgColor).setShapeRadius(shapeRadius).setShadowColor(shadowColor).setShadowRadius(shadowRadius).setShape(shape).setType(type).build();
        mTopLayout.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(mTopLayout, shadowDrawable);
    }

    public static void setGradientShadow(View mTopLayout, int shape, TypeEnum type, String[] bgColors, int shapeRadius,
                                         String shadowColor, int shadowRadius) {

        // Each string in bgColors is parsed; a null or empty array keeps the default single white
        // fill.
        ShadowDrawableUtil shadowDrawable = new Builder().setBgColors(bgColors).setShapeRadius(shapeRadius).setShadowColor(shadowColor).setShadowRadius(shadowRadius).setShape(shape).setType(type).build();
        mTopLayout.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(mTopLayout, shadowDrawable);
    }

    /**
     * 设置shadowType
     */
    public static void setShadowType(View mTopLayout, TypeEnum typeEnum) {

        ShadowDrawableUtil shadowDrawable = new Builder().setType(typeEnum).build();
        mTopLayout.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(mTopLayout, shadowDrawable);
    }

    /**
     * 设置底部阴影样式的底色
     */
    public static void setBottomShadowColor(View mTopLayout, String topShadowColor) {

        // The passed color becomes the shape's fill, not the shadow color.
        ShadowDrawableUtil shadowDrawable = new Builder().setType(TypeEnum.BOTTOM).setBgColor(topShadowColor).build();
        mTopLayout.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(mTopLayout, shadowDrawable);
    }

    /**
     * 设置带有圆角的阴影
     */
    public static void setShadowWithRadius(View view, String bgColor, int shapeRadius, String shadowColor, int shadowRadius) {
        // The type stays All and the shape stays a rounded rectangle, so the shadow shows on every
        // side.
        ShadowDrawableUtil shadowDrawable = new Builder().setBgColor(bgColor).setShapeRadius(shapeRadius)
                .setShadowColor(shadowColor).setShadowRadius(shadowRadius).build();
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(view, shadowDrawable);
    }

    /**
     * 圆形阴影
     */
    public static void setAllShadow(View view) {
        ShadowDrawableUtil shadowDrawable = new Builder().setShape(SHAPE_CIRCLE).setType(TypeEnum.All).build();
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(view, shadowDrawable);
    }

    /**
     * 设置圆角的顶部阴影
     */
    public static void setTopShadow(View view, String color) {
        // Split shape with TOP type: rounded top corners, a square bottom half, a shadow above and
        // the default white fill.
        ShadowDrawableUtil shadowDrawable = new Builder()
                .setShape(SHAPE_ROUND_RECT_SPLIT)
                .setType(TypeEnum.TOP)
                .setShadowColor(color) // 16进制颜色
                .build();
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(view, shadowDrawable);
    }

    //1.绘制阴影，2.绘制空心，3.绘制方块
    @Override
    public void draw(@NonNull Canvas canvas) {
        // One color fills all three paints; with more, bgPaint and topPaint share a horizontal
        // gradient.
        if (bgColors != null) {
            if (bgColors.length == 1) {
                bgPaint.setColor(bgColors[0]);
                shapePaint.setColor(bgColors[0]);
                topPaint.setColor(bgColors[0]);
            } else {
                // The gradient runs left to right across the shape and is rebuilt on every draw.
                // It is not set on shapePaint, which keeps its own color beneath the fill.
                Shader gradientShader = new LinearGradient(
                        // 起点座标
                        bounds.left,
                        bounds.height() / 2,
                        bounds.right,
                        bounds.height() / 2,
                        // 指定多个颜色，会形成渐变
                        bgColors,
                        // 和colors参数对应，每个颜色的相对距离（0~1之间）
                        null,
                        // 颜色的渐变模式，渐变区域大于着色器时的行为，阅读类注释了解详情
                        Shader.TileMode.CLAMP
                );
                bgPaint.setShader(gradientShader);
                topPaint.setShader(gradientShader);
            }
        }


        // leftRectF is the area erased from the shadow pass, and topRectF is the area squared off
        // in the split shape; both start as all zeros.
        RectF leftRectF = new RectF();
        RectF topRectF = new RectF();
        switch (type) {
            // An empty rectangle erases nothing, so All keeps the shadow on every side.
            case All:
                leftRectF.left = 0;
                leftRectF.right = 0;
                leftRectF.top = 0;
                leftRectF.bottom = 0;
                break;
            // TOP erases from y = bounds.height()/2 down to shadowRadius below the shape, removing
            // the lower shadow; topRectF covers the same lower part, so the split shape gets
            // square bottom corners.
            case TOP:
                leftRectF.left = bounds.left;
                leftRectF.right = bounds.right;
                leftRectF.top = bounds.height() / 2;
                leftRectF.bottom = bounds.bottom + shadowRadius;
                topRectF.left = bounds.left;
                topRectF.right = bounds.right;
                topRectF.top = bounds.height() / 2;
                topRectF.bottom = bounds.bottom;
                break;
            // BOTTOM mirrors TOP: the erased area runs from shadowRadius above the shape down to y
            // = bounds.height()/2, and topRectF squares that upper part.
            case BOTTOM:
                leftRectF.left = bounds.left;
                leftRectF.right = bounds.right;
                leftRectF.top = bounds.top - shadowRadius;
                leftRectF.bottom = bounds.height() / 2;
                topRectF.left = bounds.left;
                topRectF.right = bounds.right;
                topRectF.top = bounds.top;
                topRectF.bottom = bounds.height() / 2;
                break;
            // LEFT erases from x = bounds.width()/2 to shadowRadius past the right edge, keeping
            // only the left shadow and squaring the right half; RIGHT is the mirror case.
            case LEFT:
                leftRectF.left = bounds.width() / 2;
                leftRectF.right = bounds.right + shadowRadius;
                leftRectF.top = bounds.top;
                leftRectF.bottom = bounds.bottom;
                topRectF.left = bounds.width() / 2;
                topRectF.right = bounds.right;
                topRectF.top = bounds.top;
                topRectF.bottom = bounds.bottom;
                break;
            case RIGHT:
                leftRectF.left = bounds.left - shadowRadius;
                leftRectF.right = bounds.width() / 2;
                leftRectF.top = bounds.top;
                leftRectF.bottom = bounds.bottom;
                topRectF.left = bounds.left;
                topRectF.right = bounds.width() / 2;
                topRectF.top = bounds.top;
                topRectF.bottom = bounds.bottom;
                break;
        }

        // The order matters in every branch. The shadow-casting shape is drawn first, then the
        // DST_OUT rectangle removes part of what is already drawn, then the fill covers the shape
        // itself so only the surrounding shadow stays visible.
        if (shape == SHAPE_ROUND_RECT) {
            //绘制带阴影的圆角矩形
            canvas.drawRoundRect(bounds, shapeRadius, shapeRadius, shapePaint);

            //绘制一个空心正方形覆盖到上层
            canvas.drawRect(leftRectF, clearPaint);

            //绘制底色的圆角矩形在上层
            canvas.drawRoundRect(bounds, shapeRadius, shapeRadius, bgPaint);
        } else if (shape == SHAPE_ROUND_RECT_SPLIT) {
            //绘制底部截面矩形的阴影
            canvas.drawRoundRect(bounds, shapeRadius, shapeRadius, shapePaint);

            //绘制一个空心正方形覆盖到上层
            canvas.drawRect(leftRectF, clearPaint);

            //绘制底色的圆角矩形在上层
            canvas.drawRoundRect(bounds, shapeRadius, shapeRadius, bgPaint);

            //绘制一个底色的直角矩形覆盖到上层
            canvas.drawRect(topRectF, topPaint);
        } else {
            //绘制阴影
            canvas.drawCircle(bounds.centerX(), bounds.centerY(), Math.min(bounds.width(), bounds.height()) / 2, shapePaint);

            //绘制空心
            canvas.drawRect(leftRectF, clearPaint);

            //绘制底色
            canvas.drawCircle(bounds.centerX(), bounds.centerY(), Math.min(bounds.width(), bounds.height()) / 2, bgPaint);
        }

    }

    /**
     * Only the shadow-casting paint takes the alpha and color filter; the fill paints keep their
     * own.
     */
    @Override
    public void setAlpha(int alpha) {
        shapePaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        shapePaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the shadow is partly transparent and the erased areas
        // are clear.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        // The framework bounds stay as given; only the private rectangle is inset. Example: bounds
        // 0,0,100,40 with a 3px shadow radius give 3,3,97,37 for All, 0,3,100,37 for TOP or
        // BOTTOM, and 3,0,97,40 for LEFT or RIGHT, leaving room for the blur.
        super.setBounds(left, top, right, bottom);
        switch (type) {
            case All:
                left += shadowRadius;
                top += shadowRadius;
                right -= shadowRadius;
                bottom -= shadowRadius;
                break;
            case TOP:
            case BOTTOM:
                top += shadowRadius;
                bottom -= shadowRadius;
                break;
            case LEFT:
            case RIGHT:
                left += shadowRadius;
                right -= shadowRadius;
                break;
        }
        bounds = new RectF(left, top, right, bottom);
    }

    /**
     * The radii arrive already in pixels from the Builder.
     */
    private ShadowDrawableUtil(int shape, TypeEnum type, int[] bgColor, int shapeRadius,
                               int shadowColor, int shadowRadius) {
        this.shape = shape;
        this.type = type;
        this.bgColors = bgColor;
        this.shapeRadius = shapeRadius;
        this.shadowRadius = shadowRadius;

        // The blur radius equals shadowRadius, which is also the inset setBounds leaves, so the
        // blur fits in the space reserved for it.
        shapePaint = new Paint();
        shapePaint.setAntiAlias(true);
        //参数2：x轴偏移
        //参数3：y轴偏移
        shapePaint.setShadowLayer(shadowRadius, 0, 0, shadowColor);

        clearPaint = new Paint();
        clearPaint.setAntiAlias(true);
        // DST_OUT removes existing pixels wherever this paint draws, which is how draw cuts away
        // the sides without a shadow.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);

        topPaint = new Paint();
        topPaint.setAntiAlias(true);
    }

    /**
     * Defaults are one white fill, a rounded rectangle, a shadow on all sides, 3dp shape and
     * shadow radii, and the preset shadow color.
     */
    private static class Builder {
        private int[] bgColors = new int[1];
        private int shape = SHAPE_ROUND_RECT;
        private TypeEnum type = TypeEnum.All;
        private int shapeRadius = 3;
        private int shadowColor = Color.parseColor("#30AEA5A5");
        private int shadowRadius = 3;

        private Builder() {
            bgColors[0] = Color.WHITE;
        }

        private Builder setType(TypeEnum typeEnum) {
            this.type = typeEnum;
            return this;
        }

        private Builder setShape(int shape) {
            this.shape = shape;
            return this;
        }

        /**
         * Writes slot 0 of whatever array is current, so if called after setBgColors it would
         * replace only the first gradient color.
         */
        private Builder setBgColor(String colorStr) {
            bgColors[0] = Color.parseColor(colorStr);
            return this;
        }

        /**
         * A null or empty array is ignored, and the previous colors stay.
         */
        private Builder setBgColors(String[] bgColors) {
            if (bgColors != null && bgColors.length > 0) {
                int[] gradientColors = new int[bgColors.length];
                for (int i = 0; i < bgColors.length; i++) {
                    gradientColors[i] = Color.parseColor(bgColors[i]);
                }
                this.bgColors = gradientColors;
            }
            return this;
        }

        private Builder setShapeRadius(int shapeRadius) {
            this.shapeRadius = shapeRadius;
            return this;
        }

        private Builder setShadowColor(String shadowColor) {
            this.shadowColor = Color.parseColor(shadowColor);
            return this;
        }

        private Builder setShadowRadius(int shadowRadius) {
            this.shadowRadius = shadowRadius;
            return this;
        }

        /**
         * Both radii go through dpToPx here, so the setters take dp: the default 3 becomes 6px at
         * density 2.
         */
        private ShadowDrawableUtil build() {
            return new ShadowDrawableUtil(shape, type, bgColors, dpToPx(shapeRadius), shadowColor,
                    dpToPx(shadowRadius));
        }
    }

}
