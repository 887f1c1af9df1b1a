/*
 * Registers the single search page under the xhnsearch group. ARouter fills its route map from
 * loadInto, keyed by path, with no typed parameters.
 */
package com.alibaba.android.arouter.routes;

import cn.com.elrotor.mobile.xhnsearch.search.SearchActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * The "xhnsearch" group, in the form ARouter's processor writes, from the @Route annotations of the classes below
 * (the root tables name this group; its generated file was not in the source). */
public class ARouter$$Group$$xhnsearch implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // This path is the only way into SearchActivity through the router.
    atlas.put("/xhnsearch/search", RouteMeta.build(RouteType.ACTIVITY, SearchActivity.class, "/xhnsearch/search", "xhnsearch", null, -1, Integer.MIN_VALUE));
  }
}
