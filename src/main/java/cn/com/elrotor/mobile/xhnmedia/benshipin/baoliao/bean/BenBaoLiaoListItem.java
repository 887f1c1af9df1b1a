/*
 * Gson target for one tip-off row. It extends BaseViewModel so that parsed rows can go straight
 * into a list of BaseViewModel.
 */
package cn.com.elrotor.mobile.xhnmedia.benshipin.baoliao.bean;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.common.utils.NotProguard;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One tip-off row: type 1 is a picture tip-off (its images are shown, at most three).
 */
@NotProguard
public class BenBaoLiaoListItem extends BaseViewModel {
    @SerializedName("type")
    public int type;
    @SerializedName("content")
    public Content content;

    @NotProguard
    public static class Content {
        @SerializedName("text")
        public String text = "";
        @SerializedName("images")
        public List<Image> images = new ArrayList<>();
    }

    @NotProguard
    public static class Image {
        @SerializedName("url")
        public String url = "";
    }
}
