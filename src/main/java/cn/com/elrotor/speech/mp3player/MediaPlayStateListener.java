package cn.com.elrotor.speech.mp3player;

/**
 * Callbacks for playback state changes; implementers receive each transition as it happens.
 */
public interface MediaPlayStateListener {
    void start();

    void pause();

    default void release() {
    }

    /** A seek that Mp3Player started has completed. */
    default void seek() {
    }

    /** Progress or metadata changed (the notification refreshes). */
    default void onUpdate() {
    }

    void onCompletion();

    void stop();
}
