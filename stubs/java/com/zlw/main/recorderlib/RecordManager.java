// Stand-in for ZlwAudioRecorder's RecordManager (com.github.zhaolewei:ZlwAudioRecorder, JitPack only; the microphone is a
// device): keeps the recorder's state machine (start, pause, resume, stop) and on stop writes an empty file of the chosen
// format in the record folder and hands it to the result listener. No sound is captured.
package com.zlw.main.recorderlib;

import android.app.Application;

import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper.RecordState;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import java.io.File;
import java.io.IOException;

public class RecordManager {
    private static final RecordManager INSTANCE = new RecordManager();
    private RecordConfig config = new RecordConfig();
    private RecordState state = RecordState.IDLE;
    private RecordStateListener stateListener;
    private RecordResultListener resultListener;

    public static RecordManager getInstance() { return INSTANCE; }

    /**
     * Ignores both arguments here; the library keeps the application for its recording service and
     * turns its logging on when showLog is true.
     */
    public void init(Application application, boolean showLog) { }

    public void changeFormat(RecordConfig.RecordFormat format) { config.setFormat(format); }

    public void changeRecordConfig(RecordConfig config) { this.config = config; }

    public RecordConfig getRecordConfig() { return config; }

    public void changeRecordDir(String dir) { config.setRecordDir(dir); }

    public void setRecordStateListener(RecordStateListener listener) { stateListener = listener; }

    public void setRecordResultListener(RecordResultListener listener) { resultListener = listener; }

    public RecordState getState() { return state; }

    public void start() {
        if (state == RecordState.IDLE) setState(RecordState.RECORDING);
    }

    public void pause() {
        if (state == RecordState.RECORDING) setState(RecordState.PAUSE);
    }

    public void resume() {
        if (state == RecordState.PAUSE) setState(RecordState.RECORDING);
    }

    public void stop() {
        if (state == RecordState.IDLE) return;
        setState(RecordState.STOP);
        File dir = new File(config.getRecordDir());
        File file = new File(dir, "record_" + System.currentTimeMillis() + "." + config.getFormat().name().toLowerCase());
        try {
            dir.mkdirs();
            file.createNewFile();
        } catch (IOException e) {
            if (stateListener != null) stateListener.onError(e.getMessage());
        }
        setState(RecordState.FINISH);
        state = RecordState.IDLE;
        if (resultListener != null) resultListener.onResult(file);
    }

    private void setState(RecordState s) {
        state = s;
        if (stateListener != null) stateListener.onStateChange(s);
    }
}
