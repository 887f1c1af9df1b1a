/*
 * Gson response wrapper that reads the JSON "data" array as a list of Wenzheng_type rows and
 * copies its status fields from a BaseBean parsed earlier.
 */
package cn.com.elrotor.mobile.zhengwu.bean.Type;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.zhengwu.db.table.Wenzheng_type;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@NotProguard
public class TypePackage extends BaseBean {
    @SerializedName("data")
    public List<Wenzheng_type> datas;

    public TypePackage(BaseBean mBaseBean) {
        super(mBaseBean.statecode, mBaseBean.ErrorID, mBaseBean.message);
    }

}
