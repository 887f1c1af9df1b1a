/*
 * Gson response model for one page of witness videos: the "data" object carries paging values
 * (last time, rtime, total pages, totals, the user's video count) beside the list of Witness
 * entries and a VIP flag. Both the bean and its nested Data implement Serializable.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.beans;

import cn.com.elrotor.mobile.common.beans.Witness;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WitnessVideoListBean extends BaseBean implements Serializable {

    public WitnessVideoListBean(int code, int status, String message) {
        super(code, status, message);
    }

    public WitnessVideoListBean(BaseBean baseBean) {
        super(baseBean);
    }

    @SerializedName("data")
    @Expose
    public Data data;

    /**
     * Static nested class, so Gson builds it through its no-argument constructor and the field
     * initializers run.
     */
    public static class Data implements Serializable{

        @SerializedName("lasttime")
        @Expose
        public String lastTime;

        @SerializedName("rtime")
        @Expose
        public Integer rTime;

        @SerializedName("totalpages")
        @Expose
        public Integer totalPages;

        /**
         * total and user_video_count are read as strings, while rtime and totalpages are boxed
         * Integers.
         */
        @SerializedName("total")
        @Expose
        public String total;

        @SerializedName("user_video_count")
        @Expose
        public String userVideoCount;

        @SerializedName("value")
        @Expose
        public List<Witness> witnesses = new ArrayList<>();

        /**
         * A primitive int, so a response without is_vip reads as 0, while the Integer fields above
         * stay null when absent.
         */
        @SerializedName("is_vip")
        @Expose
        public int isVip;
    }


}
