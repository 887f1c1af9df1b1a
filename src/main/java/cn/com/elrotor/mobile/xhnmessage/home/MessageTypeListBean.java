package cn.com.elrotor.mobile.xhnmessage.home;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心的消息类型：名称、图标、未读数和最新一条
 */
@NotProguard
public class MessageTypeListBean extends BaseBean {
    public MessageTypeListBean(BaseBean baseBean) {
        super(baseBean);
    }

    public class MessageType {
        @SerializedName("messageTypeId")
        public String messageTypeId;
        @SerializedName("messageTypeName")
        public String messageTypeName;
        @SerializedName("icon")
        public String icon;
        @SerializedName("unreadNum")
        public int unreadNum;
        @SerializedName("lastContent")
        public String lastContent;
        @SerializedName("lastTime")
        public long lastTime;
    }

    @SerializedName("data")
    public List<MessageType> data = new ArrayList<>();
}
