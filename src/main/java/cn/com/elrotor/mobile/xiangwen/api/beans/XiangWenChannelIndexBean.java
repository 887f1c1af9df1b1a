/*
 * Gson-mapped response for a channel index, holding a `data` object with two `Complaint` lists and
 * one icon URL string.
 */
package cn.com.elrotor.mobile.xiangwen.api.beans;

import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.xiangwen.complaint.bean.Complaint;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class XiangWenChannelIndexBean extends BaseBean {
    @Expose
    @SerializedName("data")
    public Data data;

    /**
     * Non-static inner class, so each `Data` belongs to an enclosing bean instance; all three
     * fields stay null when the response omits their keys.
     */
    public class Data {
        /**
         * 专题列表
         */
        @Expose
        @SerializedName("specialList")
        public List<Complaint> specialList = null;

        /**
         * Icon URL shown alongside `replyList`.
         */
        @Expose
        @SerializedName("replyIcon")
        public String replyIcon = null;

        @Expose
        @SerializedName("replyList")
        public List<Complaint> replyList = null;

    }


}
