package cn.com.elrotor.mobile.wxhn.speech;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;
import java.util.List;

import cn.com.elrotor.mobile.common.router.speech.ISpeechTtsPlayerService;
import cn.com.elrotor.mobile.common.router.speech.SpeechRouter;
import cn.com.elrotor.mobile.common.router.speech.TtsPlayListener;

/**
 * 语音播放：朗读队列里的文字，由系统的 TextToSpeech 引擎发声。
 * 引擎不能暂停：暂停即停下，继续时从当前这段的开头再读。
 */
@Route(path = SpeechRouter.SPEECH_PLAYER_SERVICE_PATH)
public class TtsPlayer implements ISpeechTtsPlayerService {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<String> queue = new ArrayList<>();
    private TextToSpeech tts;
    private boolean ready;
    private int state = STATE_IDLE;
    private int utterance;
    private Bundle params;
    private TtsPlayListener listener;

    @Override
    public void init(Context context) {
        if (tts != null) {
            return;
        }
        ready = false;
        tts = new TextToSpeech(context.getApplicationContext(), status -> {
            ready = status == TextToSpeech.SUCCESS;
            if (ready && state == STATE_PLAYING) {
                speakHead();
            }
        });
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
            }

            @Override
            public void onDone(String utteranceId) {
                handler.post(() -> finished(utteranceId));
            }

            @Override
            public void onError(String utteranceId) {
                handler.post(() -> finished(utteranceId));
            }
        });
    }

    @Override
    public void setPlayListener(TtsPlayListener listener) {
        this.listener = listener;
    }

    @Override
    public void play(String ttsText) {
        playWithParams(ttsText, null);
    }

    @Override
    public void playWithParams(String ttsText, Object customParams) {
        params = customParams instanceof Bundle ? (Bundle) customParams : null;
        if (tts != null) {
            tts.stop();
        }
        queue.clear();
        addToQueue(ttsText);
        start();
    }

    @Override
    public void resume() {
        if (state == STATE_PAUSED) {
            state = STATE_PLAYING;
            if (listener != null) {
                listener.onResume();
            }
            speakHead();
        }
    }

    @Override
    public void addToQueue(String ttsText) {
        if (!TextUtils.isEmpty(ttsText)) {
            queue.add(ttsText);
        }
    }

    @Override
    public void destroy() {
        stop();
        if (tts != null) {
            tts.shutdown();
            tts = null;
        }
        listener = null;
    }

    @Override
    public void reset() {
        if (tts != null) {
            tts.stop();
        }
        start();
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public void pause() {
        if (state == STATE_PLAYING) {
            utterance++;
            tts.stop();
            state = STATE_PAUSED;
            if (listener != null) {
                listener.onPause();
            }
        }
    }

    @Override
    public void stop() {
        utterance++;
        if (tts != null) {
            tts.stop();
        }
        queue.clear();
        state = STATE_IDLE;
    }

    /** 从队首开始朗读 */
    private void start() {
        state = STATE_PLAYING;
        if (listener != null) {
            listener.onStart();
        }
        speakHead();
    }

    private void speakHead() {
        if (queue.isEmpty()) {
            state = STATE_IDLE;
            if (listener != null) {
                listener.onComplete();
            }
        } else if (ready) {
            tts.speak(queue.get(0), TextToSpeech.QUEUE_FLUSH, params, String.valueOf(++utterance));
        }
    }

    /** 一段读完：移出队列，读下一段 */
    private void finished(String utteranceId) {
        if (state == STATE_PLAYING && String.valueOf(utterance).equals(utteranceId)) {
            queue.remove(0);
            speakHead();
        }
    }
}
