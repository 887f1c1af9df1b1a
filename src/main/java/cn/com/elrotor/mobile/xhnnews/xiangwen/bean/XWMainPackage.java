/*
 * Typed reply for the index screen, whose "data" object holds two lists under "one" and "two",
 * each read into XW_main entries.
 */
package cn.com.elrotor.mobile.xhnnews.xiangwen.bean;

import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.xhnnews.xiangwen.db.XW_main;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public class XWMainPackage extends BaseBean {

    /**
     * 数据
     */
    @SerializedName("data")
    public XW_Main_Data data;

    public XWMainPackage(BaseBean bean) {
        super(bean.statecode, bean.ErrorID, bean.message);
    }

    @SuppressWarnings("unused")
    public class XW_Main_Data {

        @SerializedName("one")
        List<XW_main> ones;
        @SerializedName("two")
        public List<XW_main> datas;

        /**
         * Both lists start empty, so when this constructor runs, a reply lacking "one" or "two"
         * gives an empty list rather than null.
         */
        public XW_Main_Data() {

            ones = new ArrayList<>();
            datas = new ArrayList<>();
        }
    }
}
