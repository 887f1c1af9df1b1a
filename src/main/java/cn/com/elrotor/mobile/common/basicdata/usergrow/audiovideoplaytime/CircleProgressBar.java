/*
 * Draws a circular progress ring: a filled oval behind it, an oval track, and a clockwise arc that
 * starts at the top and sweeps progress percent of 360 degrees, with an optional bitmap centred
 * inside. setProgress keeps the value within 0..100, and any call at 100 or more also runs
 * showGlideImage. That method loads a circle-cropped image into the bound ImageView, hides it
 * after 3 s, shows the points text in the bound TextView for 1 s, and then reports completion to
 * the listener. bindViews must be called first, and the context must be a live Activity, or the
 * sequence is skipped silently. The colour and stroke setters update both the field and its Paint,
 * then redraw.
 */
package cn.com.elrotor.mobile.common.basicdata.usergrow.audiovideoplaytime;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.elrotor.mobile.common.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

public class CircleProgressBar extends View {
    public Paint trackPaint, progressPaint, solidPaint;
    public RectF arcRect;
    /**
     * Read from a dimension resource in the field initialiser, which runs before the constructor
     * body, so initPaints already sees this width.
     */
    public float strokeWidth = getResources().getDimensionPixelSize(R.dimen.x2);
    public int backgroundColor = Color.TRANSPARENT;
    /**
     * Opaque ARGB colour for the progress arc.
     */
    public int progressColor = 0xFFFFBD00;
    /**
     * ARGB with partial alpha, so the oval filled behind the ring is translucent.
     */
    public int solidColor = 0x69000000;
    /**
     * Percent, kept within 0..100 by setProgress and turned into a sweep angle in onDraw.
     */
    public float progress = 0;
    /**
     * Already scaled to bitmapWidth x bitmapHeight; onDraw also uses those two fields to centre
     * it.
     */
    public Bitmap scaledBitmap;
    public int bitmapWidth = 0;
    public int bitmapHeight = 0;
    public OnProgressCompleteListener completeListener;
    public ImageView imageView;
    public TextView textView;
    /**
     * Built by setPlayPointsResultText and shown in the TextView after the image phase; an empty
     * string leaves the TextView blank.
     */
    public String playPointsText = "";

    public CircleProgressBar(Context context) {
        super(context);
        initPaints();
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * Every constructor calls this after the field initialisers have run, so the paints start with
     * the default colours and stroke width; arcRect is created once here and reused on every draw.
     */
    private void initPaints() {
        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setColor(backgroundColor); // 设置默认轨道颜色
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(progressColor); // 设置默认进度颜色
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);

        solidPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        solidPaint.setColor(solidColor); // 设置默认的阴影层
        solidPaint.setStyle(Paint.Style.FILL);

        arcRect = new RectF();
    }

    public void showGlideImage(int drawable) {
        // With a non-Activity context nothing happens, so neither listener callback fires.
        if (getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            // Both views must have been bound through bindViews, and the Activity must not be
            // finishing or destroyed, before a load starts.
            if (imageView != null && textView != null
                    && !activity.isDestroyed() && !activity.isFinishing()) {

                // The same CircleCrop is applied to static drawables and, through
                // WebpDrawableTransformation, to animated WebP frames, so both end up circular.
                CircleCrop circleCrop = new CircleCrop();
                Glide.with(getContext())
                        .load(drawable).optionalTransform(circleCrop)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(circleCrop))
                        .into(new ImageViewTarget<Drawable>(imageView) {
                            @Override
                            public void setResource(@Nullable Drawable placeholder) {
                                imageView.setImageDrawable(placeholder);
                            }

                            @Override
                            public void onResourceReady(@NonNull Drawable frame, @Nullable Transition<? super Drawable> anim) {
                                // Keeps ImageViewTarget's own handling of the cross-fade and of
                                // setting the resource before the timed sequence starts.
                                super.onResourceReady(frame, anim);
                                // onPlayStart is only called when a listener has been set.
                                if (completeListener != null) {
                                    completeListener.onPlayStart();
                                }
                                imageView.setVisibility(VISIBLE);
                                // Timeline from the moment the resource is ready: the image shows
                                // for 3000 ms, the text for 1000 ms, and onPlayComplete runs at
                                // about 4000 ms; both delays go through this progress bar's
                                // postDelayed.
                                postDelayed(this::showPlayPoints, 3000);
                            }

                            private void showPlayPoints() {
                                imageView.setVisibility(GONE);
                                // Without a listener the TextView is still shown, but it keeps
                                // whatever text it already had.
                                if (completeListener != null) {
                                    textView.setText(playPointsText);
                                }
                                textView.setVisibility(VISIBLE);
                                postDelayed(this::finishPlayback, 1000);
                            }

                            private void finishPlayback() {
                                // INVISIBLE keeps the TextView's layout space, while the image was
                                // removed with GONE.
                                textView.setVisibility(INVISIBLE);
                                if (completeListener != null) {
                                    completeListener.onPlayComplete();
                                }
                            }
                        });
            }
        }
    }

    public void bindViews(ImageView imageView, TextView textView) {
        this.imageView = imageView;
        this.textView = textView;
    }

    /**
     * Clamps the input, for example -5 becomes 0 and 150 becomes 100. Every call at or above 100
     * starts a new image load, not only the first one that reaches 100.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        if(progress < 0){
            this.progress = 0;
        }else if (progress >= 100) {
            this.progress = 100;
            showGlideImage(R.drawable.jinbi_anim);
        }
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    /**
     * Colours the ring track only; it does not call View's background handling.
     */
    public void setBackgroundColor(int color) {
        backgroundColor = color;
        trackPaint.setColor(backgroundColor);
        invalidate();
    }

    public void setProgressColor(int color) {
        progressColor = color;
        progressPaint.setColor(progressColor);
        invalidate();
    }

    public void setSolidColor(int color) {
        solidColor = color;
        solidPaint.setColor(solidColor);
        invalidate();
    }

    public void setStrokeWidth(float width) {
        // A negative width is treated as 0; onDraw recomputes the inset rectangle from the new
        // width on the next draw.
        if (width < 0) {
            width = 0;
        }
        strokeWidth = width;
        trackPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeWidth(strokeWidth);
        invalidate();
    }

    /**
     * width and height serve both as the scale target and for centring in onDraw;
     * createScaledBitmap filters while scaling.
     */
    public void setBitmap(Bitmap bitmap, int width, int height) {
        this.bitmapWidth = width;
        this.bitmapHeight = height;
        // 将传入的Bitmap缩放到指定的大小
        this.scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        invalidate();
    }
    /**
     * Decodes the resource at its full size first, then scales it the same way setBitmap does.
     */
    public void setBitmapFromResource(int resourceId, int width, int height) {
        this.bitmapWidth = width;
        this.bitmapHeight = height;
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resourceId);
        // 将Bitmap缩放到指定的大小
        this.scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 设置绘制区域的边界矩形
        float halfStroke = strokeWidth / 2;
        // Insetting by half the stroke keeps the whole stroke inside the view, for example a
        // 100x100 view with a 4 px stroke gives the rectangle 2..98.
        arcRect.set(halfStroke, halfStroke, getWidth() - halfStroke, getHeight() - halfStroke);

        // 绘制背景形状
        canvas.drawOval(arcRect, solidPaint);

        // 绘制轨道
        canvas.drawOval(arcRect, trackPaint);

        // 计算进度
        float sweepAngle = (progress / 100) * 360;

        // 绘制进度
        canvas.drawArc(arcRect, -90, sweepAngle, false, progressPaint);
        if (scaledBitmap != null) {
            // Centring example: view width 100 and bitmapWidth 40 give xPos 30.
            float xPos = (getWidth() - bitmapWidth) / 2;
            float yPos = (getHeight() - bitmapHeight) / 2;
            canvas.drawBitmap(scaledBitmap, xPos, yPos, null);
        }
    }

    public void setOnProgressCompleteListener(OnProgressCompleteListener listener) {
        this.completeListener = listener;
    }

    /**
     * For example 5 gives "+5", while 0 or any negative value gives an empty string.
     */
    public void setPlayPointsResultText(int grows) {
        if (grows > 0) {
            playPointsText = "+" + grows;
        } else {
            playPointsText = "";
        }
    }


    /**
     * onPlayStart fires when the image resource is ready, and onPlayComplete fires after the
     * points text is hidden.
     */
    public interface OnProgressCompleteListener {
        void onPlayComplete();

        void onPlayStart();

        boolean shouldShowPoints();
    }
}
