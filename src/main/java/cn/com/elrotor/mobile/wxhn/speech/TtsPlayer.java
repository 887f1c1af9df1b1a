/*
 * Keeps a queue of text segments and speaks the head of it with the platform engine; when a
 * segment ends it is removed and the next is spoken, until the queue is empty and the state
 * returns to idle. Every speak increments the utterance counter and uses it as the id, and pause
 * and stop increment it too, so callbacks from stopped segments are ignored. Engine callbacks are
 * moved to the main thread, and the engine is created lazily on the first start. Each interface
 * has its own listener, and both get start, pause and completion events.
 */
package cn.com.elrotor.mobile.wxhn.speech;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.speech.tts.Voice;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.auto.service.AutoService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import cn.com.elrotor.mobile.common.router.speech.ISpeechTtsPlayerService;
import cn.com.elrotor.mobile.common.router.speech.SpeechRouter;
import cn.com.elrotor.mobile.common.router.speech.TtsPlayListener;
import cn.com.elrotor.composebase.ComposeBaseApplication;
import cn.com.elrotor.speech.audiofloat.SimpleSynthesizerListener;

/**
 * 语音播放：朗读队列里的文字，由系统的 TextToSpeech 引擎发声。
 * 引擎不能暂停：暂停即停下，继续时从当前这段的开头再读。
 * 也是 SPI 的播放服务（音频播放器读新闻）：playWithParams 的参数可以是 SimpleSynthesizerListener，读完时收到 onCompleted。
 */
@Route(path = SpeechRouter.SPEECH_PLAYER_SERVICE_PATH)
@AutoService(cn.com.elrotor.mobile.common.services.speech.ISpeechTtsPlayerService.class)
public class TtsPlayer implements ISpeechTtsPlayerService, cn.com.elrotor.mobile.common.services.speech.ISpeechTtsPlayerService {

    // 两个接口都有这三个状态（值相同）
    private static final int STATE_IDLE = ISpeechTtsPlayerService.STATE_IDLE, STATE_PLAYING = ISpeechTtsPlayerService.STATE_PLAYING,
            STATE_PAUSED = ISpeechTtsPlayerService.STATE_PAUSED;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<String> queue = new ArrayList<>();
    private TextToSpeech tts;
    /**
     * Stays false until the engine reports success; speakHead speaks nothing until then.
     */
    private boolean ready;
    private int state = STATE_IDLE;
    /**
     * Id of the only segment whose end counts; for example, speaking with id 5 and then pausing
     * moves it to 6, so a late onDone for 5 is ignored.
     */
    private int utterance;
    private Bundle params;
    private TtsPlayListener listener;
    private cn.com.elrotor.mobile.common.services.speech.TtsPlayListener playListener;
    private SimpleSynthesizerListener synthesizerListener;
    private String voice;
    private float speed = 1f;

    @Override
    public void init(Context context) {
        if (tts != null) {
            return;
        }
        ready = false;
        // Runs asynchronously after construction; if start came first, the state is already
        // PLAYING and the head is spoken here.
        tts = new TextToSpeech(context.getApplicationContext(), status -> {
            ready = status == TextToSpeech.SUCCESS;
            if (!ready) {
                // 引擎不可用：释放它，下次播放时重新初始化
                if (tts != null) {
                    tts.shutdown();
                    tts = null;
                }
                if (state != STATE_IDLE) {
                    stop();
                }
            } else if (state == STATE_PLAYING) {
                speakHead();
            }
        });
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
            }

            @Override
            public void onDone(String utteranceId) {
                // The engine calls these off the main thread; posting keeps all queue and state
                // changes on the main looper.
                handler.post(() -> finished(utteranceId));
            }

            @Override
            public void onError(String utteranceId) {
                // An error is handled like completion, so a failing segment is skipped and reading
                // moves on.
                handler.post(() -> finished(utteranceId));
            }
        });
    }

    @Override
    public void setPlayListener(TtsPlayListener listener) {
        this.listener = listener;
    }

    @Override
    public void addListener(cn.com.elrotor.mobile.common.services.speech.TtsPlayListener listener) {
        playListener = listener;
    }

    @Override
    public void play(String ttsText) {
        playWithParams(ttsText, null);
    }

    @Override
    public void setText(String text) {
        queue.clear();
        addToQueue(text);
    }

    @Override
    public void play() {
        start();
    }

    /** 播报员（TtsTools 的声音代码）和语速，下一段起生效 */
    @Override
    public void playWithSpeed(String voice, float speed) {
        this.voice = voice;
        this.speed = speed;
    }

    @Override
    public void playWithParams(String ttsText, Object customParams) {
        // A Bundle is passed on to speak, and a SimpleSynthesizerListener gets onCompleted; any
        // other value, or null, clears both.
        params = customParams instanceof Bundle ? (Bundle) customParams : null;
        synthesizerListener = customParams instanceof SimpleSynthesizerListener ? (SimpleSynthesizerListener) customParams : null;
        if (tts != null) {
            // Halts the current segment before the queue is replaced; start then speaks the new
            // head with a fresh id.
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
            if (playListener != null) {
                playListener.onStart();
            }
            // pause did not remove the head, so it is spoken again from its beginning.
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
        // The queue is kept, so this restarts the current head from its beginning.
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
            // The id is incremented first, so the engine's callback for the stopped segment does
            // nothing.
            utterance++;
            tts.stop();
            state = STATE_PAUSED;
            if (listener != null) {
                listener.onPause();
            }
            if (playListener != null) {
                playListener.onPause();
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
        // onStop fires only on a real change out of idle, so repeated stops report it once.
        boolean wasOn = state != STATE_IDLE;
        state = STATE_IDLE;
        if (wasOn && playListener != null) {
            playListener.onStop();
        }
    }

    /** 从队首开始朗读 */
    private void start() {
        // SPI 的服务不经 ARouter 创建，没有 init
        init(ComposeBaseApplication.instance);
        // If the engine is still initialising, speakHead does nothing and the init callback speaks
        // the head later.
        state = STATE_PLAYING;
        if (listener != null) {
            listener.onStart();
        }
        if (playListener != null) {
            playListener.onStart();
        }
        speakHead();
    }

    private void speakHead() {
        if (queue.isEmpty()) {
            // Set before the callbacks run, so a SimpleSynthesizerListener that starts another
            // play leaves the state PLAYING and holds back playListener.onComplete.
            state = STATE_IDLE;
            if (listener != null) {
                listener.onComplete();
            }
            if (synthesizerListener != null) {
                synthesizerListener.onCompleted(null);
            }
            // 读完，且没有接着读下一条
            if (state == STATE_IDLE && playListener != null) {
                playListener.onComplete();
            }
        } else if (ready) {
            // Rate and voice are applied to each segment, so playWithSpeed takes effect from the
            // next one; a voice name the engine does not list leaves the current voice in place.
            tts.setSpeechRate(speed);
            Set<Voice> voices = voice == null ? null : tts.getVoices();
            for (Voice v : voices == null ? Collections.<Voice>emptySet() : voices) {
                if (v.getName().equals(voice)) {
                    tts.setVoice(v);
                }
            }
            // QUEUE_FLUSH drops anything the engine still holds; the id is the newly incremented
            // counter.
            tts.speak(queue.get(0), TextToSpeech.QUEUE_FLUSH, params, String.valueOf(++utterance));
        }
    }

    /** 一段读完：移出队列，读下一段 */
    private void finished(String utteranceId) {
        // Example: head A, spoken as id 7, ends while playing; the id matches, so A is removed and
        // the next head is spoken as 8.
        if (state == STATE_PLAYING && String.valueOf(utterance).equals(utteranceId)) {
            queue.remove(0);
            speakHead();
        }
    }
}
