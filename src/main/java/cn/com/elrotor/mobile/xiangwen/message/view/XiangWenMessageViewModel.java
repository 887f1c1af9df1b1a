/*
 * Holds one message category as public fields that XiangWenMessageView reads. num defaults to 0,
 * which shows no count.
 */
package cn.com.elrotor.mobile.xiangwen.message.view;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.common.utils.NotProguard;

/**
 * 我的消息里的一类消息（message/tagType 返回的一项）：id 即 messageTagId（1 官方回复、2 我的投诉、
 * 3 互动消息、4 我的关注），num 为未读数。
 */
@NotProguard
public class XiangWenMessageViewModel extends BaseViewModel {
    public String id;
    public String name;
    public String icon;
    public String content;
    public String time;
    public int num;
}
