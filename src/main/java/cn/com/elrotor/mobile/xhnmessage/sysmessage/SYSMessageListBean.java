/*
 * Gson-mapped system message response: data is a JSON array whose entries map to SYSMessage by
 * identical key names, e.g. {"data":[{"messageId":3,"title":"Hi","createTime":1500}]}.
 */
package cn.com.elrotor.mobile.xhnmessage.sysmessage;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

@NotProguard
public class SYSMessageListBean extends BaseBean {
    public SYSMessageListBean(BaseBean baseBean) {
        super(baseBean);
    }

    /**
     * One system message. messageId and messageTypeId are primitive ints, so a missing key leaves
     * 0, while createTime is a Long that stays null when absent.
     */
    public class SYSMessage {

        @SerializedName("messageId")
        public int messageId;

        @SerializedName("messageTypeId")
        public int messageTypeId;

        @SerializedName("tagTypeId")
        public String tagTypeId;

        @SerializedName("title")
        public String title;

        @SerializedName("messagePic")
        public String messagePic;

        @SerializedName("messageContent")
        public String messageContent;

        @SerializedName("appParam")
        public String appParam;

        @SerializedName("flag")
        public String flag;

        @SerializedName("messageTypeName")
        public String messageTypeName;

        @SerializedName("status")
        public String status;

        @SerializedName("createTime")
        public Long createTime;

        @SerializedName("jumpUrl")
        public String jumpUrl;
    }
    /**
     * Initialised to an empty list only when an instance is built through a constructor; the model
     * still checks data for null.
     */
    @SerializedName("data")
    @Expose
    public List<SYSMessage> data = new ArrayList<>();
}
