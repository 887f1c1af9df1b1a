package cn.com.elrotor.mobile.common.services.shortvideo;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

/**
 * Launches video recording and playback screens.
 */
public interface IShortVideoService {
    void startVideoRecord(@NotNull Context context, @NotNull String mp4Path, boolean isPreview);
    void startVideoRecordSimplePage(@NotNull Context context, @NotNull String uploadScene, int recordConfigMaxDuration, @NotNull String fileName,@NotNull String videoWatermark);
    // 默认参数调用，mask中置位的参数取默认值
    final class DefaultImpls {
        public static  void startVideoRecordSimplePage(IShortVideoService service, Context context, String uploadScene, int recordConfigMaxDuration, String fileName, String videoWatermark, int mask, Object superMarker){
            if (superMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: startVideoRecordSimplePage");
            }
            // Mask bits map to the parameters in order: 2 gives uploadScene "", 4 gives recordConfigMaxDuration 0, 8
            // gives fileName "", and 0x10 gives videoWatermark "". Context is never defaulted.
            service.startVideoRecordSimplePage(context, (mask & 2) != 0 ? "" : uploadScene, (mask & 4) != 0 ? 0 : recordConfigMaxDuration,
                    (mask & 8) != 0 ? "" : fileName, (mask & 0x10) != 0 ? "" : videoWatermark);
        }
    }
}
