/*
 * Posts a new, argument-less FavoritesEvent on whichever bus the caller passes, not on
 * RxBus.getDefault().
 */
package cn.com.elrotor.mobile.common.webview

import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.mobile.common.rxbusevent.FavoritesEvent

/**
 * 收藏状态变化后通知收藏列表（和打开着的网页）刷新：在总线上发 [FavoritesEvent]。
 */
class FavoriteEventPoster {
    companion object {
        @JvmStatic
        fun post(bus: RxBus) {
            bus.post(FavoritesEvent())
        }
    }
}
