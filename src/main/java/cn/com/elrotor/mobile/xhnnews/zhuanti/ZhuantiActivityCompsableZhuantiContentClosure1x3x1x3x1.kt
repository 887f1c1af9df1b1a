/*
 * A lazy-list item that renders ZhuanTiBodyItem for one tag fixed at construction, paired with the
 * compsable's current zhuanti, and passes false where the first-tag item passes true.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import cn.com.elrotor.mobile.common.db.tables.Zhuanti_tag
import cn.com.elrotor.mobile.xhnnews.zhuanti.composable.ZhuanTiBodyItem

class ZhuantiActivityCompsableZhuantiContentClosure1x3x1x3x1(val zhuanti_tag: Zhuanti_tag?, val compsable: ZhuantiActivityCompsable) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // Both the captured tag and zhuanti must be non-null by composition time, or !! throws.
        ZhuanTiBodyItem(
            zhuanti_tag!!,
            compsable.zhuanti!!,
            false)
    }
}
