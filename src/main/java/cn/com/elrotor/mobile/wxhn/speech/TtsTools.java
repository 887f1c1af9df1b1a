/*
 * Each operation builds a fresh engine through start, which shuts down the previous one, and does
 * its work in the init callback using the status. The chosen voicer is stored in preferences as
 * name, dash, code and read back by getVoices; if nothing is stored, the engine's current voice,
 * or else the default locale, is reported. registerListener shows a picker of the engine's voices
 * and reports the confirmed choice to whichever listener is held at confirm time.
 */
package cn.com.elrotor.mobile.wxhn.speech;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.auto.service.AutoService;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import cn.com.elrotor.composebase.foreground.ForegroundManager;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.common.router.speech.ISpeechTtsToolsService;
import cn.com.elrotor.mobile.common.router.speech.SpeechRouter;
import cn.com.elrotor.mobile.common.router.speech.TtsCommonListener;
import cn.com.elrotor.mobile.speech.R;
import cn.com.elrotor.speech.voicer.TtsVoicerSelectPopup;
import cn.com.elrotor.speech.voicer.TtsVoicerSelectPopup.TtsVoicer;

/**
 * 语音工具：系统 TextToSpeech 引擎的启动、声音数据和播报员。
 * 回调 onResult(code, msg)：code 是引擎启动的结果（TextToSpeech.SUCCESS / ERROR）。
 * 也是 SPI 的语音工具：选播报员（引擎的声音），音频播放器读新闻用所选的声音。
 */
@Route(path = SpeechRouter.SPEECH_SERVICE_PATH)
@AutoService(cn.com.elrotor.mobile.common.services.speech.ISpeechTtsToolsService.class)
public class TtsTools implements ISpeechTtsToolsService, cn.com.elrotor.mobile.common.services.speech.ISpeechTtsToolsService {

    /** 选中的播报员："名字—代码" */
    private static final String KEY_VOICER = "tts_voicer";
    private TextToSpeech tts;
    private TtsCommonListener voicerListener;

    @Override
    public void init(Context context) {
    }

    @Override
    public void initTts(Context context, TtsCommonListener listener) {
        // The callback gets the init status as a string and the label of the current voicer.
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
        // Without an engine voice, the code is the locale tag, for example zh-CN, giving {display
        // name + "—zh-CN", "zh-CN"}; context is not read, so null is accepted.
        String code = voice == null ? locale.toLanguageTag() : voice.getName();
        return new String[]{locale.getDisplayName() + "—" + code, code};
    }

    /** 选中的播报员 {"名字—代码", 代码}；没选过时是引擎当前的 */
    @Override
    public String[] getVoices() {
        String voicer = SharedPreferencesTools.getString(KEY_VOICER, "");
        // The code is the text after the first dash; for example, a stored "X—v1" gives {"X—v1",
        // "v1"}.
        return voicer.isEmpty() ? getVoicerNames(null) : new String[]{voicer, voicer.substring(voicer.indexOf('—') + 1)};
    }

    /** 打开播报员选择弹窗（引擎的声音）；确定后记下所选，回调 onResult(代码, 名字) */
    @Override
    public boolean registerListener(TtsCommonListener listener) {
        Activity activity = ForegroundManager.INSTANCE.getCurrentActivity();
        // With no foreground activity it returns false and keeps no listener.
        if (activity == null) {
            return false;
        }
        voicerListener = listener;
        start(activity, status -> {
            List<TtsVoicer> voicers = new ArrayList<>();
            // If init fails, the list stays empty but the picker is still shown.
            Set<Voice> voices = status == TextToSpeech.SUCCESS ? tts.getVoices() : null;
            if (voices != null) {
                String chosen = getVoices()[1];
                for (Voice voice : voices) {
                    voicers.add(new TtsVoicer(R.mipmap.ic_audio_voice, voice.getLocale().getDisplayName(), voice.getName(),
                            voice.getName(), voice.getName().equals(chosen)));
                }
                // Sorted by voice name, which also serves as the code; the stored choice is marked
                // in advance.
                voicers.sort(Comparator.comparing(voicer -> voicer.code));
            }
            // An array so the anonymous listener can change it; it stays -1 until a row is tapped,
            // and confirming before that does nothing.
            int[] picked = {-1};
            new XPopup.Builder(activity).asCustom(new TtsVoicerSelectPopup(activity, voicers, new TtsVoicerSelectPopup.TtsVoicerSelectPopupListener() {
                @Override
                public void onVoicerSelected(int pos) {
                    picked[0] = pos;
                }

                @Override
                public void onConfirm() {
                    if (picked[0] >= 0) {
                        TtsVoicer voicer = voicers.get(picked[0]);
                        SharedPreferencesTools.putString(KEY_VOICER, voicer.name + "—" + voicer.code);
                        // Read when confirm is tapped, so unregistering before then holds back the
                        // callback.
                        if (voicerListener != null) {
                            voicerListener.onResult(voicer.code, voicer.name);
                        }
                    }
                }
            })).show();
        });
        return true;
    }

    @Override
    public void unregisterListener(TtsCommonListener listener) {
        // Clears only the listener currently held; any other listener is ignored.
        if (voicerListener == listener) {
            voicerListener = null;
        }
    }

    private void start(Context context, TextToSpeech.OnInitListener onInit) {
        if (tts != null) {
            tts.shutdown();
        }
        // Init is asynchronous, so the callback can run after this method returns.
        tts = new TextToSpeech(context.getApplicationContext(), onInit);
    }
}
