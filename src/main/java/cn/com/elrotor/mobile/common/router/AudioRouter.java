/*
 * Holds route path constants for the audio and video module; the private constructor keeps it from
 * being instantiated.
 */
package cn.com.elrotor.mobile.common.router;

public class AudioRouter {
    //-----------------------------------------音视频---------------

    private static final String BASE_PATH = "/audio/";

    /**
     * 音视频播放服务
     */
    public static final String AUDIO_SERVICE_PATH = BASE_PATH + "audioplayerservice";

    private AudioRouter() {
    }

}
