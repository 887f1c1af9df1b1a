/*
 * Gson mapping for a points response whose "data" key carries a single earning rule and whose
 * "pointsRule" key carries the next play-time phase. The field names are crossed: the data field
 * holds a PointsRule, while the pointsRule field holds a PlayTimeRule.
 */
package cn.com.elrotor.mobile.common.api.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PointsResponseData {
    @SerializedName("statecode")
    @Expose
    public Integer statecode;
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("data")
    @Expose
    public PointsRule data;
    @SerializedName("time")
    @Expose
    public long time;
    @SerializedName("pointsRule")
    @Expose
    public PlayTimeRule pointsRule;

    /** The play-time task's next phase: seconds of play it needs, its points and the type that claims it. */
    public static class PlayTimeRule {
        @SerializedName("audioVideoPlayTime")
        @Expose
        public AudioVideoPlayTime audioVideoPlayTime;
    }

    /**
     * All three values are boxed, so any of them may be null when the key is absent.
     */
    public static class AudioVideoPlayTime {
        @SerializedName("nextInterval")
        @Expose
        public Integer nextInterval;
        @SerializedName("nextPoints")
        @Expose
        public Integer nextPoints;
        @SerializedName("nextType")
        @Expose
        public String nextType;
    }

    /**
     * Same JSON shape as AppPointsInfoResponseData.PointsRule but a separate type, so instances of
     * the two cannot be used in place of each other.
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
}
