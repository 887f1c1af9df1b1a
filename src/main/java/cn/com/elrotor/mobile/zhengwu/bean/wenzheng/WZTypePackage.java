/*
 * Reads a doubly nested response: the outer "data" object holds a count and a second "data" array
 * of WZType rows, with the status fields copied from a parsed BaseBean.
 */
package cn.com.elrotor.mobile.zhengwu.bean.wenzheng;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.zhengwu.db.table.WZType;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@NotProguard
public class WZTypePackage extends BaseBean {
    @SerializedName("data")
    public WZTypeData data;

    public WZTypePackage(BaseBean mBaseBean) {
        super(mBaseBean.statecode, mBaseBean.ErrorID, mBaseBean.message);
    }

    public class WZTypeData {
        public int count;
        @SerializedName("data")
        public List<WZType> wzTypes;
    }

}
