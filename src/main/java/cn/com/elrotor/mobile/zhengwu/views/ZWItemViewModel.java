/*
 * Model for one list item, declared with ORMLite @DatabaseField annotations so it can be stored as
 * a table row, and read by ZWItemView. The view takes detail_url as the tap target, pics for up to
 * three thumbnails, check_state and check_info for the status label, and title, content,
 * create_time and type_title for text. The public fields detail_url and pics have no accessors,
 * while the private fields go through getters and setters. The equals overload decides whether two
 * items match from the id and five descriptive strings.
 */
package cn.com.elrotor.mobile.zhengwu.views;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.common.utils.NotProguard;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@NotProguard
public class ZWItemViewModel extends BaseViewModel implements Serializable {
    @DatabaseField
    public String detail_url;
    /**
     * Starts as an empty list, so ZWItemView takes its hidden-images branch when no picture was
     * added; the view also treats null the same way.
     */
    @DatabaseField
    public List<pic> pics = new ArrayList<>();
    /**
     * Entry type for pics; ZWItemView reads only url from each entry.
     */
    @NotProguard
    public static class pic implements Serializable {
        public String url;
        public String id;
    }
    /**
     * generatedId lets ORMLite assign the key on insert, so a new object keeps the int default 0
     * until it is created in the database.
     */
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String title = "";
    @DatabaseField
    private String object_type = "";
    @DatabaseField
    private String anonymous = "";
    @DatabaseField
    private String submitter_id = "";
    @DatabaseField
    private String submitter_name = "";
    @DatabaseField
    private String submitter_phone = "";
    @DatabaseField
    private String device = "";
    @DatabaseField
    private String receipts = "";
    @DatabaseField
    private String hits = "";
    @DatabaseField
    private String comments = "";
    @DatabaseField
    private String likes = "";
    @DatabaseField
    private String check_time = "";
    @DatabaseField
    private String create_time = "";
    @DatabaseField
    private String gov_name = "";
    @DatabaseField
    private String leader_title = "";
    @DatabaseField
    private String type_title = "";
    @DatabaseField
    private String content = "";
    @DatabaseField
    private String type_id = "";
    /**
     * ZWItemView treats "1" as replied and every other value as not replied.
     */
    @DatabaseField
    private String check_state = "";
    @DatabaseField
    private String check_info = "";

    /**
     * Overloads equals with a ZWItemViewModel parameter rather than overriding Object.equals, so
     * it is chosen only when the argument's static type is ZWItemViewModel, and hashCode is
     * unchanged. Two items match when id and object_type, type_title, title, create_time and
     * gov_name are equal; content, pics, detail_url and the check fields are ignored. A null
     * model, or a null in one of this object's compared strings, throws NullPointerException.
     */
    public boolean equals(ZWItemViewModel model) {
        return id == model.id
                && object_type.equals(model.object_type)
                && type_title.equals(model.type_title)
                && title.equals(model.title)
                && create_time.equals(model.create_time)
                && gov_name.equals(model.gov_name);
    }

    public String getAnonymous() {
        return anonymous;
    }

    public String getCheck_info() {
        return check_info;
    }

    public String getCheck_state() {
        return check_state;
    }

    public String getCheck_time() {
        return check_time;
    }

    public String getComments() {
        return comments;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getDevice() {
        return device;
    }

    public String getGov_name() {
        return gov_name;
    }

    public String getHits() {
        return hits;
    }

    public int getId() {
        return id;
    }

    public String getLeader_title() {
        return leader_title;
    }

    public String getLikes() {
        return likes;
    }

    public String getObject_type() {
        return object_type;
    }

    public String getReceipts() {
        return receipts;
    }

    public String getSubmitter_id() {
        return submitter_id;
    }

    public String getSubmitter_name() {
        return submitter_name;
    }

    public String getSubmitter_phone() {
        return submitter_phone;
    }

    public String getTitle() {
        return title;
    }

    public String getType_id() {
        return type_id;
    }

    public String getType_title() {
        return type_title;
    }

    public void setAnonymous(String anonymous) {
        this.anonymous = anonymous;
    }

    public void setCheck_info(String check_info) {
        this.check_info = check_info;
    }

    public void setCheck_state(String check_state) {
        this.check_state = check_state;
    }

    public void setCheck_time(String check_time) {
        this.check_time = check_time;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDevice(String device) {
        this.device = device;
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

    public void setLeader_title(String leader_title) {
        this.leader_title = leader_title;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public void setObject_type(String object_type) {
        this.object_type = object_type;
    }

    public void setReceipts(String receipts) {
        this.receipts = receipts;
    }

    public void setSubmitter_id(String submitter_id) {
        this.submitter_id = submitter_id;
    }

    public void setSubmitter_name(String submitter_name) {
        this.submitter_name = submitter_name;
    }

    public void setSubmitter_phone(String submitter_phone) {
        this.submitter_phone = submitter_phone;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public void setType_title(String type_title) {
        this.type_title = type_title;
    }
}
