/*
 * Wraps a services response: BaseBean status plus the "data" array, read into a list of
 * ZWServiceItemViewModel under the name datas. The wrapper is Serializable.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.zhengwu.views.ZWServiceItemViewModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

@NotProguard
public class WZServicePackage extends BaseBean implements Serializable {
    @SerializedName("data")
    public List<ZWServiceItemViewModel> datas;


    /**
     * Copies only the status fields, so the list stays null here.
     */
    public WZServicePackage(BaseBean baseBean) {
        super(baseBean.statecode, baseBean.ErrorID, baseBean.message);
    }

}
