/*
 * Has the same shape as XZ_leader but is filled from JSON by Gson and then stored as an ORMLite
 * row with a generated did. @SerializedName maps the keys id, duties, portrait and title onto ID,
 * absContent, PicUrl and KeyWords. There is no Title field, so the JSON title ends up in KeyWords.
 * related and newsList stay in memory only, and relatedString is the stored text column.
 */
package cn.com.elrotor.mobile.common.db.tables;

import cn.com.elrotor.mobile.common.utils.NotProguard;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@NotProguard
public class XhnCloud_XZ_leader implements Serializable {
    private static final long serialVersionUID = -4058742999586227255L;
    @SerializedName("id")
    @DatabaseField
    String ID;
    /**
     * Absent from the JSON. The database assigns it on insert, so an object that was parsed but
     * not yet saved holds 0.
     */
    @DatabaseField(generatedId = true)
    int did;
    @SerializedName("duties")
    @DatabaseField
    String absContent = "";
    @SerializedName("portrait")
    @DatabaseField
    String PicUrl = "";
    /*关键字*/
    @SerializedName("title")
    @DatabaseField
    String KeyWords = "";
    JsonElement related;
    @DatabaseField
    String ClassID = "";
    @DatabaseField
    String relatedString = "";
    @DatabaseField
    String class_status = "2";
    public List<News_list> newsList = new ArrayList<>();

    /**
     * Unlike XZ_leader.equals, this also compares class_status and has no Title to compare. ID,
     * relatedString and newsList are ignored, and this object's related must be non-null.
     */
    public boolean equals(XhnCloud_XZ_leader other) {
        if (did != other.did || !absContent.equals(other.absContent) || !PicUrl.equals(other.PicUrl) || !KeyWords.equals(other.KeyWords)
                || !related.equals(other.related) || !ClassID.equals(other.ClassID) || !class_status.equals(other.class_status)) {
            return false;
        } else {
            return true;
        }
    }

    // Getter Methods
    public String getAbsContent() {
        return absContent;
    }

    public String getClassID() {
        return ClassID;
    }

    public String getClass_status() {
        return class_status;
    }

    public int getDid() {
        return did;
    }

    public String getId() {
        return ID;
    }

    public String getKeyWords() {
        return KeyWords;
    }

    public List<News_list> getNewsList() {
        return newsList;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public JsonElement getRelated() {
        return related;
    }

    public String getRelatedString() {
        return relatedString;
    }

    // Setter Methods
    public void setAbsContent(String absContent) {
        this.absContent = absContent;
    }

    public void setClassID(String classID) {
        ClassID = classID;
    }

    public void setClass_status(String class_status) {
        this.class_status = class_status;
    }

    public void setDid(int did) {
        this.did = did;
    }

    public void setId(String id) {
        this.ID = id;
    }

    public void setKeyWords(String keyWords) {
        KeyWords = keyWords;
    }

    public void setNewsList(List<News_list> newsList) {
        this.newsList = newsList;
    }

    public void setPicUrl(String picUrl) {
        PicUrl = picUrl;
    }

    public void setRelated(JsonElement related) {
        this.related = related;
    }

    public void setRelatedString(String relatedString) {
        this.relatedString = relatedString;
    }

}
