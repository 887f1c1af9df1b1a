/*
 * TTS setup service: initTts and downloadVoiceData take a TtsCommonListener that receives a code
 * and message, and getVoicerNames returns the voice names as an array.
 */
package cn.com.elrotor.mobile.common.router.speech;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ISpeechTtsToolsService extends IProvider {

    /**
     * 初始化
     */
    void initTts(Context context, TtsCommonListener listener);

    /**
     * 下载声音数据
     */
    void downloadVoiceData(Context context, TtsCommonListener listener);

    /**
     * 声音名字
     */
    String[] getVoicerNames(Context context);
}
