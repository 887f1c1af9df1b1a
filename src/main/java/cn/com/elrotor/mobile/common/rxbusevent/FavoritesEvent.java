package cn.com.elrotor.mobile.common.rxbusevent;

/**
 * 收藏列表变化
 */
public class FavoritesEvent {
}
