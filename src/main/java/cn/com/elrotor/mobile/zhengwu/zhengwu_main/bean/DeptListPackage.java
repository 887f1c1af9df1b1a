/*
 * Holds a department list response: BaseBean status plus a DataBean whose own data list carries
 * DataListBean entries with id, name, picture, intro, display index and index URL. Reaching the
 * entries takes getData().getData().
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;

@NotProguard
public class DeptListPackage extends BaseBean {

    /**
     * Null until set, while the inner list of a DataBean starts empty, so check this level for
     * null first.
     */
    private DataBean data;

    /**
     * Copies status through the BaseBean constructor; data is not carried over.
     */
    public DeptListPackage(BaseBean baseBean) {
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
        private ArrayList<DataListBean> data = new ArrayList<>();

        public ArrayList<DataListBean> getData() {
            return data;
        }

        public void setData(ArrayList<DataListBean> data) {
            this.data = data;
        }
    }

    /**
     * Only the entry type is Serializable. show_index and gov_index_url are public fields with no
     * accessors.
     */
    @NotProguard
    public static class DataListBean implements Serializable {

        private String gov_id;
        private String gov_name;
        private String gov_pic;
        private String gov_intro;
        public int show_index;
        public String gov_index_url;

        public String getGov_id() {
            return gov_id;
        }

        public String getGov_intro() {
            return gov_intro;
        }

        public String getGov_name() {
            return gov_name;
        }

        public String getGov_pic() {
            return gov_pic;
        }

        public void setGov_id(String gov_id) {
            this.gov_id = gov_id;
        }

        public void setGov_intro(String gov_intro) {
            this.gov_intro = gov_intro;
        }

        public void setGov_name(String gov_name) {
            this.gov_name = gov_name;
        }

        public void setGov_pic(String gov_pic) {
            this.gov_pic = gov_pic;
        }
    }
}
