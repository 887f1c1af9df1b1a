/*
 * Login reply that Gson fills from JSON. The user fields can sit at top level, and the "data" key
 * is parsed as another UserLoginPackage with the same fields.
 */
package cn.com.elrotor.loginutil.bean;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * describe：用户登录返回
 * UserLoginPackage
 */

@NotProguard
public class UserLoginPackage extends BaseBean {
    @SerializedName("uid")
    @Expose
    public String uid;

    @SerializedName("username")
    @Expose
    public String username;

    @SerializedName("email")
    @Expose
    public String email;

    @SerializedName("mobile")
    @Expose
    public String mobile;

    @SerializedName("uname")
    @Expose
    public String uname;

    @SerializedName("photo")
    @Expose
    public String photo;

    @SerializedName("auth")
    @Expose
    public String auth;

    /**
     * Boxed Integer, so it is null rather than 0 when dateline is missing.
     */
    @SerializedName("dateline")
    @Expose
    public Integer dateline;

    /**
     * Same type as the outer object, so user fields sent under data are read as data.uid,
     * data.uname and so on.
     */
    @SerializedName("data")
    @Expose
    public UserLoginPackage data;

    /**
     * Copies only the three status fields; every user field and data stay null.
     */
    public UserLoginPackage(BaseBean baseBean) {
        super(baseBean.statecode, baseBean.ErrorID, baseBean.message);
    }
 }
