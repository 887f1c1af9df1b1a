package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * 高层动态数据已返回
 */
public class GcdtDataReturnEvent {
}
