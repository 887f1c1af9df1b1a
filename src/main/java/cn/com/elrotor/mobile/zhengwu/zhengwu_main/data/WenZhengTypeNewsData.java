/*
 * Describes one news category and the news listed under it, mapped to JSON through Gson
 * annotations. Each @SerializedName gives the JSON key a field is read from and written to, for
 * example ClassCN for classCN or type_id for typeId. @Expose keeps the field when Gson is set to
 * skip unmarked fields. The numeric fields are boxed Integers, so a key missing from the JSON
 * leaves them null rather than 0.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.data;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.common.db.tables.News_list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@NotProguard
public class WenZhengTypeNewsData {

    @Expose
    @SerializedName("Child")
    private Integer child;
    @Expose
    @SerializedName("ClassCN")
    private String classCN;
    @Expose
    @SerializedName("Depth")
    private Integer depth;
    /**
     * Starts as null and stays null when the JSON has no news key.
     */
    @SerializedName("news")
    @Expose
    private List<News_list> news = null;
    @Expose
    @SerializedName("ParentID")
    private Integer parentID;
    @Expose
    @SerializedName("type_id")
    private Integer typeId;


    public Integer getChild() {
        return child;
    }

    public String getClassCN() {
        return classCN;
    }

    public Integer getDepth() {
        return depth;
    }

    public List<News_list> getNews() {
        return news;
    }

    public Integer getParentID() {
        return parentID;
    }

    public Integer getTypeId() {
        return typeId;
    }

    public void setChild(Integer child) {
        this.child = child;
    }

    public void setClassCN(String classCN) {
        this.classCN = classCN;
    }

    public void setDepth(Integer depth) {
        this.depth = depth;
    }

    public void setNews(List<News_list> news) {
        this.news = news;
    }

    public void setParentID(Integer parentID) {
        this.parentID = parentID;
    }

    public void setTypeId(Integer typeId) {
        this.typeId = typeId;
    }

}
