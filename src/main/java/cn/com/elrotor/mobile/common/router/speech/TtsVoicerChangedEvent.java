/*
 * Event carrying the name of the chosen TTS voice.
 */
package cn.com.elrotor.mobile.common.router.speech;

public class TtsVoicerChangedEvent {


    public TtsVoicerChangedEvent(String voicerName) {
        this.voicerName = voicerName;
    }

    public String voicerName;
}
