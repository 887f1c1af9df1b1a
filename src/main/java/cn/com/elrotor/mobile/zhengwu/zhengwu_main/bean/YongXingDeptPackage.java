/*
 * Holds a department list response in which data is directly a list of DataBean entries. Each
 * entry describes one department with numeric ids for app, province, city, area, parent and
 * itself, plus name, picture, type, level and status. Unlike DeptListPackage, there is no wrapping
 * object, and gov_id is an int rather than a String.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import java.util.List;

@NotProguard
public class YongXingDeptPackage extends BaseBean {

    /**
     * No default, so getData returns null until the list is set and callers must check before
     * iterating.
     */
    private List<DataBean> data;

    /**
     * Copies status through the BaseBean constructor; the list is not carried over.
     */
    public YongXingDeptPackage(BaseBean baseBean) {
        super(baseBean);
    }


    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Every numeric field defaults to 0 when unset, which cannot be told apart from a real 0. Name
     * and picture default to null.
     */
    @NotProguard
    public static class DataBean {
        private int app_id;
        private int prov_id;
        private int city_id;
        private int area_id;
        private int parent_id;
        private int gov_id;
        private String gov_name;
        private String gov_pic;
        /**
         * Type, level and status are plain ints whose values are not checked or mapped here.
         */
        private int gov_type;
        private int gov_level;
        private int gov_status;

        public int getApp_id() {
            return app_id;
        }

        public int getArea_id() {
            return area_id;
        }

        public int getCity_id() {
            return city_id;
        }

        public int getGov_id() {
            return gov_id;
        }

        public int getGov_level() {
            return gov_level;
        }

        public String getGov_name() {
            return gov_name;
        }

        public String getGov_pic() {
            return gov_pic;
        }

        public int getGov_status() {
            return gov_status;
        }

        public int getGov_type() {
            return gov_type;
        }

        public int getParent_id() {
            return parent_id;
        }

        public int getProv_id() {
            return prov_id;
        }

        public void setApp_id(int app_id) {
            this.app_id = app_id;
        }

        public void setArea_id(int area_id) {
            this.area_id = area_id;
        }

        public void setCity_id(int city_id) {
            this.city_id = city_id;
        }

        public void setGov_id(int gov_id) {
            this.gov_id = gov_id;
        }

        public void setGov_level(int gov_level) {
            this.gov_level = gov_level;
        }

        public void setGov_name(String gov_name) {
            this.gov_name = gov_name;
        }

        public void setGov_pic(String gov_pic) {
            this.gov_pic = gov_pic;
        }

        public void setGov_status(int gov_status) {
            this.gov_status = gov_status;
        }

        public void setGov_type(int gov_type) {
            this.gov_type = gov_type;
        }

        public void setParent_id(int parent_id) {
            this.parent_id = parent_id;
        }

        public void setProv_id(int prov_id) {
            this.prov_id = prov_id;
        }
    }
}
