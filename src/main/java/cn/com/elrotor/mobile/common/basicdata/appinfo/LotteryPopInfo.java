/*
 * Plain holder for the lottery popup. Every field starts as an empty string, so fields never
 * assigned stay empty rather than null.
 */
package cn.com.elrotor.mobile.common.basicdata.appinfo;

import cn.com.elrotor.mobile.common.utils.NotProguard;

/**
 * 抽奖活动弹窗（应用信息的 lotteryPopInfo）：背景图、文案（"前半-后半"，中间显示次数）、次数、点击打开的地址
 */
@NotProguard
public class LotteryPopInfo {
    public String popPic = "";
    public String popContent = "";
    public String popCount = "";
    public String popUrl = "";
}
