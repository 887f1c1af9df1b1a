/*
 * Holds route path constants under the "/audio/" group; the private constructor blocks
 * instantiation.
 */
package cn.com.elrotor.mobile.base.autoservice;

public class AudioRouter {
    private AudioRouter() {

    }

    private static final String AUDIO = "/audio/";
    /** 音频播放服务 */
    public static final String AudioPlayerService = AUDIO + "audioplayerservice";
}
