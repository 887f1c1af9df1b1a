// Stand-in for ZlwAudioRecorder's RecordResultListener (JitPack only): receives the finished file.
package com.zlw.main.recorderlib.recorder.listener;

import java.io.File;

public interface RecordResultListener {
    void onResult(File result);
}
