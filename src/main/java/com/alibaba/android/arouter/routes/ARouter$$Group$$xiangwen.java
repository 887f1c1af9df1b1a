/*
 * Registers two complaint-related activities in the xiangwen group. Each path's first segment
 * names the group, and that segment must match the group string in its RouteMeta.
 */
package com.alibaba.android.arouter.routes;

import cn.com.elrotor.mobile.xiangwen.complaint.XiangWenComplaintTypeActivity;
import cn.com.elrotor.mobile.xiangwen.detail.XiangWenDetailActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * The "xiangwen" group, in the form ARouter's processor writes, from the @Route annotations of the classes below
 * (ARouter$$Root$$news names this group; its generated file was not in the source). */
public class ARouter$$Group$$xiangwen implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Both routes pass null for parameter types, priority -1 and extra Integer.MIN_VALUE.
    atlas.put("/xiangwen/detail", RouteMeta.build(RouteType.ACTIVITY, XiangWenDetailActivity.class, "/xiangwen/detail", "xiangwen", null, -1, Integer.MIN_VALUE));
    atlas.put("/xiangwen/typeSelect", RouteMeta.build(RouteType.ACTIVITY, XiangWenComplaintTypeActivity.class, "/xiangwen/typeSelect", "xiangwen", null, -1, Integer.MIN_VALUE));
  }
}
