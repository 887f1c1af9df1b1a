/*
 * Draws one staggered-grid item for a topic tag as a vertically centered Row whose horizontal
 * padding follows tag.showType. The Row holds either ZhuantiUtil's waterfall card or the
 * composable that NewsListComposableServiceManager returns for the model's runtime class name.
 * invoke chooses between them by first testing model.isTwoComposableInOneColumn and then
 * tag.showType. Both waterfall calls pass the activity as context and differ only in the boolean
 * flag.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.newslist.composablemanager.NewsListComposableServiceManager
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.db.tables.Zhuanti_tag
import cn.com.elrotor.mobile.xhnnews.zhuanti.utils.ZhuantiUtil
import com.evnedor.wxhn.newslist.newslistfragment.views.video.VideoViewModel
import java.util.Objects

/**
 * Renders one item of a topic tag section; tag.showType picks the layout, with 3 using the waterfall card
 * and 2 using the registered list renderer.
 */
internal class ZhuantiActivityCompsableZhuantiContentClosure1x5x1x2x2x1(
    private val tag: Zhuanti_tag,
    private val index: Int,
    private val model: BaseViewModel,
    private val activity: ZhuantiActivityCompsable
) : @Composable (LazyStaggeredGridItemScope) -> Unit {
    @Composable
    override fun invoke(p1: LazyStaggeredGridItemScope) {
        // Only tag.showType == 3 gets 3dp horizontal padding; 2 and every other value get zero on both
        // sides.
        Row(
            modifier = Modifier
                .padding(
                    start = if (tag.showType == 3) intDpToDimen(3) else if (tag.showType == 2) 0.dp else intDpToDimen(
                        0
                    ),
                    top = 0.dp,
                    end = if (tag.showType == 3) intDpToDimen(3) else if (tag.showType == 2) 0.dp else intDpToDimen(
                        0
                    ),
                    bottom = 0.dp,
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            model.composeTitle
            // Case table: two-per-column with showType 3 gives WaterFallNormalView(model, true).
            // Not two-per-column with showType 3 gives WaterFallNormalView(model, false). Every
            // other combination goes to the registered renderer.
            when {
                // Checked before tag.showType, so a two-per-column model with tag.showType == 2 still takes this
                // branch and renders through the service manager.
                model.isTwoComposableInOneColumn -> {
                    when (tag.showType) {
                        3 -> {
                            // This branch passes true as the second argument. The matching call in
                            // the else branch below passes false, and that is the only difference
                            // between the two calls.
                            ZhuantiUtil.WaterFallNormalView(
                                model,
                                true,
                                context = activity
                            )
                        }
                        else -> {
                            if (model is VideoViewModel) {
                                val title = model.title
                                model.isTwoComposableInOneColumn
                                Objects.toString(title)
                            }
                            // The lookup key is the model's runtime class name, taken from
                            // javaClass.name. A null result skips the let and leaves the Row with
                            // no child.
                            NewsListComposableServiceManager.getService(model.javaClass.name)
                                ?.let {
                                    it.ComposableItem(model)
                                }
                        }
                    }
                }

                (tag.showType == 2) -> {
                    if (model is VideoViewModel) {
                        val title = model.title
                        model.isTwoComposableInOneColumn
                        Objects.toString(title)
                    }
                    NewsListComposableServiceManager.getService(model.javaClass.name)?.let {
                        it.ComposableItem(model)
                    }
                }

                else -> {
                    // At this point the model is not two-per-column and showType is not 2, so only
                    // showType 3 draws a waterfall card.
                    when (tag.showType) {
                        3 -> {
                            ZhuantiUtil.WaterFallNormalView(
                                model,
                                false,
                                context = activity
                            )
                        }

                        else -> {
                            if (model is VideoViewModel) {
                                val title = model.title
                                model.isTwoComposableInOneColumn
                                Objects.toString(title)
                            }
                            NewsListComposableServiceManager.getService(model.javaClass.name)?.let {
                                it.ComposableItem(model)
                            }
                        }
                    }
                }
            }
        }


    }
}
