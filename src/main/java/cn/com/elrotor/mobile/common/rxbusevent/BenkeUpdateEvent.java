/*
 * Bus event with a self-media home's new details, all kept as strings, fansNum and zuoPinNum
 * included.
 */
package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * 本客（自媒体号）主页信息更新
 */
public class BenkeUpdateEvent {
    public String mediaId;
    public String title;
    public String icon;
    public String fansNum;
    public String zuoPinNum;
    public String ipLocation;
}
