/*
 * Describes one entry that is stored as an ORMLite row and also carries in-memory data: the
 * related JSON and a list of News_list items, neither of which is a column. The database generates
 * did on insert, while ID is a separate text column filled through setId. equals compares a chosen
 * subset of the fields, and the getters and setters expose the rest unchanged.
 */
package cn.com.elrotor.mobile.common.db.tables;

import cn.com.elrotor.mobile.common.utils.NotProguard;

import com.google.gson.JsonElement;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@NotProguard
public class XZ_leader implements Serializable {
    private static final long serialVersionUID = -4058742999586227255L;
    @DatabaseField(generatedId = true)
    int did;
    @DatabaseField
    String Title = "";
    @DatabaseField
    String absContent = "";
    @DatabaseField
    String PicUrl = "";
    @DatabaseField
    String KeyWords = "";
    /**
     * Held only in memory, while relatedString is the stored text column. After loading from the
     * database this stays null unless setRelated is called.
     */
    JsonElement related;
    @DatabaseField
    String ClassID = "";
    @DatabaseField
    String relatedString = "";
    /**
     * New objects start with "2" until setClass_status replaces it.
     */
    @DatabaseField
    String class_status = "2";
    @DatabaseField
    String ID;
    /**
     * Not persisted. It starts empty, and setNewsList replaces the list reference rather than
     * adding to it.
     */
    public List<News_list> newsList = new ArrayList<>();

    /**
     * Overloads equals for XZ_leader. It compares did, Title, absContent, PicUrl, KeyWords,
     * related and ClassID, and ignores ID, relatedString, class_status and newsList. Both other
     * and this object's related must be non-null, because related is dereferenced directly.
     */
    public boolean equals(XZ_leader other) {
        if (did != other.did || !Title.equals(other.Title) || !absContent.equals(other.absContent) || !PicUrl.equals(other.PicUrl) || !KeyWords.equals(other.KeyWords)
                || !related.equals(other.related) || !ClassID.equals(other.ClassID)) {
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

    public String getTitle() {
        return Title;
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

    public void setTitle(String title) {
        Title = title;
    }

}
