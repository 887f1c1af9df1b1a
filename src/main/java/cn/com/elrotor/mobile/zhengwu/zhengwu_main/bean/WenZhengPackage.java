/*
 * Wraps a response: BaseBean status fields plus a WenZhengData payload under the "data" key. The
 * constructor copies only the status, leaving data null.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.data.WenZhengData;

import com.google.gson.annotations.SerializedName;

@NotProguard
public class WenZhengPackage extends BaseBean {


    @SerializedName("data")
    public WenZhengData data;

    public WenZhengPackage(BaseBean baseBean) {
        super(baseBean.statecode, baseBean.ErrorID, baseBean.message);
    }
}
