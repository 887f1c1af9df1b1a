/*
 * Declares two video entry points: starting the player from nullable item, video, thumbnail, ppt
 * and article values, and opening the video page for a context.
 */
package cn.com.elrotor.mobile.common.services.video;

import android.content.Context;

import org.jetbrains.annotations.Nullable;

public interface IVideoService {
    void startVideoPlayer(@Nullable String itemId, @Nullable String videoUrl, @Nullable String thumbUrl, @Nullable String pptUrl, @Nullable String pptAudioUrl, @Nullable String articleId);
    void openVideoPage(@Nullable Context context);
}
