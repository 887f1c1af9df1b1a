/*
 * Response of the welcome page's cloud request: the status fields come from BaseBean, and the
 * payload under "data" is read into a WelcomeBean.
 */
package cn.com.elrotor.mobile.common.basicdata.welcome.bean.cloud;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.common.basicdata.welcome.bean.WelcomeBean;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 欢迎页云桌面返回
 */
@NotProguard
public class CloudWelcomeBean extends BaseBean {

    @SerializedName("data")
    @Expose
    public WelcomeBean data;

    public CloudWelcomeBean(int statecode, int errorid, String message) {
        super(statecode, errorid, message);
    }

    /**
     * Builds the bean from another BaseBean's status, and data stays null until it is set.
     */
    public CloudWelcomeBean(BaseBean base) {
        super(base);
    }
}
