/*
 * Models the app configuration response. AppInfoBean extends the shared base response and adds one
 * data object, a DataBean holding promotion, points and privacy-policy settings plus two optional
 * popup descriptions, each reached through plain getters and setters.
 */
package cn.com.elrotor.mobile.common.basicdata.appinfo;

import cn.com.elrotor.composebase.network.beans.VocBaseResponse;
import cn.com.elrotor.mobile.common.utils.NotProguard;

@NotProguard
public class AppInfoBean extends VocBaseResponse {
    /**
     * Null until it is set or parsed; getData returns it without a check.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @NotProguard
    public static class DataBean {

        /**
         * The int and String fields start as 0 and an empty string, so an object whose fields were
         * never set returns those values rather than null.
         */
        private int isPromote = 0;
        private String promoteUrl = "";
        private String pointsDetailUrl = "";
        private int isPoints = 0;
        private String pointsUrl = "";
        private int privacyPolicyVersion = 0;
        /** Umeng event id sent when the play-time points badge is tapped. */
        public String umengEventId = "";



        /**
         * Unlike the fields above, this has no initial value and stays null until set, so callers
         * of getNewsPopInfo must check for null.
         */
        private NewsPopInfo newsPopInfo;
        /**
         * Public as well as exposed through its accessors, so it can be changed without going
         * through the setter.
         */
        public LotteryPopInfo lotteryPopInfo;

        public int getIsPoints() {
            return isPoints;
        }

        public int getIsPromote() {
            return isPromote;
        }

        public LotteryPopInfo getLotteryPopInfo() {
            return lotteryPopInfo;
        }

        public NewsPopInfo getNewsPopInfo() {
            return newsPopInfo;
        }

        public String getPointsDetailUrl() {
            return pointsDetailUrl;
        }

        public String getPointsUrl() {
            return pointsUrl;
        }

        public int getPrivacyPolicyVersion() {
            return privacyPolicyVersion;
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

        public void setLotteryPopInfo(LotteryPopInfo lotteryPopInfo) {
            this.lotteryPopInfo = lotteryPopInfo;
        }

        public void setNewsPopInfo(NewsPopInfo newsPopInfo) {
            this.newsPopInfo = newsPopInfo;
        }

        public void setPointsDetailUrl(String pointsDetailUrl) {
            this.pointsDetailUrl = pointsDetailUrl;
        }

        public void setPointsUrl(String pointsUrl) {
            this.pointsUrl = pointsUrl;
        }

        public void setPrivacyPolicyVersion(int privacyPolicyVersion) {
            this.privacyPolicyVersion = privacyPolicyVersion;
        }

        public void setPromoteUrl(String promoteUrl) {
            this.promoteUrl = promoteUrl;
        }

    }

    /**
     * Both fields default to empty strings, not null.
     */
    @NotProguard
    public static class NewsPopInfo {
        public String title = "";
        public String url = "";
    }
}
