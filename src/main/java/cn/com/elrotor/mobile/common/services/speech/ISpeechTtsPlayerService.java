package cn.com.elrotor.mobile.common.services.speech;

public interface ISpeechTtsPlayerService {
    /**
     * getState() returns one of these three values.
     */
    int STATE_IDLE = 0;
    int STATE_PLAYING = 1;
    int STATE_PAUSED = 2;

    int getState();
    void setText(String text);
    void addListener(TtsPlayListener listener);
    void play();
    void pause();
    void resume();
    void stop();
    void destroy();

    /**
     * customParams is an untyped Object, so its accepted types depend on the implementation.
     */
    void playWithParams(String ttsText,Object customParams);
    void playWithSpeed(String voice, float speed);
}
