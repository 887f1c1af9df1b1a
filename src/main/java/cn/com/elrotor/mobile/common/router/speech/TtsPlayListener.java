/*
 * Listener set through ISpeechTtsPlayerService.setPlayListener to follow playback: start, pause,
 * resume and completion.
 */
package cn.com.elrotor.mobile.common.router.speech;

public interface TtsPlayListener {
    /**
     * 播放开始
     */
    void onStart();

    /**
     * 播放暂停
     */
    void onPause();

    /**
     * 播放继续
     */
    void onResume();

    /**
     * 播放完成
     */
    void onComplete();
}
