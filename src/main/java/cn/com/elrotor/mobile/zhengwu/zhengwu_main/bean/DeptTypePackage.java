/*
 * Holds a type list response: BaseBean status plus a DataBean whose data list holds DataListBean
 * entries, each pairing a title with a type_id string. Entries are reached through
 * getData().getData().
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import java.util.ArrayList;

@NotProguard
public class DeptTypePackage extends BaseBean {

    /**
     * Null until set; only the inner list has a default.
     */
    private DataBean data;

    public DeptTypePackage(BaseBean baseBean) {
        super(baseBean);
    }


    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @NotProguard
    public static class DataBean {
        /**
         * Starts empty, so getData on a new DataBean returns a list, not null.
         */
        private ArrayList<DataListBean> data = new ArrayList<>();

        public ArrayList<DataListBean> getData() {
            return data;
        }

        public void setData(ArrayList<DataListBean> data) {
            this.data = data;
        }
    }

    @NotProguard
    public static class DataListBean {

        private String title;
        private String type_id;

        public String getTitle() {
            return title;
        }

        public String getType_id() {
            return type_id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }
    }
}
