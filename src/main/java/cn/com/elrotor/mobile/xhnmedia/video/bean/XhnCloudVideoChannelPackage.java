package cn.com.elrotor.mobile.xhnmedia.video.bean;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.xhnmedia.video.table.VideoChannel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson maps the response's "data" array into list; the field starts as an empty list so it stays
 * empty when no data is parsed (Gson builds the class through its no-argument constructor, which
 * runs the initializer).
 */
@NotProguard
public class XhnCloudVideoChannelPackage extends BaseBean {
    @SerializedName("data")
    public List<VideoChannel> list = new ArrayList<VideoChannel>();

    public XhnCloudVideoChannelPackage() {
    }

    /**
     * Copies the common response fields from an already parsed BaseBean.
     */
    public XhnCloudVideoChannelPackage(BaseBean base) {
        super(base);
    }

}
