/*
 * Serializable holder for one home-list entry whose string fields start as empty strings rather
 * than null. Its typed equals compares nine of the ten fields. getRouter copies a subset of the
 * fields into a new BaseRouter and derives the router's isAtlas from IsNews.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying.bean;

import cn.com.elrotor.mobile.base.customview.BaseRouter;
import cn.com.elrotor.mobile.common.utils.NotProguard;

import java.io.Serializable;

@NotProguard
public class XY_home_head implements Serializable {

    private static final long serialVersionUID = 5449574667324443094L;
    /**
     * The empty-string defaults let equals call equals on these fields without null checks, unless
     * a setter has stored null.
     */
    private String ID = "";
    private String Title = "";
    private String PicUrl = "";
    private String absContent = "";
    private String Url = "";
    private int isAtlas = 0;// 判断图集视频
    private String channel = ""; // ClassID
    private String DID = "";
    private int IsNews = 0;
    private String ClassCn = "";


    /**
     * This overloads rather than overrides Object.equals because the parameter type is
     * XY_home_head, so code that calls equals(Object) never reaches it. DID is the one field not
     * compared, and a null argument throws NullPointerException.
     */
    public boolean equals(XY_home_head data_head_item){

        return  this.ID.equals(data_head_item.ID) &&this.Title.equals(data_head_item.Title) &&this.isAtlas == data_head_item.isAtlas && this.PicUrl.equals(data_head_item.PicUrl)  && this.absContent.equals(data_head_item.absContent) &&this.Url.equals(data_head_item.Url)&& this.IsNews ==data_head_item.IsNews && this.channel.equals(data_head_item.channel) && this.ClassCn.equals(data_head_item.ClassCn);
    }

    public String getAbsContent() {
        return absContent;
    }

    public String getChannel() {
        return channel;
    }

    public String getClassCn() {
        return ClassCn;
    }

    public String getDID() {
        return DID;
    }

    public String getID() {
        return ID;
    }

    public int getIsAtlas() {
        return isAtlas;
    }

    public int getIsNews() {
        return IsNews;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    /**
     * The router's isAtlas comes from IsNews, not from the isAtlas field: IsNews 2 gives 6, and
     * any other value, such as 1, gives 0. newsId is filled from DID rather than ID, and columnId
     * is always the fixed 2736.
     */
    public BaseRouter getRouter() {
        BaseRouter router = new BaseRouter();
        if (getIsNews() == 2)
        {
            router.isAtlas = 6;
        }else{
            router.isAtlas = 0;
        }

        router.newsId = getDID();
        router.classId = getChannel();
        router.title = getTitle();
        router.url = getUrl();
        router.smallPicUrl = getPicUrl();
        router.columnId = 2736;
        return router;
    }

    public String getTitle() {
        return Title;
    }

    public String getUrl() {
        return Url;
    }

    public void setAbsContent(String absContent) {
        this.absContent = absContent;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setClassCn(String classCn) {
        ClassCn = classCn;
    }

    public void setDID(String DID) {
        this.DID = DID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setIsAtlas(int isAtlas) {
        this.isAtlas = isAtlas;
    }

    public void setIsNews(int isNews) {
        IsNews = isNews;
    }

    public void setPicUrl(String picUrl) {
        PicUrl = picUrl;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setUrl(String url) {
        Url = url;
    }
}
