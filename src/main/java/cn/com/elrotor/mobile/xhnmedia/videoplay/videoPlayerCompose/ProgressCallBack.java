/*
 * Receives player mode changes and playback progress from the control view.
 */
package cn.com.elrotor.mobile.xhnmedia.videoplay.videoPlayerCompose;

public interface ProgressCallBack {
    void onPlayerStateChanged(int playerState); // 10表示竖屏 11表示全屏


    void onProgressUpdate(int duration, int position);
}
