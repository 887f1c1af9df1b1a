/*
 * Gson mapping for the app points info response: an envelope of state code, message, timestamp and
 * a data payload. The payload pairs the points config (display name and about text) with a list of
 * earning rules. Every field is marked @Expose, so a Gson set to skip unexposed fields still maps
 * them.
 */
package cn.com.elrotor.mobile.common.api.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppPointsInfoResponseData {
    @SerializedName("statecode")
    @Expose
    public Integer statecode;
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("data")
    @Expose
    public Data data;
    @SerializedName("time")
    @Expose
    public Long time;

    /**
     * One earning rule: its name, description, point value, type id, button text, button and app
     * links, and the note for a successful claim.
     */
    public class PointsRule {
        @SerializedName("ruleName")
        @Expose
        public String ruleName;
        @SerializedName("pointsRuleId")
        @Expose
        public Integer pointsRuleId;
        @SerializedName("buttonName")
        @Expose
        public String buttonName;
        @SerializedName("ruleDesc")
        @Expose
        public String ruleDesc;
        @SerializedName("points")
        @Expose
        public Integer points;
        @SerializedName("successNote")
        @Expose
        public String successNote;
        @SerializedName("pointsTypeId")
        @Expose
        public Integer pointsTypeId;
        @SerializedName("appUrl")
        @Expose
        public String appUrl;
        @SerializedName("buttonUrl")
        @Expose
        public String buttonUrl;
    }

    public class Data {
        @SerializedName("appPointsConfig")
        @Expose
        public AppPointsConfig appPointsConfig;
        @SerializedName("pointsRuleBeanList")
        @Expose
        public List<PointsRule> pointsRuleBeanList = null;
    }

    public class AppPointsConfig {
        @SerializedName("pointsAbout")
        @Expose
        public String pointsAbout;
        @SerializedName("pointsName")
        @Expose
        public String pointsName;
    }
}
