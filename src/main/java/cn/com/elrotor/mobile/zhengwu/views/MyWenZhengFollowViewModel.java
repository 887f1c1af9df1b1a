/*
 * Carries the same seventeen string fields as My_wenzheng_follow, but extends BaseViewModel so
 * each entry can be used where the base view-model type is expected, as in the element type of
 * My_wenzheng_follow_list.datas. Getters and setters only copy references; no field is derived
 * from another and no call order is required. Under Java serialization, fields inherited from
 * BaseViewModel are written only if BaseViewModel itself is serializable.
 */
package cn.com.elrotor.mobile.zhengwu.views;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.common.utils.NotProguard;

import java.io.Serializable;

@NotProguard
public class MyWenZhengFollowViewModel extends BaseViewModel implements Serializable {
    /**
     * Defaults are "" so getters return empty text for any field never set; a null only appears if
     * a setter is given null.
     */
    private String wid = "";
    private String gov_id = "";
    private String type_id = "";
    private String title = "";
    private String hits = "";
    /**
     * replays and likes hold counts as strings, so parse them before comparing, since string order
     * puts "10" before "9".
     */
    private String replays = "";
    private String likes = "";
    private String nickname = "";
    private String anonymity = "";
    private String area_id = "";
    private String create_time = "";
    private String update_time = "";
    private String status = "";
    private String action = "";
    private String pinglun_id = "";
    private String content= "";
    /**
     * pics is a single string, not a list as in ZWItemViewModel.pics; any splitting into several
     * images happens outside this class.
     */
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
