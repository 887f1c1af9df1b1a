/*
 * Holds the app-information response: the common base fields plus a DataBean that carries promote
 * and points switches, each paired with a URL.
 */
package cn.com.elrotor.mobile.common.appinfo;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;

@NotProguard
public class AppInfoBean extends BaseBean {

    private DataBean data;

    /**
     * Copies the base fields from an existing bean and leaves data null; AppinfoModel builds its
     * failure result this way.
     */
    public AppInfoBean(BaseBean baseBean) {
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
         * The flags start at 0 and the URLs at empty strings, so a DataBean whose setters are
         * never called reads 0 and "" rather than null.
         */
        private int isPromote = 0;
        private String promoteUrl = "";
        private int isPoints = 0;
        private String pointsUrl = "";

        public int getIsPoints() {
            return isPoints;
        }

        public int getIsPromote() {
            return isPromote;
        }

        public String getPointsUrl() {
            return pointsUrl;
        }

        public String getPromoteUrl() {
            return promoteUrl;
        }

        public void setIsPoints(int isPoints) {
            this.isPoints = isPoints;
        }

        public void setIsPromote(int isPromote) {
            this.isPromote = isPromote;
        }

        public void setPointsUrl(String pointsUrl) {
            this.pointsUrl = pointsUrl;
        }

        public void setPromoteUrl(String promoteUrl) {
            this.promoteUrl = promoteUrl;
        }
    }
}
