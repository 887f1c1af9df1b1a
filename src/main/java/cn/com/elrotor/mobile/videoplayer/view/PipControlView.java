/*
 * Compact floating player controls: a play/pause button, a seek bar, a loading spinner, and close
 * and skip buttons. Play state callbacks swap the button and the spinner. setProgress maps the
 * player position onto the seek bar, and releasing a drag seeks the player to the matching
 * position. The seekBarTracking flag, shared by the touch callbacks and setProgress, keeps updates
 * from moving the bar while the user holds it. Play clicks toggle the player through the wrapper
 * stored by attach, while close and skip clicks go to an optional ActionListener.
 */
package cn.com.elrotor.mobile.videoplayer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.elrotor.mobile.video.R;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;

public class PipControlView extends FrameLayout implements IControlComponent, View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Assigned in attach. onClick, the touch callbacks and the buffered state use it without a
     * null check; only the playing state checks it.
     */
    public ControlWrapper controlWrapper;

    public final ImageView startPlayButton;
    public final SeekBar seekBar;
    public final ProgressBar loadingView;
    public final ImageView closeButton;
    /**
     * May be null, in which case close and skip taps are silently dropped.
     */
    public ActionListener actionListener;
    /**
     * True from drag start until drag end; while it is set, setProgress returns at once so the
     * thumb is not pulled back under the finger.
     */
    public boolean seekBarTracking;

    public PipControlView(@NonNull Context context) {
        this(context, null);
    }

    public PipControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here. This view registers itself as the click listener
     * for close, play and skip, and as the seek bar's change listener.
     */
    public PipControlView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_float_controller, this, true);
        startPlayButton = findViewById(R.id.start_play);
        seekBar = findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(this);
        loadingView = findViewById(R.id.loading);
        closeButton = findViewById(R.id.btn_close);
        closeButton.setOnClickListener(this);
        startPlayButton.setOnClickListener(this);
        findViewById(R.id.btn_skip).setOnClickListener(this);
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
        // Progress updates begin as soon as the wrapper is attached rather than waiting for the
        // playing state.
        controlWrapper.startProgress();
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * The animation only runs when the button's visibility actually changes; the early returns
     * avoid replaying it on repeated calls.
     */
    @Override
    public void onVisibilityChanged(boolean isPageVisible, Animation anim) {
        if (isPageVisible) {
            //可见时直接跳过动画
            if (startPlayButton.getVisibility() == VISIBLE) {
                return;
            }
            startPlayButton.setVisibility(VISIBLE);
        } else {
            if (startPlayButton.getVisibility() == GONE) {
                return;
            }
            startPlayButton.setVisibility(GONE);
        }
        startPlayButton.startAnimation(anim);
    }

    @Override
    public void onPlayerStateChanged(int playerState) {

    }

    @Override
    public void onPlayStateChanged(int playState) {
        // The play button's selected flag tracks playback. It is set on playing, cleared on idle
        // and paused, and mirrors isPlaying on buffered. States not listed leave the views as they
        // are.
        switch (playState) {
            // An error hides both the button and the spinner, and leaves the selected flag as it
            // was.
            case VideoView.STATE_ERROR:
                loadingView.setVisibility(View.GONE);
                startPlayButton.setVisibility(View.GONE);
                bringToFront();
                break;
            case VideoView.STATE_IDLE:
            case VideoView.STATE_PAUSED:
                startPlayButton.setSelected(false);
                startPlayButton.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
                break;
            case VideoView.STATE_PREPARING:
            case VideoView.STATE_BUFFERING:
                startPlayButton.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                break;
            case VideoView.STATE_PREPARED:
                startPlayButton.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
                break;
            case VideoView.STATE_PLAYING:
                startPlayButton.setSelected(true);
                startPlayButton.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
                if (controlWrapper != null) {
                    controlWrapper.startProgress();
                }
                break;
            case VideoView.STATE_PLAYBACK_COMPLETED:
                startPlayButton.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
                // Completion clears both the played and the buffered progress, so a replay starts
                // from an empty bar.
                seekBar.setProgress(0);
                seekBar.setSecondaryProgress(0);
                bringToFront();
                break;
            case VideoView.STATE_BUFFERED:
                startPlayButton.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
                // Buffering can finish while paused, so the selected flag is read from the player
                // here instead of being assumed.
                startPlayButton.setSelected(controlWrapper.isPlaying());
                break;
        }

    }

    @Override
    public void setProgress(int duration, int position) {
        // Skipped while the user drags, so the player position never overrides the thumb
        // mid-gesture.
        if (seekBarTracking) return;
        if (seekBar != null) {
            if (duration > 0) {
                seekBar.setEnabled(true);
                // The position is converted to double first so the ratio is not truncated to zero;
                // for example, position 50000, duration 200000 and max 1000 give 250.
                int pos = (int) (position * 1.0 / duration * seekBar.getMax());
                seekBar.setProgress(pos);
            } else {
                // A duration of zero or less disables dragging and leaves the last progress value
                // in place.
                seekBar.setEnabled(false);
            }
        }
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {

    }

    /**
     * Dispatches by view id; only the three views registered in the constructor reach this method.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_close) {
            if (actionListener != null) actionListener.onCloseClick();
        } else if (id == R.id.start_play) {
            controlWrapper.togglePlay();
        } else if (id == R.id.btn_skip) {
            if (actionListener != null) actionListener.onSkipClick();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Progress updates and the fade-out timer are stopped so neither moves the bar nor hides
        // the controls during the drag.
        seekBarTracking = true;
        controlWrapper.stopProgress();
        controlWrapper.stopFadeOut();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        long duration = controlWrapper.getDuration();
        // Multiplying in long before dividing keeps precision; for example, duration 200000,
        // progress 250 and max 1000 seek to 50000.
        long newPosition = (duration * seekBar.getProgress()) / this.seekBar.getMax();
        controlWrapper.seekTo((int) newPosition);
        // The flag is cleared only after the seek, and progress updates restart afterwards, so the
        // first update reflects the new position.
        seekBarTracking = false;
        controlWrapper.startProgress();
        controlWrapper.startFadeOut();
    }

    public void setActionListener(@Nullable ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Hosts implement this to react to the close and skip buttons; the view itself neither closes
     * nor skips.
     */
    public interface ActionListener {
        void onCloseClick();

        void onSkipClick();
    }
}
