/*
 * Petition item persisted through ORMLite that is also Serializable. Every string column except
 * detailUrl starts as "", so a field the caller never sets is stored as empty text rather than
 * null, and equals can compare fields without a null check unless a setter has stored null. The
 * database fills the id column on insert. The getters and setters hold no logic, so identity as
 * equals sees it rests on six fields.
 */
package cn.com.elrotor.mobile.xhnsearch.api.beans;

import cn.com.elrotor.mobile.common.utils.NotProguard;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

@NotProguard
public class Wenzheng_item implements Serializable {

    /**
     * generatedId means the database assigns this value when a row is created; setId can overwrite
     * it in memory.
     */
    @DatabaseField(generatedId = true)
    private int        id;
    @DatabaseField
    private String     wid         = "";
    /**
     * ORMLite names each column after its field unless told otherwise, so renaming a field here
     * changes the column it reads and writes.
     */
    @DatabaseField
    private String gov_id = "";//机关id
    @DatabaseField
    private String type_id = "";
    @DatabaseField
    private String title = "";
    @DatabaseField
    private String hits = "";
    @DatabaseField
    private String replays = "";
    @DatabaseField
    private String likes = "";//点赞
    @DatabaseField
    private String nickname = "";
    @DatabaseField
    private String anonymity = "";
    @DatabaseField
    private String area_id = "";
    @DatabaseField
    private String create_time = "";
    @DatabaseField
    private String update_time = "";
    @DatabaseField
    private String status = "";
    @DatabaseField
    private String action = "";
    @DatabaseField
    private String area_name = "";
    @DatabaseField
    private String type_name = "";
    @DatabaseField
    private String tags = "";
    @DatabaseField
    private String gov_name = "";
    /**
     * Holds the pictures as a single String, not as a list.
     */
    @DatabaseField
    private String pics = "";
    @DatabaseField
    private String classId = "";


    /**
     * The only field without a default: a fresh item has null here, and the field plays no part in
     * equals.
     */
    @DatabaseField
    public String detailUrl;

    /**
     * 判断是否相同
     */
    public boolean equals(Wenzheng_item obj) {
        // Compares gov_id, type_id, wid, title, create_time and classId with String.equals and
        // ignores id, counters such as hits and likes, and detailUrl, so a reloaded item with new
        // hit counts still equals the old one. It overloads rather than overrides equals(Object),
        // so a call through an Object reference, including one made by a collection, uses identity
        // instead. A null argument throws NullPointerException.
        return this.gov_id.equals(obj.gov_id) && this.type_id.equals(obj.type_id) && this.wid.equals(obj.wid) &&
                this.title.equals(obj.title) && this.create_time.equals(obj.create_time) && this.classId.equals(obj
                .classId);
    }

    public String getAction() {
        return action;
    }

    public String getAnonymity() {
        return anonymity;
    }

    public String getArea_id() {
        return area_id;
    }

    public String getArea_name() {
        return area_name;
    }

    public String getClassId() {
        return classId;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getGov_id() {
        return gov_id;
    }

    public String getGov_name() {
        return gov_name;
    }

    public String getHits() {
        return hits;
    }

    /**
     * Holds 0 for a new item until the database assigns an id on insert or setId is called.
     */
    public int getId() {
        return id;
    }

    public String getLikes() {
        return likes;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPics() {
        return pics;
    }

    public String getReplays() {
        return replays;
    }

    public String getStatus() {
        return status;
    }

    public String getTags() {
        return tags;
    }

    public String getTitle() {
        return title;
    }

    public String getType_id() {
        return type_id;
    }

    public String getType_name() {
        return type_name;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public String getWid() {
        return wid;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAnonymity(String anonymity) {
        this.anonymity = anonymity;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    /**
     * classId is one of the six fields that equals compares.
     */
    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setGov_id(String gov_id) {
        this.gov_id = gov_id;
    }

    public void setGov_name(String gov_name) {
        this.gov_name = gov_name;
    }

    public void setHits(String hits) {
        this.hits = hits;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public void setReplays(String replays) {
        this.replays = replays;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    /**
     * wid also takes part in equals; storing null here makes a later equals call on this item
     * throw.
     */
    public void setWid(String wid) {
        this.wid = wid;
    }
}
