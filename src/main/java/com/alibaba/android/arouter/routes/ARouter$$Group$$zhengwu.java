/*
 * Registers two zhengwu routes. One is an activity whose class name does not reflect its complaint
 * path. The other is a provider that resolves to an XZZWZFragmentService instance instead of
 * opening a screen.
 */
package com.alibaba.android.arouter.routes;

import cn.com.elrotor.mobile.zhengwu.zhengwu_main.FragmentService.XZZWZFragmentService;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.activity.CommonFragmetActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * The "zhengwu" group, in the form ARouter's processor writes, from the @Route annotations of the classes below
 * (the root tables name this group; its generated file was not in the source). */
public class ARouter$$Group$$zhengwu implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The path names a complaint list, but the class it opens is CommonFragmetActivity.
    atlas.put("/zhengwu/mycomplaint", RouteMeta.build(RouteType.ACTIVITY, CommonFragmetActivity.class, "/zhengwu/mycomplaint", "zhengwu", null, -1, Integer.MIN_VALUE));
    // This is a PROVIDER route, so a lookup returns a service object.
    atlas.put("/zhengwu/wenzhengfragment", RouteMeta.build(RouteType.PROVIDER, XZZWZFragmentService.class, "/zhengwu/wenzhengfragment", "zhengwu", null, -1, Integer.MIN_VALUE));
  }
}
