package cn.com.elrotor.mobile.xhnnews.column.bean;

import cn.com.elrotor.composebase.network.beans.VocBaseResponse;

/**
 * Answer of v5/app/get_child_class (XhnRmtApiInterface.getChildClass).
 */
public class ChannelChildListBean extends VocBaseResponse {
}
