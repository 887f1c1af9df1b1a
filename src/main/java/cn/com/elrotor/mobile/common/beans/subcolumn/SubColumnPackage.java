/*
 * Holds a server response whose "data" array Gson reads into a list of SubColumn rows, next to the
 * status fields inherited from BaseBean.
 */
package cn.com.elrotor.mobile.common.beans.subcolumn;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.common.db.tables.SubColumn;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@NotProguard
public class SubColumnPackage extends BaseBean {
    @SerializedName("data")
    public List<SubColumn> datas;

    /**
     * Copies only the status code, error id and message from another response; datas stays null
     * until it is assigned.
     */
    public SubColumnPackage(BaseBean baseBean) {
        super(baseBean.statecode, baseBean.ErrorID, baseBean.message);
    }
}
