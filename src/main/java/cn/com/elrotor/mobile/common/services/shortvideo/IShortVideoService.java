package cn.com.elrotor.mobile.common.services.shortvideo;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

/**
 * Launches video recording screens, tagged by a scene string.
 */
public interface IShortVideoService {
    void startVideoRecord(@NotNull Context context, @NotNull String sceneTag, boolean openCheckPermission);
    void startVideoRecordSimplePage(@NotNull Context context, @NotNull String sceneTag, int pageFrom, @NotNull String bsp,@NotNull String groupName);
    // 默认参数调用，mask中置位的参数取默认值
    final class DefaultImpls {
        public static  void startVideoRecordSimplePage(IShortVideoService service, Context context, String sceneTag, int pageFrom, String bsp, String groupName, int mask, Object superMarker){
            if (superMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: startVideoRecordSimplePage");
            }
            // Mask bits map to the parameters in order: 2 gives sceneTag "", 4 gives pageFrom 0, 8
            // gives bsp "", and 0x10 gives groupName "". Context is never defaulted.
            service.startVideoRecordSimplePage(context, (mask & 2) != 0 ? "" : sceneTag, (mask & 4) != 0 ? 0 : pageFrom,
                    (mask & 8) != 0 ? "" : bsp, (mask & 0x10) != 0 ? "" : groupName);
        }
    }
}
