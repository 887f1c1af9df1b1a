package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * 刷新套餐和首页自定义
 */
public class XhnCloudAppConfigEvent {
}
