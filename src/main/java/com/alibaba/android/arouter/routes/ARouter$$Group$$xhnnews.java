/*
 * Registers the news module's routes under the xhnnews group. loadInto puts one entry per path
 * into ARouter's map, and the key always equals the path stored in the meta. Eleven routes open
 * activities and one resolves to a provider. Callers find a page only by the exact path string, so
 * renaming a path here breaks every caller that still uses the old one.
 */
package com.alibaba.android.arouter.routes;

import cn.com.elrotor.mobile.xhnnews.Hot24News.Hot24NewsListActivity;
import cn.com.elrotor.mobile.xhnnews.NewsService;
import cn.com.elrotor.mobile.xhnnews.column.ColumnActivity;
import cn.com.elrotor.mobile.xhnnews.detail.NewsDetailActivity;
import cn.com.elrotor.mobile.xhnnews.dingyue.DingyueActivity;
import cn.com.elrotor.mobile.xhnnews.gallery.GalleryActivity;
import cn.com.elrotor.mobile.xhnnews.push.PushListActivity;
import cn.com.elrotor.mobile.xhnnews.recommendedVideos.RecommendedVideosActivity;
import cn.com.elrotor.mobile.xhnnews.xiangying.ui.XiangYingShowActivity;
import cn.com.elrotor.mobile.xhnnews.xiangying.ui.XiangyingColumnActivity;
import cn.com.elrotor.mobile.xhnnews.xiangzheng.XiangzhengColumnActivity;
import cn.com.elrotor.mobile.xhnnews.zhuanti.ZhuantiActivityCompsable;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * The "xhnnews" group, in the form ARouter's processor writes, from the @Route annotations of the classes below
 * (the root tables name this group; its generated file was not in the source). */
public class ARouter$$Group$$xhnnews implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The path names a channel, but it opens Hot24NewsListActivity; callers depend on the path,
    // not on the class name.
    atlas.put("/xhnnews/channel", RouteMeta.build(RouteType.ACTIVITY, Hot24NewsListActivity.class, "/xhnnews/channel", "xhnnews", null, -1, Integer.MIN_VALUE));
    // Paths must match their callers character for character, including this spelling of cloumn.
    atlas.put("/xhnnews/cloumn/first", RouteMeta.build(RouteType.ACTIVITY, ColumnActivity.class, "/xhnnews/cloumn/first", "xhnnews", null, -1, Integer.MIN_VALUE));
    atlas.put("/xhnnews/detail", RouteMeta.build(RouteType.ACTIVITY, NewsDetailActivity.class, "/xhnnews/detail", "xhnnews", null, -1, Integer.MIN_VALUE));
    atlas.put("/xhnnews/dingyue/panel", RouteMeta.build(RouteType.ACTIVITY, DingyueActivity.class, "/xhnnews/dingyue/panel", "xhnnews", null, -1, Integer.MIN_VALUE));
    // This is a PROVIDER route: a lookup returns a NewsService instance rather than launching
    // anything.
    atlas.put("/xhnnews/news_list_fragment_service", RouteMeta.build(RouteType.PROVIDER, NewsService.class, "/xhnnews/news_list_fragment_service", "xhnnews", null, -1, Integer.MIN_VALUE));
    atlas.put("/xhnnews/gallery", RouteMeta.build(RouteType.ACTIVITY, GalleryActivity.class, "/xhnnews/gallery", "xhnnews", null, -1, Integer.MIN_VALUE));
    atlas.put("/xhnnews/recommended_videos", RouteMeta.build(RouteType.ACTIVITY, RecommendedVideosActivity.class, "/xhnnews/recommended_videos", "xhnnews", null, -1, Integer.MIN_VALUE));
    atlas.put("/xhnnews/pushlist", RouteMeta.build(RouteType.ACTIVITY, PushListActivity.class, "/xhnnews/pushlist", "xhnnews", null, -1, Integer.MIN_VALUE));
    // These xiangying pages sit under /xhnnews/ and so belong to this group. The submit page lives
    // under /xiangying/ in its own group, because the group is the first path segment and not the
    // package.
    atlas.put("/xhnnews/xiangying/show", RouteMeta.build(RouteType.ACTIVITY, XiangYingShowActivity.class, "/xhnnews/xiangying/show", "xhnnews", null, -1, Integer.MIN_VALUE));
    atlas.put("/xhnnews/xiangying/cloumn", RouteMeta.build(RouteType.ACTIVITY, XiangyingColumnActivity.class, "/xhnnews/xiangying/cloumn", "xhnnews", null, -1, Integer.MIN_VALUE));
    // Map.put replaces any earlier value for the same key, so two rows with one path would leave
    // only the last class.
    atlas.put("/xhnnews/zhuanti", RouteMeta.build(RouteType.ACTIVITY, ZhuantiActivityCompsable.class, "/xhnnews/zhuanti", "xhnnews", null, -1, Integer.MIN_VALUE));
    atlas.put("/xhnnews/xiangzheng/cloumn", RouteMeta.build(RouteType.ACTIVITY, XiangzhengColumnActivity.class, "/xhnnews/xiangzheng/cloumn", "xhnnews", null, -1, Integer.MIN_VALUE));
  }
}
