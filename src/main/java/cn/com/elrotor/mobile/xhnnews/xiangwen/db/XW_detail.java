/*
 * Models one article detail as both a table row and a Gson target. Scalar fields are text columns
 * defaulting to empty strings, while the comment, image and official lists are filled by Gson only
 * and are not columns. setCmts_json, setImgs_json and setOffical_json serialize such a list
 * through GsonUtils into the matching *_json text column. Nothing here rebuilds the lists from
 * those columns, so a row read back from the table has null lists.
 */
package cn.com.elrotor.mobile.xhnnews.xiangwen.db;

import cn.com.elrotor.composebase.utils.GsonUtils;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.List;

public class XW_detail implements Serializable {
    private static final long serialVersionUID = -3127157569546674642L;

    /**
     * Primary key taken from the caller or the JSON, not generated, so two objects with the same
     * id address the same row.
     */
    @DatabaseField(id = true)
    private int id;
    /**
     * Empty-string defaults let equals run on fields that were never set; Gson keeps them when a
     * key is absent from the JSON, since the no-argument constructor runs the initializers.
     */
    @DatabaseField
    private String title = "";
    @DatabaseField
    private String content = "";
    @DatabaseField
    private String author = "";
    @DatabaseField
    private String time = "";
    @DatabaseField
    private String format_time = "";
    @DatabaseField
    private String views = "";
    @DatabaseField
    private String zan = "";
    @DatabaseField
    private String url = "";
    @DatabaseField
    private String isNews = "";
    @DatabaseField
    private String share_desc = "";
    @DatabaseField
    private String share_img = "";
    @DatabaseField
    private String category = "";
    @DatabaseField
    public String imgs_json = "";
    @DatabaseField
    public String offical_json = "";
    @DatabaseField
    private String location = "";
    @DatabaseField
    private String cmts_num = "";
    /**
     * Unlike the other columns this has no default, so it stays null until setCmts_json is called.
     */
    @DatabaseField
    public String cmts_json;

    /**
     * Read from the JSON key cmts; not a column, so it is only set on parsed objects.
     */
    @SerializedName("cmts")
    public List<cmts> cmtsList;
    /**
     * Filled by Gson from the keys imgs and offical; setImgs_json and setOffical_json turn such
     * lists into column text.
     */
    public List<XW_detail_img> imgs;
    public List<XW_detail_offical> offical;


    /**
     * Overload of equals comparing every text field and the three lists; it throws if a text field
     * is null on this side, a null list equals only a null list, and id and the *_json columns are
     * not compared.
     */
    public boolean equals(XW_detail dt) {


        // List checks use element equals(Object), which cmts, XW_detail_img and XW_detail_offical
        // do not override, so two non-null lists match only when they hold the same instances; two
        // separately parsed copies of one detail with images compare unequal.
        return this.title.equals(dt.title)
                && this.content.equals(dt.content)
                && this.author.equals(dt.author)
                && this.time.equals(dt.time)
                && this.format_time.equals(dt.format_time)
                && this.views.equals(dt.views)
                && this.zan.equals(dt.zan)
                && this.url.equals(dt.url)
                && this.isNews.equals(dt.isNews)
                && this.share_desc.equals(dt.share_desc)
                && this.share_img.equals(dt.share_img)
                && this.category.equals(dt.category)
                && (this.imgs == null ? dt.imgs == null : this.imgs.equals(dt.imgs))
                && (this.offical == null ? dt.offical == null : this.offical.equals(dt.offical))
                && this.location.equals(dt.location)
                && this.cmts_num.equals(dt.cmts_num)
                && (this.cmtsList == null ? dt.cmtsList == null : this.cmtsList.equals(dt.cmtsList));
    }


    public String getAuthor() {
        return author;
    }


    public String getCategory() {
        return category;
    }

    public String getCmts_num() {
        return cmts_num;
    }

    public String getContent() {
        return content;
    }


    public String getFormat_time() {
        return format_time;
    }

    public int getId() {
        return id;
    }

    public String getIsNews() {
        return isNews;
    }

    public String getLocation() {
        return location;
    }

    public String getShare_desc() {
        return share_desc;
    }

    public String getShare_img() {
        return share_img;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getViews() {
        return views;
    }

    public String getZan() {
        return zan;
    }


    public void setAuthor(String author) {
        this.author = author;
    }

    public void setCategory(String category) {
        this.category = category;
    }


    /**
     * Stores the JSON text of the given list in cmts_json; cmtsList itself is left unchanged.
     */
    public void setCmts_json(List<cmts> cmts) {

        this.cmts_json = GsonUtils.toJson(cmts);
    }

    public void setCmts_num(String cmts_num) {
        this.cmts_num = cmts_num;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFormat_time(String format_time) {
        this.format_time = format_time;
    }

    public void setId(int id) {
        this.id = id;
    }


    /**
     * Writes the given list's JSON into imgs_json; the imgs field is not touched.
     */
    public void setImgs_json(List<XW_detail_img> imgs) {

        this.imgs_json = GsonUtils.toJson(imgs);
    }

    public void setIsNews(String isNews) {
        this.isNews = isNews;
    }

    public void setLocation(String location) {
        this.location = location;
    }


    public void setOffical_json(List<XW_detail_offical> offical) {

        this.offical_json = GsonUtils.toJson(offical);
    }

    public void setShare_desc(String share_desc) {
        this.share_desc = share_desc;
    }

    public void setShare_img(String share_img) {
        this.share_img = share_img;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public void setZan(String zan) {
        this.zan = zan;
    }

    /**
     * Non-static inner class describing one comment from the cmts array; its column annotations
     * have no table, since XWDBHelper creates none for it.
     */
    public class cmts implements Serializable {
        @SerializedName("id")
        @DatabaseField
        public String id;
        @SerializedName("author")
        @DatabaseField
        public String author;
        @SerializedName("content")
        @DatabaseField
        public String content;
        @SerializedName("time")
        @DatabaseField
        public String time;
        @SerializedName("format_time")
        @DatabaseField
        public String format_time;
        @SerializedName("cmtid")
        @DatabaseField
        public String cmtid;
        @SerializedName("isNews")
        @DatabaseField
        public String isNews;

    }
}
