/*
 * Gson shape of the message list response: the common BaseBean part plus a "data" array of Tougao
 * entries. Each Tougao field is mapped by @SerializedName from the key of the same name.
 * TougaoListModel copies these fields one by one into TougaoViewModel items.
 */
package cn.com.elrotor.mobile.xhnmessage.tougao;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

@NotProguard
public class TougaoListBean extends BaseBean {

    /**
     * Starts as an empty list, but an explicit null in the JSON can replace it, which is why the
     * model checks data for null.
     */
    @Expose
    @SerializedName("data")
    public List<Tougao> data = new ArrayList<>();


    public TougaoListBean(BaseBean baseBean) {
        super(baseBean);
    }

    public class Tougao {
        @SerializedName("title")
        public String title;
        @SerializedName("messagePic")
        public String messagePic;
        /**
         * Primitive ints stay 0 when the key is missing from the response.
         */
        @SerializedName("messageId")
        public int messageId;
        @SerializedName("messageTypeId")
        public int messageTypeId;
        @SerializedName("tagTypeId")
        public String tagTypeId;
        @SerializedName("messageContent")
        public String messageContent;
        @SerializedName("appParam")
        public String appParam;
        @SerializedName("status")
        public String status;
        @SerializedName("messageTypeName")
        public String messageTypeName;
        @SerializedName("flag")
        public String flag;
        /**
         * Boxed Long in milliseconds; TougaoListModel divides it by 1000 before formatting.
         */
        @SerializedName("createTime")
        public java.lang.Long createTime;
        @SerializedName("jumpUrl")
        public String jumpUrl;
    }
}
