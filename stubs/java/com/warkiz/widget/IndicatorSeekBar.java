// Stand-in for IndicatorSeekBar (com.github.warkiz.widget:indicatorseekbar, not served by any registry): called members only.
// A plain seek bar over integer steps; a touch moves it and reports to the listener as the library does.
package com.warkiz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * No onDraw here, so this stub draws nothing, while the library draws the track, thumb, ticks and
 * indicator.
 */
public class IndicatorSeekBar extends View {
    private float progress;
    /**
     * Fixed at 3 and never read from the XML attributes, unlike the library, which takes its max
     * from isb_max.
     */
    private float max = 3;
    private OnSeekChangeListener listener;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public synchronized void setProgress(float progress) {
        this.progress = Math.max(0, Math.min(max, progress));
        invalidate();
    }

    public int getProgress() {
        return Math.round(progress);
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width > 0) {
            float p = (event.getX() - getPaddingLeft()) * max / width;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (listener != null) listener.onStartTrackingTouch(this);
                    seekTo(p, true);
                    return true;
                case MotionEvent.ACTION_MOVE:
                    seekTo(p, true);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    seekTo(p, true);
                    if (listener != null) listener.onStopTrackingTouch(this);
                    return true;
                default:
                    break;
            }
        }
        return super.onTouchEvent(event);
    }

    private void seekTo(float p, boolean fromUser) {
        setProgress(Math.round(Math.max(0, Math.min(max, p))));
        if (listener != null) {
            SeekParams params = new SeekParams(this);
            params.progress = getProgress();
            params.progressFloat = progress;
            params.fromUser = fromUser;
            listener.onSeeking(params);
        }
    }
}
