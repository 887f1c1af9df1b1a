/*
 * Inherits all behaviour from Umeng's WXCallbackActivity, adding no members.
 */
package cn.com.elrotor.xhncloud.yunshangjingzhou.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}
