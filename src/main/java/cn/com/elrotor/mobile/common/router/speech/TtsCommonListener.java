/*
 * Generic result callback for TTS tools, passing a code and a message as strings.
 */
package cn.com.elrotor.mobile.common.router.speech;

public interface TtsCommonListener {

    /**
     * 公共回调
     */
    void onResult(String code, String msg);
}
