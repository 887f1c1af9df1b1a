/*
 * Supplies texture render views that pick their scale type each time the video size is set.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.detail.weight;

import android.content.Context;

import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.render.IRenderView;
import xyz.doikki.videoplayer.render.RenderViewFactory;
import xyz.doikki.videoplayer.render.TextureRenderView;

/**
 * 短视频（抖音式）画面：竖屏视频铺满裁剪，横屏视频按原比例显示
 */
public class TikTokRenderViewFactory extends RenderViewFactory {

    @Override
    public IRenderView createRenderView(Context context) {
        return new TextureRenderView(context) {
            @Override
            public void setVideoSize(int videoWidth, int videoHeight) {
                super.setVideoSize(videoWidth, videoHeight);
                // Portrait video (height greater than width) is center-cropped: 720x1280 crops,
                // while 1920x1080 and a square 1080x1080 use the default scale. super runs first,
                // so the base view gets the size before the scale type changes.
                setScaleType(videoHeight > videoWidth ? VideoView.SCREEN_SCALE_CENTER_CROP : VideoView.SCREEN_SCALE_DEFAULT);
            }
        };
    }
}
