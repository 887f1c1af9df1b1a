/*
 * Declares the recorder contract plus a static helper, DefaultImpls.begin, that stands in for a
 * call with default arguments: it rejects super calls, replaces the callback with null when bit
 * 0x10 of mask is set, and then hands every argument to the service's own begin.
 */
package cn.com.elrotor.mobile.common.services.audiorecord;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Recorder service driven by a host activity, with stop, pause and resume after begin.
 */
public interface IAudioRecorderService {
    void begin(@NotNull String dir,
               @NotNull String fileName,
               int sampleRate,
               int channel,
               @Nullable Function1<? super String,Unit> callback,
               @NotNull AppCompatActivity activity);

    /**
     * Stops the recording started by begin; shouldUpload says whether it is then uploaded.
     */
    void stop(boolean shouldUpload);

    void pause();

    void resume();

    void destroy();

    // 默认参数调用，mask中置位的参数取默认值
    final class DefaultImpls {
        public static void begin(IAudioRecorderService service,
                                 String dir,
                                 String fileName,
                                 int sampleRate,
                                 int channel,
                                 Function1<? super String,Unit> callback,
                                 AppCompatActivity activity,
                                 int mask,
                                 Object superMarker) {
            // Any non-null superMarker throws here, so such a call never reaches the service.
            if (superMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: begin");
            }
            // Bit 0x10 covers only the callback, so mask 0x10 passes a null callback while dir,
            // fileName, sampleRate, channel and activity always pass through unchanged.
            service.begin(dir, fileName, sampleRate, channel, (mask & 0x10) != 0 ? null : callback, activity);
        }
    }
}
