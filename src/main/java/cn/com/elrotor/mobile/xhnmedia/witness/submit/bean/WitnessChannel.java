/*
 * Plain holder for one submission channel, filled field by field from a channel-list entry; every
 * field starts as an empty string.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.submit.bean;

import cn.com.elrotor.mobile.common.utils.NotProguard;

@NotProguard
public class WitnessChannel {
    public String classID = "";
    public String classCN = "";
    public String Type = "";
    public String SiteUrl = "";

    public WitnessChannel() {
    }
}
