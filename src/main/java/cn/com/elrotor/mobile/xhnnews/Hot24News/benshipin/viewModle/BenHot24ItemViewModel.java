package cn.com.elrotor.mobile.xhnnews.Hot24News.benshipin.viewModle;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the 犇视频 24-hour hot list, in the news-list item's field names (so it can be read
 * again as a news item); baseViewModel is the list row built from it.
 */
public class BenHot24ItemViewModel extends BaseViewModel {
    @SerializedName("ID")
    public String iD;
    @SerializedName("ClassID")
    public String classID;
    @SerializedName("title")
    public String title;
    @SerializedName("Url")
    public String url;
    @SerializedName("IsPic")
    public String isPic;
    @SerializedName("IsBigPic")
    public Integer isBigPic;
    @SerializedName("show")
    public String show;
    @SerializedName("ImageUrl1")
    public String imageUrl1;
    @SerializedName("ImageUrl2")
    public String imageUrl2;
    @SerializedName("ImageUrl3")
    public String imageUrl3;
    @SerializedName("ClassCn")
    public String classCn;
    @SerializedName("Arttype")
    public int Arttype;
    @SerializedName("is_video_topic")
    public int is_video_topic;
    @SerializedName("topic_title")
    public String topic_title;
    /** the entry's place in the list (1 is the top) */
    @SerializedName("rank")
    public int rank;
    public transient BaseViewModel baseViewModel;
}
