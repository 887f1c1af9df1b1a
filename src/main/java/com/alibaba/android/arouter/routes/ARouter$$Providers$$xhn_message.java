/*
 * Registers MessageService in the provider map passed in. It is keyed by an interface name string,
 * under path /xhnmessage/xhn_message_service and group xhnmessage.
 */
package com.alibaba.android.arouter.routes;

import cn.com.elrotor.mobile.xhnmessage.MessageService;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

public class ARouter$$Providers$$xhn_message implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The key must match the interface's full name exactly for a lookup by that name to resolve
    // here. -2147483648 is Integer.MIN_VALUE.
    providers.put("cn.com.elrotor.mobile.common.router.xhnmessage.IMessageService", RouteMeta.build(RouteType.PROVIDER, MessageService.class, "/xhnmessage/xhn_message_service", "xhnmessage", null, -1, -2147483648));
  }
}
