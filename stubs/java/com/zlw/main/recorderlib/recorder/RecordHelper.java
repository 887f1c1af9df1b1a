// Stand-in for ZlwAudioRecorder's RecordHelper (JitPack only): its recorder states.
package com.zlw.main.recorderlib.recorder;

public class RecordHelper {
    public enum RecordState { IDLE, RECORDING, PAUSE, STOP, FINISH }
}
