/*
 * Click handler for one list entry: it opens the entry's link with the Context the reference holds
 * at that moment, and does nothing when the link is null or empty.
 */
package com.evnedor.wxhn.newslist.home.views.xiangwen

import android.content.Context
import cn.com.elrotor.mobile.common.services.SPIInstance
import java.util.concurrent.atomic.AtomicReference

internal class XiangWenItemComposableXiangWenItemComposableClosure1x1x2x1x1(
    val data: XiangWenItemListData,
    val context: AtomicReference<Context?>,
) : () -> Unit {
    override fun invoke() {
        openItemLink()
    }

    fun openItemLink() {
        if (!data.link.isNullOrEmpty()) {
            SPIInstance.umeng.openUrl(context.get(), data.link)
        }
    }
}
