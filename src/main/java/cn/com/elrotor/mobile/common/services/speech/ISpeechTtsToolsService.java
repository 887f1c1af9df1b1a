/*
 * Declares TTS tooling: initialise with a Context, list voices as strings, and add or remove
 * TtsCommonListener instances.
 */
package cn.com.elrotor.mobile.common.services.speech;

import android.content.Context;

import cn.com.elrotor.mobile.common.router.speech.TtsCommonListener;

public interface ISpeechTtsToolsService {
    void init(Context context);
    String[] getVoices();
    boolean registerListener(TtsCommonListener listener);
    void unregisterListener(TtsCommonListener listener);
}
