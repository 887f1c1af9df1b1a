/*
 * Declares scanning, bitmap loading and saving, and a URL check. openScan simply forwards to
 * startScan, and DefaultImpls.checkResult stands in for a call with default arguments by swapping
 * in a callback that does nothing.
 */
package cn.com.elrotor.mobile.common.services.scan;

import android.content.Context;
import android.graphics.Bitmap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IScanService {
    void startScan(@Nullable Context context,@Nullable Boolean isFront);

    /** 同 startScan（xhnscheme openScan） */
    default void openScan(@Nullable Context context, @Nullable Boolean isFront) {
        startScan(context, isFront);
    }
    @Nullable
    Bitmap loadBitmap(@Nullable String path);
    void saveBitmap(@Nullable Context context, @Nullable String bitmap);

    /**
     * 保存二维码图片到相册
     */
    void saveToGallery(@NotNull Context context, @NotNull Bitmap bmp);

    /**
     * 检测是否是非法域名
     * @param url url
     * @param task 检测完成回调，只回调在非法域名的情况下回调
     */
    void checkResult(@NotNull Context context,@NotNull String url, @NotNull Function0<Unit> task);

    final class DefaultImpls {
        /**
         * Does nothing and returns Unit.INSTANCE; checkResult uses a reference to it as the
         * default task.
         */
        public static Unit returnUnit() {
            return Unit.INSTANCE;
        }


        /**
         * 检测是否是非法域名，mask中置位的参数取默认值
         * @param url url
         * @param task 检测完成回调，只回调在非法域名的情况下回调
         */
        public static void checkResult(IScanService service, Context context,
                                String url,
                                Function0<Unit> task,
                                int mask,
                                Object superMarker){
            // Any non-null superMarker throws, so such a call never reaches the service.
            if (superMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: checkResult");
            }
            // Bit 4 marks task as defaulted, so mask 4 passes the do-nothing returnUnit callback,
            // while context and url always pass through unchanged.
            service.checkResult(context, url, (mask & 4) != 0 ? DefaultImpls::returnUnit : task);
        }

        /**
         * Returns Unit.INSTANCE with no other effect.
         */
        public static Unit noOpTask() {
            return Unit.INSTANCE;
        }
    }
}
