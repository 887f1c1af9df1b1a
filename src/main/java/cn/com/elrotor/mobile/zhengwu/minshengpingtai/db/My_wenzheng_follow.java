/*
 * Holds seventeen string fields, each starting as the empty string and exposed through a plain
 * getter and setter pair with no validation or conversion. The field set matches
 * MyWenZhengFollowViewModel one for one, so the two can carry the same values, but this class does
 * not extend BaseViewModel. It implements Serializable with no transient fields, so Java
 * serialization writes every field.
 */
package cn.com.elrotor.mobile.zhengwu.minshengpingtai.db;

import cn.com.elrotor.mobile.common.utils.NotProguard;

import java.io.Serializable;

@NotProguard
public class My_wenzheng_follow implements Serializable{
    /**
     * Every field starts as "" rather than null, so a new instance returns empty strings from all
     * getters; a null only appears if a setter is given null.
     */
    private String wid = "";
    private String gov_id = "";
    private String type_id = "";
    private String title = "";
    /**
     * hits, replays and likes hold counts as text, so a caller must parse them before doing
     * arithmetic, and a non-numeric value is stored unchanged.
     */
    private String hits = "";
    private String replays = "";
    private String likes = "";
    private String nickname = "";
    private String anonymity = "";
    private String area_id = "";
    /**
     * Both timestamps are plain strings with no format enforced here; whatever text is set is
     * returned as is.
     */
    private String create_time = "";
    private String update_time = "";
    private String status = "";
    private String action = "";
    private String pinglun_id = "";
    private String content= "";
    private String pics = "";
    public String getAction() {
        return action;
    }

    public String getAnonymity() {
        return anonymity;
    }

    public String getArea_id() {
        return area_id;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getGov_id() {
        return gov_id;
    }

    public String getHits() {
        return hits;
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

    public String getPinglun_id() {
        return pinglun_id;
    }

    public String getReplays() {
        return replays;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getType_id() {
        return type_id;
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

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setGov_id(String gov_id) {
        this.gov_id = gov_id;
    }

    public void setHits(String hits) {
        this.hits = hits;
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

    public void setPinglun_id(String pinglun_id) {
        this.pinglun_id = pinglun_id;
    }

    public void setReplays(String replays) {
        this.replays = replays;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }
}
