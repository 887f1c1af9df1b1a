/*
 * Avatar upload reply that Gson fills from JSON. A url can arrive at top level or inside a data
 * object, and the state_code status is read alongside the inherited status fields.
 */
package cn.com.elrotor.loginutil.bean;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import com.google.gson.annotations.SerializedName;

/**
 * describe：用户上传头像返回
 * UpdateAvatarBean
 */

@NotProguard
public class UpdateAvatarBean extends BaseBean {
    /**
     * Read from a top-level "url" key. The nested avatar.url comes from data.url, so the two can
     * differ and either can be null.
     */
    public String url;
    /** The newer envelope's state (state_code); statecode is the older one. */
    @com.google.gson.annotations.SerializedName("state_code")
    public int stateCode;

    @SerializedName("data")
    public Avatar avatar;

    @NotProguard
    public class Avatar {
        public String url;
    }

    /**
     * Sets only the inherited status fields. url and avatar stay null, and stateCode stays 0,
     * until they are assigned or deserialized.
     */
    public UpdateAvatarBean(int statecode, int codeError, String message) {
        super(statecode, codeError, message);
    }
}
