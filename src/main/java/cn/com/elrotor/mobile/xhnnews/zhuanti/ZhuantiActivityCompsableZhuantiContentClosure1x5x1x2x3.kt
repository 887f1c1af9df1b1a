/*
 * Draws the "see all" row at the end of a topic tag section and opens that tag's full list when it
 * is tapped. invoke wraps ZhuantiUtil.cheakAllView() in a Row whose click handler is the
 * remembered clickMore lambda. openMoreActivity builds an Intent from the tag's name and id plus
 * the activity's zhuanti id and from value, then starts the screen that tag.showType selects.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti

import android.content.Intent
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import cn.com.elrotor.composebase.composables.noAnimateClick
import cn.com.elrotor.mobile.common.db.tables.Zhuanti_tag
import cn.com.elrotor.mobile.xhnnews.zhuanti.utils.ZhuantiUtil

internal class ZhuantiActivityCompsableZhuantiContentClosure1x5x1x2x3(
    private val tag: Zhuanti_tag,
    private val activity: ZhuantiActivityCompsable
) : @Composable (LazyStaggeredGridItemScope) -> Unit {
    @Composable
    override fun invoke(p1: LazyStaggeredGridItemScope) {
        // remember, keyed on tag and activity, keeps the same lambda across recompositions, so
        // noAnimateClick gets a stable callback. A change to either key builds a new lambda.
        val clickMore: () -> Unit = remember(tag, activity) {
            { openMoreActivity(tag, activity) }
        }
        Row(
            modifier = Modifier.noAnimateClick(clickMore),
            verticalAlignment = Alignment.CenterVertically
        ) {
            ZhuantiUtil.cheakAllView()
        }
    }

    companion object {
        private fun openMoreActivity(
            tag: Zhuanti_tag,
            activity: ZhuantiActivityCompsable
        ) {
            // Only tag.showType 2 and 3 open the composable screen, with zhuantiPageType 0 (list) for 2 and
            // 1 (waterfall) for 3; other values open the older screen without a page type.
            if (tag.showType == 2 || tag.showType == 3) {
                val intent = Intent(activity, ZhuantiMoreActivityComposable::class.java)
                intent.putExtra("title", tag.TagName)
                intent.putExtra("id", tag.TagID)
                // The safe calls yield null for both the id and from values when activity.zhuanti
                // is null.
                intent.putExtra("zhuanti_id", activity.zhuanti?.id)
                intent.putExtra("from", activity.zhuanti?.from)
                intent.putExtra("zhuantiPageType", if(tag.showType == 2) 0 else 1)
                activity.startActivity(intent)
            } else {
                val intent = Intent(activity, ZhuantiMoreActivity::class.java)
                intent.putExtra("title", tag.TagName)
                intent.putExtra("id", tag.TagID)
                intent.putExtra("zhuanti_id", activity.zhuanti?.id)
                intent.putExtra("from", activity.zhuanti?.from)
                activity.startActivity(intent)
            }
        }
    }
}
