/*
 * Video controller that adds nothing to BaseVideoController beyond two fixed answers: no layout
 * resource and no network warning.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.detail.controller;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.doikki.videoplayer.controller.BaseVideoController;

/**
 * 描述：TikTok控制器
 */
public class TikTokController extends BaseVideoController {

    public TikTokController(@NonNull Context context) {
        super(context);
    }

    public TikTokController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TikTokController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        // Returns 0 as the layout id, so this controller names no layout resource of its own.
        return 0;
    }

    @Override
    public boolean showNetWarning() {
        return false;
    }

    /**
     * The flag argument is ignored; this behaves like the single-argument constructor.
     */
    public TikTokController(Context context, int flag) {
        super(context);
    }
}
