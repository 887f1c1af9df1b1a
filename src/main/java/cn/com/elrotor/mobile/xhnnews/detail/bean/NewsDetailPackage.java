/*
 * Response model of a news detail request, made of BaseBean's fields, a Data body, and four lists
 * that also appear inside Data. Only those four top-level lists have setters, and that is how they
 * are filled from their Data copies. Otherwise, Data, Related and Audio expose their public fields
 * through plain getters that add no defaults.
 */
package cn.com.elrotor.mobile.xhnnews.detail.bean;

import java.util.List;

import cn.com.elrotor.mobile.network.beans.BaseBean;

/**
 * news/getcontent 的返回（NewsDetailModel.parseNewsDetail 把它存成 News_detail）。
 * 正文 Content 为 Base64；related / comment / adimg / pushlist 在新湖南以外的客户端放在 data 里，
 * parseNewsDetail 再复制到包上。
 */
public class NewsDetailPackage extends BaseBean {
    /**
     * Null when nothing set it, so callers of getData() must check it before reading fields.
     */
    public Data data;
    /**
     * related is typed as Related, while comment and pushlist hold plain Objects.
     */
    public List<Related> related;
    public List<Object> comment;
    /**
     * Typed Object, so whatever value was read is kept without conversion, and callers must test
     * its runtime type.
     */
    public Object adimg;
    public List<Object> pushlist;

    /**
     * The no-argument constructor leaves every field null.
     */
    public NewsDetailPackage() {
    }

    /**
     * Passes an existing BaseBean to the superclass; data and the list fields stay null.
     */
    public NewsDetailPackage(BaseBean baseBean) {
        super(baseBean);
    }

    public Data getData() {
        return data;
    }

    public List<Related> getRelated() {
        return related;
    }

    /**
     * These four setters replace only the top-level references; the lists inside data are not
     * touched.
     */
    public void setRelated(List<Related> related) {
        this.related = related;
    }

    public List<Object> getComment() {
        return comment;
    }

    public void setComment(List<Object> comment) {
        this.comment = comment;
    }

    public Object getAdimg() {
        return adimg;
    }

    public void setAdimg(Object adimg) {
        this.adimg = adimg;
    }

    public List<Object> getPushlist() {
        return pushlist;
    }

    public void setPushlist(List<Object> pushlist) {
        this.pushlist = pushlist;
    }

    /** 新闻正文与属性（键名同接口）。 */
    public static class Data {
        public String ID;
        public String ClassID;
        public String desc;
        /**
         * Primitive fields such as flag, zt and Hits read 0 when nothing sets them, so 0 and an
         * absent value look the same.
         */
        public int flag;
        public int ClassStore;
        public int isStore;
        public String Source;
        public String share_img;
        public String share_desc;
        public List<Related> related;
        public List<Object> comment;
        public Object adimg;
        public List<Object> pushlist;
        public String title;
        /**
         * ParentID is an int, but ID and ClassID are strings.
         */
        public int ParentID;
        public String ParentName;
        public String Content;
        public String content_text;
        public String Editor;
        public String Author;
        public long PublishTime;
        public String ClassCn;
        public String absContent;
        public String Url;
        public String pic;
        public String IsPic;
        /**
         * zt is an int here, while the detail request sends zt as a string parameter.
         */
        public int zt;
        /**
         * video is an Object, kept in whatever form it was read.
         */
        public Object video;
        public String replynumber;
        public int Hits;
        public int css_type;
        public int reply;
        public String tnum;
        /**
         * tuji and img are lists of Object, so their items carry no field types; only audio is
         * typed, as Audio.
         */
        public List<Object> tuji;
        public List<Object> img;
        public List<Audio> audio;
        public int support;
        public int isreply;
        public int issupport;
        public int isindex;

        /**
         * The getters return fields directly, with no copying or null checks.
         */
        public String getID() { return ID; }
        public String getClassID() { return ClassID; }
        public String getDesc() { return desc; }
        public int getFlag() { return flag; }
        public int getClassStore() { return ClassStore; }
        public int getIsStore() { return isStore; }
        public String getSource() { return Source; }
        public String getShare_img() { return share_img; }
        public String getShare_desc() { return share_desc; }
        public List<Related> getRelated() { return related; }
        public List<Object> getComment() { return comment; }
        public Object getAdimg() { return adimg; }
        public List<Object> getPushlist() { return pushlist; }
        public String getTitle() { return title; }
        public int getParentID() { return ParentID; }
        public String getParentName() { return ParentName; }
        public String getContent() { return Content; }
        public String getContent_text() { return content_text; }
        public String getEditor() { return Editor; }
        public String getAuthor() { return Author; }
        public long getPublishTime() { return PublishTime; }
        public String getClassCn() { return ClassCn; }
        public String getAbsContent() { return absContent; }
        public String getUrl() { return Url; }
        public String getPic() { return pic; }
        public String getIsPic() { return IsPic; }
        public int getZt() { return zt; }
        public Object getVideo() { return video; }
        public String getReplynumber() { return replynumber; }
        public int getHits() { return Hits; }
        public int getCss_type() { return css_type; }
        public int getReply() { return reply; }
        public String getTnum() { return tnum; }
        public List<Object> getTuji() { return tuji; }
        public List<Object> getImg() { return img; }
        public List<Audio> getAudio() { return audio; }
        public int getSupport() { return support; }
        public int getIsreply() { return isreply; }
        public int getIssupport() { return issupport; }
        public int getIsindex() { return isindex; }
    }

    /** 相关新闻。 */
    public static class Related {
        /**
         * Related items appear both at the package level and inside Data.
         */
        public String ID;
        public String tid;
        public String ClassID;
        public String title;
        public String ClassCn;
        public String absContent;
        public String pic;
        /**
         * IsAtlas is a String here, whereas PushList keeps IsAtlas as an int, so moving it between
         * the two needs conversion.
         */
        public String IsAtlas;
        public String Url;

        public String getID() { return ID; }
        public String getTid() { return tid; }
        public String getClassID() { return ClassID; }
        public String getTitle() { return title; }
        public String getClassCn() { return ClassCn; }
        public String getAbsContent() { return absContent; }
        public String getPic() { return pic; }
        public String getIsAtlas() { return IsAtlas; }
        public String getUrl() { return Url; }
    }

    /** 音频（正文朗读）。 */
    public static class Audio {
        /**
         * An audio entry's title, address and ref, all kept as strings.
         */
        public String title;
        public String url;
        public String ref;

        public String getTitle() { return title; }
        public String getUrl() { return url; }
        public String getRef() { return ref; }
    }
}
