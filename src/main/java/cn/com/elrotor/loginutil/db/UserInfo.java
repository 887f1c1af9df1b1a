/*
 * Gson data holder for a user profile in a server response. Each @SerializedName gives the JSON
 * key the field is read from, and @Expose keeps the field when Gson is set to require that
 * annotation.
 */
package cn.com.elrotor.loginutil.db;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserInfo {
    @Expose
    @SerializedName("uid")
    public String uid;
    @Expose
    @SerializedName("nickname")
    public String nickname;
    @Expose
    @SerializedName("regtime")
    public String regtime;

    @Expose
    @SerializedName("username")
    public String userName;

    @Expose
    @SerializedName("uname")
    public String uname;

    @Expose
    @SerializedName("mobile")
    public String mobile;

    @Expose
    @SerializedName("email")
    public String email;

    @Expose
    @SerializedName("mobile_verified")
    public String mobileVerified;

    @Expose
    @SerializedName("email_verified")
    public String emailVerified;

    @Expose
    @SerializedName("photo")
    public String photo;

    @Expose
    @SerializedName("dateline")
    public String dateline;

    /**
     * The three account fields are read from the numeric keys "2", "3" and "4" rather than from
     * named keys.
     */
    @Expose
    @SerializedName("2")
    public String qq;

    @Expose
    @SerializedName("3")
    public String wechat;

    @Expose
    @SerializedName("4")
    public String sina;

}
