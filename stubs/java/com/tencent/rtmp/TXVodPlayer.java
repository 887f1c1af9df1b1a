// Stand-in for the Tencent LiteAV player SDK (com.tencent.liteav:LiteAVSDK_Professional: served, but it calls its native
// library, which the host can't load): called members only; nothing is decoded or played.
package com.tencent.rtmp;

import android.content.Context;
import com.tencent.rtmp.ui.TXCloudVideoView;

/** A video-on-demand player that can't start here: startPlay fails (-1), so it never plays and sends no events. */
public class TXVodPlayer {
    public TXVodPlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
    }

    public void setPlayListener(ITXLivePlayListener listener) {
    }

    public void setVodListener(ITXVodPlayListener listener) {
    }

    public void setConfig(TXVodPlayConfig config) {
    }

    /**
     * Always false here, whatever the device supports, while the library reports whether hardware
     * decoding was switched on.
     */
    public boolean enableHardwareDecode(boolean enable) {
        return false;
    }

    public void setRenderRotation(int rotation) {
    }

    public void setRenderMode(int mode) {
    }

    public void setStartTime(float seconds) {
    }

    public int startPlay(String url) {
        return -1;
    }

    public int stopPlay(boolean clearLastFrame) {
        return 0;
    }

    public void pause() {
    }

    public void resume() {
    }

    public void seek(int seconds) {
    }

    public void setMute(boolean mute) {
    }

    public boolean isPlaying() {
        return false;
    }
}
