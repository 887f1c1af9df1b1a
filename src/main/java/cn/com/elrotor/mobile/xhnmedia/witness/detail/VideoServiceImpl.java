/*
 * Implements IVideoService and is registered through AutoService so the service loader can find it
 * at runtime; each method forwards straight to one helper and keeps no state of its own.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.detail;

import android.content.Context;

import cn.com.elrotor.mobile.common.services.video.IVideoService;
import cn.com.elrotor.mobile.videoplayer.util.cache.ProxyVideoCacheManager;
import cn.com.elrotor.mobile.xhnmedia.video.VideoHitsUtil;

import com.google.auto.service.AutoService;

import org.jetbrains.annotations.Nullable;

@AutoService(IVideoService.class)
public final class VideoServiceImpl implements IVideoService {
    @Override
    public void startVideoPlayer(@Nullable String id, @Nullable String SrcID, @Nullable String url, @Nullable String image, @Nullable String duration, @Nullable String title) {
        // Passes all six nullable values unchanged to VideoHitsUtil.addHits.
        VideoHitsUtil.INSTANCE.addHits(id, SrcID, url, image, duration, title);
    }


    @Override
    public void openVideoPage(@Nullable Context context) {
        // The only step is ProxyVideoCacheManager.clearAllCache with the given context; nothing
        // here starts an activity.
        ProxyVideoCacheManager.clearAllCache(context);
    }
}
