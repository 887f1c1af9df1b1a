/*
 * Response bean for the government list, holding the BaseBean fields plus a data list of entries,
 * each an integer id with a name.
 */
package cn.com.elrotor.mobile.xhnnews.xiangzheng.bean;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import java.util.ArrayList;
import java.util.List;

@NotProguard
public class XhnCloudGovBean extends BaseBean {
    public XhnCloudGovBean(BaseBean baseBean) {
        super(baseBean);
    }
    /**
     * Starts as an empty list, so until it is replaced, reading it gives no entries rather than
     * null.
     */
    public List<govBean> data = new ArrayList<>();

    @NotProguard
    public class govBean {
        public int getGov_id() {
            return gov_id;
        }

        public void setGov_id(int gov_id) {
            this.gov_id = gov_id;
        }

        public String getGov_name() {
            return gov_name;
        }

        public void setGov_name(String gov_name) {
            this.gov_name = gov_name;
        }

        private int gov_id;
        private String gov_name;
    }
}
