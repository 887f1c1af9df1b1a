/*
 * Stores composable lambdas as vals of a nested object, so callers get the same function instances
 * on every access. listContent builds a centered LazyColumn whose only item is the no-result
 * layout: addEmptyItem registers emptyStateItem as that item's content. modelContent adds no
 * layout of its own and just invokes the given content with the model. XhnHaoSearchFragment passes
 * modelContent to NewsListComposable as the item wrapper.
 */
package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.xhnhaofragment

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel
import cn.com.elrotor.mobile.xhnsearch.R

/**
 * composable单例实例,保证itemView不重复创建
 */
internal object ComposableSingletons {
    internal object XhnHaoSearchFragmentKt {
        // 检索为空的样式
        val emptyStateItem: (@Composable LazyItemScope.() -> Unit) = {
            Column(
                modifier = Modifier
            ) {
                // The size is fixed at 210 by 210 through intDpToDimen, and FillBounds stretches
                // the image to that box without keeping its aspect ratio.
                Image(
                    painter = painterResource(id = R.mipmap.tips_no_found),
                    contentDescription = "",
                    modifier = Modifier.height(210.intDpToDimen()).width(210.intDpToDimen()),
                    contentScale = ContentScale.FillBounds
                )
                // The trailing gap leaves the column 100 units taller than the image, so vertical
                // centering places the image above the middle.
                Spacer(modifier = Modifier.height(100.intDpToDimen()))
            }
        }

        private fun addEmptyItem(scope: LazyListScope){
            scope.item(content = emptyStateItem)
        }

        /**
         * remember keeps the same builder lambda across recompositions, so LazyColumn gets an
         * unchanged content function.
         */
        val listContent: (@Composable () -> Unit) = {
            val function: LazyListScope.() -> Unit = remember { { addEmptyItem(this) } }
            LazyColumn(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center,
                content = function
            )
        }

        val modelContent: @Composable (model: BaseComposableModel, content: @Composable (BaseComposableModel) -> (Unit)) -> (Unit) = { it, content ->
            content(it)
        }
    }
}
