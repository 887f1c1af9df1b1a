/*
 * Registers the xiangying submit page in its own group, apart from the xiangying pages under
 * /xhnnews/. A lookup of /xiangying/submit loads only this group.
 */
package com.alibaba.android.arouter.routes;

import cn.com.elrotor.mobile.xhnnews.xiangying.ui.XiangYingSubmitActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * The "xiangying" group, in the form ARouter's processor writes, from the @Route annotations of the classes below
 * (the root tables name this group; its generated file was not in the source). */
public class ARouter$$Group$$xiangying implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/xiangying/submit", RouteMeta.build(RouteType.ACTIVITY, XiangYingSubmitActivity.class, "/xiangying/submit", "xiangying", null, -1, Integer.MIN_VALUE));
  }
}
