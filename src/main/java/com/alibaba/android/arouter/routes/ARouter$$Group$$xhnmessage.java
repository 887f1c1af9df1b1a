/*
 * Registers the message module's pages under the xhnmessage group. ARouter passes its route map to
 * loadInto, and each put maps a path to the class that path opens. Five routes launch activities,
 * and one resolves to a provider service.
 */
package com.alibaba.android.arouter.routes;

import cn.com.elrotor.mobile.xhnmessage.MessageService;
import cn.com.elrotor.mobile.xhnmessage.home.MessageTypeListActivity;
import cn.com.elrotor.mobile.xhnmessage.mycomment.CommentReplyListActivity;
import cn.com.elrotor.mobile.xhnmessage.mysupportlist.MySupportListActivity;
import cn.com.elrotor.mobile.xhnmessage.sysmessage.SYSMessageListActivity;
import cn.com.elrotor.mobile.xhnmessage.tougao.TougaoListActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * The "xhnmessage" group, in the form ARouter's processor writes, from the @Route annotations of the classes below
 * (the root tables name this group; its generated file was not in the source). */
public class ARouter$$Group$$xhnmessage implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // After the path come the group name, a null parameter-type map (no typed parameters),
    // priority -1 and extra Integer.MIN_VALUE; every row uses the same values.
    atlas.put("/xhnmessage/my_comment", RouteMeta.build(RouteType.ACTIVITY, CommentReplyListActivity.class, "/xhnmessage/my_comment", "xhnmessage", null, -1, Integer.MIN_VALUE));
    atlas.put("/xhnmessage/my_support", RouteMeta.build(RouteType.ACTIVITY, MySupportListActivity.class, "/xhnmessage/my_support", "xhnmessage", null, -1, Integer.MIN_VALUE));
    atlas.put("/xhnmessage/sys_message", RouteMeta.build(RouteType.ACTIVITY, SYSMessageListActivity.class, "/xhnmessage/sys_message", "xhnmessage", null, -1, Integer.MIN_VALUE));
    atlas.put("/xhnmessage/tougao", RouteMeta.build(RouteType.ACTIVITY, TougaoListActivity.class, "/xhnmessage/tougao", "xhnmessage", null, -1, Integer.MIN_VALUE));
    atlas.put("/xhnmessage/xhn_message_center", RouteMeta.build(RouteType.ACTIVITY, MessageTypeListActivity.class, "/xhnmessage/xhn_message_center", "xhnmessage", null, -1, Integer.MIN_VALUE));
    // This is a PROVIDER route, so navigating to it yields a MessageService instance instead of
    // starting an activity.
    atlas.put("/xhnmessage/xhn_message_service", RouteMeta.build(RouteType.PROVIDER, MessageService.class, "/xhnmessage/xhn_message_service", "xhnmessage", null, -1, Integer.MIN_VALUE));
  }
}
