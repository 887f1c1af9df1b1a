/*
 * A composable lazy-list item that renders ZhuanTiBodyItem for the first tag in the compsable's
 * zhuanti tagList, passing the zhuanti itself and true.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import cn.com.elrotor.mobile.common.db.tables.Zhuanti_tag
import cn.com.elrotor.mobile.xhnnews.zhuanti.composable.ZhuanTiBodyItem

class ZhuantiActivityCompsableZhuantiContentClosure1x3x1x2(val compsable: ZhuantiActivityCompsable) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // Requires zhuanti to be set and tagList to be non-empty when this composes; otherwise the
        // !!, index or cast throws.
        val zhuanti_tag = compsable.zhuanti!!.tagList[0] as Zhuanti_tag
        ZhuanTiBodyItem(zhuanti_tag, compsable.zhuanti!!, true)
    }
}
