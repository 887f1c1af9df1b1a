/*
 * Callbacks for TTS playback start, completion, error, pause and stop.
 */
package cn.com.elrotor.mobile.common.services.speech;

public interface TtsPlayListener {
    void onStart();
    void onComplete();
    void onError();
    void onPause();
    void onStop();
}
