package cn.com.elrotor.mobile.wxhn.speech;

import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.Locale;

import cn.com.elrotor.mobile.common.router.speech.ISpeechTtsToolsService;
import cn.com.elrotor.mobile.common.router.speech.SpeechRouter;
import cn.com.elrotor.mobile.common.router.speech.TtsCommonListener;

/**
 * 语音工具：系统 TextToSpeech 引擎的启动、声音数据和播报员。
 * 回调 onResult(code, msg)：code 是引擎启动的结果（TextToSpeech.SUCCESS / ERROR）。
 */
@Route(path = SpeechRouter.SPEECH_SERVICE_PATH)
public class TtsTools implements ISpeechTtsToolsService {

    private TextToSpeech tts;

    @Override
    public void init(Context context) {
    }

    @Override
    public void initTts(Context context, TtsCommonListener listener) {
        start(context, status -> listener.onResult(String.valueOf(status), getVoicerNames(context)[0]));
    }

    @Override
    public void downloadVoiceData(Context context, TtsCommonListener listener) {
        start(context, status -> {
            // 声音数据由引擎自己下载：缺少本地语言的数据时打开引擎的安装页
            if (status == TextToSpeech.SUCCESS
                    && tts.isLanguageAvailable(Locale.getDefault()) == TextToSpeech.LANG_MISSING_DATA) {
                context.startActivity(new Intent(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
            listener.onResult(String.valueOf(status), null);
        });
    }

    /** 当前播报员：{"名字—代码", 代码} */
    @Override
    public String[] getVoicerNames(Context context) {
        Voice voice = tts == null ? null : tts.getVoice();
        Locale locale = voice == null ? Locale.getDefault() : voice.getLocale();
        String code = voice == null ? locale.toLanguageTag() : voice.getName();
        return new String[]{locale.getDisplayName() + "—" + code, code};
    }

    private void start(Context context, TextToSpeech.OnInitListener onInit) {
        if (tts != null) {
            tts.shutdown();
        }
        tts = new TextToSpeech(context.getApplicationContext(), onInit);
    }
}
