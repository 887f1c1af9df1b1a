/*
 * Wraps a response: BaseBean status fields plus the "data" array as a list of
 * WenZhengTypeNewsData. The constructor copies only the status, leaving the list null.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.data.WenZhengTypeNewsData;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@NotProguard
public class WenZhengTypeNewsPackage extends BaseBean {
    @SerializedName("data")
    public List<WenZhengTypeNewsData> data;


    public WenZhengTypeNewsPackage(BaseBean baseBean) {
        super(baseBean.statecode, baseBean.ErrorID, baseBean.message);
    }

}
