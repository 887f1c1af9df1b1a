package cn.com.elrotor.speech.mp3player;

/**
 * Callbacks for playback state changes; implementers receive each transition as it happens.
 */
public interface MediaPlayStateListener {
    void start();

    void pause();

    void release();

    void onCompletion();

    void stop();
}
