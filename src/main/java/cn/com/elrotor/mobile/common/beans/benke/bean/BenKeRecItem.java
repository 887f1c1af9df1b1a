/*
 * Gson model of one recommended account, shared by the home and personal-page responses. It is
 * Serializable so it can be passed whole, and each getter returns its field unchanged, or null
 * when the key was missing.
 */
package cn.com.elrotor.mobile.common.beans.benke.bean;

import cn.com.elrotor.mobile.common.utils.NotProguard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 推荐的本客（自媒体号）：头像、名称、简介、获赞数、作品数
 */
@NotProguard
public class BenKeRecItem implements Serializable {
    @Expose
    @SerializedName("account_id")
    public String account_id;
    @Expose
    @SerializedName("avatar")
    public String avatar;
    @Expose
    @SerializedName("account_name")
    public String account_name;
    @Expose
    @SerializedName("desc")
    public String desc;
    /**
     * Counts stay as strings and nothing here parses them, so non-numeric text passes through.
     */
    @Expose
    @SerializedName("supports")
    public String supports;
    @Expose
    @SerializedName("total")
    public String total;

    public String getAccount_id() {
        return account_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAccount_name() {
        return account_name;
    }

    public String getDesc() {
        return desc;
    }

    public String getSupports() {
        return supports;
    }

    public String getTotal() {
        return total;
    }
}
