/*
 * Adds two provider entries to the map passed in, each keyed by an interface name string. One
 * points to VideoPlayerService and the other to VideoManagerService, each in its own group.
 */
package com.alibaba.android.arouter.routes;

import cn.com.elrotor.mobile.video.VideoManagerService;
import cn.com.elrotor.mobile.video.VideoPlayerService;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

public class ARouter$$Providers$$xhn_video implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // A lookup by this exact key resolves to VideoPlayerService.
    providers.put("cn.com.elrotor.mobile.common.router.video.IVideoPlayerService", RouteMeta.build(RouteType.PROVIDER, VideoPlayerService.class, "/video_player/service", "video_player", null, -1, -2147483648));
    // Map.put replaces any earlier entry with the same key, so this file's entry wins for this
    // key.
    providers.put("cn.com.elrotor.mobile.common.router.video.IVideoManagerService", RouteMeta.build(RouteType.PROVIDER, VideoManagerService.class, "/video_manager/service", "video_manager", null, -1, -2147483648));
  }
}
