/*
 * Points ARouter to the group class that loads every route under the common group. The map is
 * keyed by group name, so another root that puts "common" replaces this entry.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * The route root of the common module, in the form ARouter's processor writes (no root in the source named the
 * "common" group, which CloudPaymentModel's /common/loadingactivity belongs to). */
public class ARouter$$Root$$common implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("common", ARouter$$Group$$common.class);
  }
}
