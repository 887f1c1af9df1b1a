// Stand-in for ZlwAudioRecorder's RecordConfig (com.github.zhaolewei:ZlwAudioRecorder, JitPack only): the recording settings.
package com.zlw.main.recorderlib.recorder;

public class RecordConfig {
    public enum RecordFormat { MP3, WAV, PCM }

    private RecordFormat format = RecordFormat.WAV;
    private int encodingConfig = 2;
    private int sampleRate = 16000;
    /**
     * Empty here, whereas the library defaults to a Record folder on external storage.
     */
    private String recordDir = "";

    public RecordFormat getFormat() { return format; }
    public RecordConfig setFormat(RecordFormat format) { this.format = format; return this; }
    public int getEncodingConfig() { return encodingConfig; }
    public RecordConfig setEncodingConfig(int encodingConfig) { this.encodingConfig = encodingConfig; return this; }
    public int getSampleRate() { return sampleRate; }
    public RecordConfig setSampleRate(int sampleRate) { this.sampleRate = sampleRate; return this; }
    public String getRecordDir() { return recordDir; }
    public void setRecordDir(String recordDir) { this.recordDir = recordDir; }
}
