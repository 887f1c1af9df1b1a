/*
 * TTS player contract obtained through the router. Callers register a TtsPlayListener, then play
 * text directly or with custom parameters, and can queue more text. Playback is controlled with
 * pause, resume, stop, reset and destroy, and getState reports one of the three STATE_ constants.
 */
package cn.com.elrotor.mobile.common.router.speech;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ISpeechTtsPlayerService extends IProvider {

    /**
     * Codes returned by getState.
     */
    int STATE_IDLE = 0;
    int STATE_PLAYING = 1;
    int STATE_PAUSED = 2;

    /**
     * 设置播放监听器
     */
    void setPlayListener(TtsPlayListener listener);

    /**
     * 播放文字
     */
    void play(String ttsText);

    /**
     * 播放文字的自定义参数
     */
    void playWithParams(String ttsText,Object customParams);

    /**
     * 继续播放
     */
    void resume();

    /**
     * 添加到朗读队列
     */
    void addToQueue(String ttsText);

    /**
     * 销毁
     */
    void destroy();

    /**
     * 重置
     */
    void reset();

    /**
     * 获取Player状态
     */
    int getState();

    /**
     * 暂停播放
     */
    void pause();

    /**
     * 停止播放
     */
    void stop();
}
