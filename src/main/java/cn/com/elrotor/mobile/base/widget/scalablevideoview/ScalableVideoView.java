/*
 * Wraps one lazily made MediaPlayer and draws its frames on this TextureView. Every public player
 * call goes through player(), which creates the player on first use, registers this view for video
 * size changes and attaches the surface if it already exists. If the surface appears later,
 * onSurfaceTextureAvailable attaches it instead. Calls follow MediaPlayer's order: setDataSource,
 * then prepare, then start once the prepared callback fires. After release, the next call builds a
 * new player.
 */
package cn.com.elrotor.mobile.base.widget.scalablevideoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import java.io.IOException;

/**
 * Plays one video on a TextureView, scaled to fill the view and cropped at the edges (the welcome
 * screen's video ad). The player is made on setDataSource and freed on release.
 */
public class ScalableVideoView extends TextureView implements TextureView.SurfaceTextureListener,
        MediaPlayer.OnVideoSizeChangedListener {
    private MediaPlayer mediaPlayer;

    public ScalableVideoView(Context context) {
        this(context, null);
    }

    public ScalableVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    private MediaPlayer player() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnVideoSizeChangedListener(this);
            if (isAvailable()) {
                mediaPlayer.setSurface(new Surface(getSurfaceTexture()));
            }
        }
        return mediaPlayer;
    }

    public void setDataSource(String path) throws IOException {
        player().setDataSource(path);
    }

    public void setVolume(float left, float right) {
        player().setVolume(left, right);
    }

    public void prepare(MediaPlayer.OnPreparedListener listener) throws IOException {
        player().setOnPreparedListener(listener);
        player().prepareAsync();
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
        player().setOnInfoListener(listener);
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        player().setOnCompletionListener(listener);
    }

    public void start() {
        player().start();
    }

    /**
     * stop and release do nothing before a player exists, so neither of them creates one.
     */
    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        // A zero size would divide by zero, and a view that is not yet laid out has no size to
        // fit.
        if (width == 0 || height == 0 || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Center crop: the larger of the two ratios fills the view, the other side is cut.
        float scale = Math.max(getWidth() / (float) width, getHeight() / (float) height);
        Matrix matrix = new Matrix();
        // TextureView already stretches the video to the view, so each axis is rescaled to its
        // cropped size around the centre. For a 1920x1080 video in a 1080x1920 view, scale is
        // max(0.5625, 1.778) = 1.778, so x becomes 1920*1.778/1080 = 3.16 and y becomes
        // 1080*1.778/1920 = 1.0: the height fills the view and the width is cut.
        matrix.setScale(width * scale / getWidth(), height * scale / getHeight(), getWidth() / 2f, getHeight() / 2f);
        setTransform(matrix);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(new Surface(surface));
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
