/*
 * Holds one search-list item as a Serializable record whose fields carry ORMLite DatabaseField
 * annotations, with a generated integer id. ZWItemView reads content, pics, check_state,
 * check_info, create_time, type_title and detail_url to fill and open a row; the remaining fields
 * are only exposed through getters and setters. String fields start as empty strings rather than
 * null. The equals comparisons and the view's check-state test rely on that unless a setter stores
 * null.
 */
package cn.com.elrotor.mobile.xhnsearch.search.zhengwuitemview;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.common.utils.NotProguard;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@NotProguard
public class ZWItemViewModel extends BaseViewModel implements Serializable {
    /**
     * Starts at 0; because of generatedId, the database assigns the value unless setId sets it.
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
    @DatabaseField
    private String check_state = "";
    @DatabaseField
    private String check_info = "";
    /**
     * Thumbnails for the row; ZWItemView shows at most the first three. The list starts empty
     * rather than null.
     */
    @DatabaseField
    public List<pic> pics = new ArrayList<>();

    /**
     * Target of the row tap; unlike the other strings it has no default and stays null until set.
     */
    @DatabaseField
    public String detail_url;

    /**
     * Takes a ZWItemViewModel parameter, so it overloads rather than overrides Object.equals, and
     * comparisons made through an Object reference, such as those in collections, do not reach it.
     * Two items match when id, object_type, type_title, title, create_time and gov_name are all
     * equal. Content, pics, check state and the other fields are ignored.
     */
    public boolean equals(ZWItemViewModel itemModel) {
        boolean ret = false;
        if (this.id == itemModel.id &&
                this.object_type.equals(itemModel.object_type) &&
                this.type_title.equals(itemModel.type_title) &&
                this.title.equals(itemModel.title) &&
                this.create_time.equals(itemModel.create_time) &&
                this.gov_name.equals(itemModel.gov_name)) {
            ret = true;
        }
        return ret;
    }

    /**
     * One picture entry; ZWItemView loads its url into a thumbnail. Being Serializable lets the
     * pics list serialize along with its owner.
     */
    @NotProguard
    public static class pic implements Serializable {
        public String id;
        public String url;
    }

    public String getAnonymous() {
        return anonymous;
    }

    /**
     * Text shown in the status badge.
     */
    public String getCheck_info() {
        return check_info;
    }

    /**
     * ZWItemView treats "1" and "2" as one badge style and every other value as the other.
     */
    public String getCheck_state() {
        return check_state;
    }

    public String getCheck_time() {
        return check_time;
    }

    public String getComments() {
        return comments;
    }

    /**
     * Null or empty content hides the content area in ZWItemView.
     */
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
