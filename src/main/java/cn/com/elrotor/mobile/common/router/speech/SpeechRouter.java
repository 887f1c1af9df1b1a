/*
 * Router paths for the speech features, each built on the "/speech/" prefix, for example
 * "/speech/speechplayerservice" for the player service; the private constructor keeps the class
 * from being instantiated.
 */
package cn.com.elrotor.mobile.common.router.speech;

public class SpeechRouter {

    private static final String PATH_PREFIX = "/speech/";

    /* 获取语音服务 */
    public static final String SPEECH_SERVICE_PATH = PATH_PREFIX + "speechservice";

    /* 获取音频页service*/
    public static final String AUDIO_FRAGMENT_PATH = PATH_PREFIX + "audio_fragment";

    /* 获取语音播放service*/
    public static final String SPEECH_PLAYER_SERVICE_PATH = PATH_PREFIX + "speechplayerservice";


    private SpeechRouter() {

    }
}
