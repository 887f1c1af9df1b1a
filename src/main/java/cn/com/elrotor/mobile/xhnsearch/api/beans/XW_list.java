/*
 * Holds one news list entry for both Gson and ORMLite. Fields with @SerializedName take their
 * values from the json keys "id", "isAtlas" and "imgs", and every @DatabaseField becomes a column,
 * with dbid generated by the database. The images exist twice: as the parsed imgs list, which is
 * not a column, and as the imgs_json string column, and nothing in the class keeps the two in
 * step. String fields start as empty strings, which isSameContent relies on when it calls equals
 * on them.
 */
package cn.com.elrotor.mobile.xhnsearch.api.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;

import cn.com.elrotor.mobile.common.beans.xiangwen.XW_List_Img;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 新闻列表的实体
 */
public class XW_list implements Serializable {

    /**
     * Fixed so that Java serialization still accepts previously written instances after the class
     * changes, as long as the fields stay compatible.
     */
    public static final long serialVersionUID = -1375352413089610388L;
    /**
     * 编号。 SerializedName记录了DID字段映射的json里面的"id"字段
     */
    @SerializedName("id")
    @DatabaseField
    private int DID;
    /**
     * 是否是新闻
     */
    @DatabaseField
    private int isNews;
    /**
     * 标题
     */
    @DatabaseField
    private String title = "";
    /**
     * Atlas flag compared in isSameContent like the other fields; mapped from the json "isAtlas"
     * field.
     */
    @SerializedName("isAtlas")
    @DatabaseField
    private int IsAtlas;
    /**
     * 时间
     */
    @DatabaseField
    private String format_time = "";
    /**
     * 浏览量
     */
    @DatabaseField
    private String views = "";
    /**
     * 属于栏目
     */
    @DatabaseField
    private String cat_name = "";
    /**
     * 推送标题
     */
    @DatabaseField
    private String pushTitle = "";
    /**
     * 图片的json字符串
     */
    @DatabaseField
    private String imgs_json = "";
    /**
     * 图片列表，由Gson从json的"imgs"字段解析
     */
    @Expose
    @SerializedName("imgs")
    public List<XW_List_Img> imgs = new ArrayList<XW_List_Img>();
    /**
     * 路径
     */
    @DatabaseField
    private String location = "";
    /**
     * 频道id
     */
    @DatabaseField
    private String cid = "";
    /**
     * 地区
     */
    @DatabaseField
    private String area = "";

    @DatabaseField
    private int zan;
    /**
     * 本地数据库中自动生成的id
     */
    @DatabaseField(generatedId = true)
    private int dbid;

    public void setIsNews(int isNews) {
        this.isNews = isNews;
    }

    /**
     * Setters assign without checks, and the string ones accept null. A null string field would
     * make isSameContent throw NullPointerException when this object is the one whose field is
     * null.
     */
    public void setLocation(String location) {
        this.location = location;
    }

    public void setPushTitle(String pushTitle) {
        this.pushTitle = pushTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public void setZan(int zan) {
        this.zan = zan;
    }

    /**
     * 比较俩对象是否内容相同
     */
    public boolean isSameContent(XW_list other) {
        //除dbid和图片列表外的属性都相同，判定为内容相同
        return DID == other.DID
                && isNews == other.isNews
                && title.equals(other.title)
                && IsAtlas == other.IsAtlas
                && format_time.equals(other.format_time)
                && views.equals(other.views)
                && cat_name.equals(other.cat_name)
                && pushTitle.equals(other.pushTitle)
                && imgs_json.equals(other.imgs_json)
                && location.equals(other.location)
                && cid.equals(other.cid)
                && area.equals(other.area)
                && zan == other.zan;
    }


    /**
     * @return 该对象的地区
     */
    public String getArea() {
        // Empty string unless set or loaded from the database.
        return area;
    }

    /**
     * @return the cat_name
     */
    public String getCatName() {
        return cat_name;
    }

    /**
     * @return 该对象的频道id
     */
    public String getCid() {
        return cid;
    }

    /**
     * @return the dID
     */
    public int getDid() {
        // Holds the value Gson read from the json "id" key, not the database id.
        return DID;
    }

    /**
     * @return 该对象的时间
     */
    public String getFormatTime() {
        return format_time;
    }

    /**
     * @return the dbid
     */
    public int getDbid() {
        // Stays 0 until ORMLite's create assigns the generated key.
        return dbid;
    }

    /**
     * @return json格式的图片集合
     */
    public String getImgsJson() {
        // Returns the string column only; it is not derived from the imgs list.
        return imgs_json;
    }

    public int getIsAtlas()
    {
        // Comes from the json "isAtlas" key; because it is an int, an absent key leaves it at 0.
        return IsAtlas;
    }

    /**
     * @return 是否是新闻
     * */
    public int getIsNews() {
        return isNews;
    }

    /**
     * @return 该对象的网页路径
     * */
    public String getLocation() {
        return location;
    }

    /**
     * @return 推送标题
     * */
    public String getPushTitle() {
        return pushTitle;
    }

    /**
     * @return 新闻标题
     */
    public String getTitle() {
        return title;
    }

    /**
     * @return 返回浏览量String类型
     * */
    public String getViews() {
        return views;
    }

    /**
     * @return 点赞量
     * */
    public int getZan() {
        return zan;
    }

    /**
     * 设置该对象的地区
     *
     * @param area 新的值
     */
    public void setArea(String area) {
        this.area = area;
    }

    /**
     * @param cat_name the cat_name to set
     */
    public void setCatName(String cat_name) {
        this.cat_name = cat_name;
    }

    /**
     * 设置该对象的频道id
     *
     * @param cid 新的值
     */
    public void setCid(String cid) {
        this.cid = cid;
    }

    /**
     * @param dID the dID to set
     */
    public void setDid(int dID) {
        // Changing this also changes the outcome of isSameContent, which compares DID first.
        DID = dID;
    }

    /**
     * 设置该对象的时间
     *
     * @param format_time 待设置的时间
     */
    public void setFormatTime(String format_time) {
        this.format_time = format_time;
    }

    /**
     * set dbid
     *
     * @param dbid the dbid to set
     */
    public void setDbid(int dbid) {
        // Overrides the database-generated key; ORMLite uses this value to find the row on update
        // or delete.
        this.dbid = dbid;
    }

    /**
     * 设置该对象的图片集合json串
     *
     * @param imgs_json 所要设置的值
     */
    public void setImgsJson(String imgs_json) {
        // Updates only the string column; imgs keeps its previous list.
        this.imgs_json = imgs_json;
    }

    public void setIsAtlas(int isAtlas)
    {
        this.IsAtlas = isAtlas;
    }
}
