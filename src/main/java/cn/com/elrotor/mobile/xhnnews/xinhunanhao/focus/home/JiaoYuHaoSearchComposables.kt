/*
 * Holds composable lambdas for empty search states: two lazy-list items that centre a 210.dp
 * square image above 100.dp of blank space, one for no data and one for nothing found. A
 * full-width lazy column shows only the not-found item. A pass-through lambda renders a model with
 * whatever content it is given.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import cn.com.elrotor.composebase.dimen.dp
import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel
import cn.com.elrotor.mobile.xhnnews.R

internal object JiaoYuHaoSearchComposables {
    // Placeholder item shown when there is no data
    val `lambda-1`: @Composable LazyItemScope.() -> Unit = {
        Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
            // FillBounds stretches the image to fill the 210.dp square whatever its own aspect
            // ratio, so the picture may distort.
            Image(painter = painterResource(id = R.mipmap.tips_no_data), contentDescription = "", modifier = Modifier.height(210.dp).width(210.dp), contentScale = ContentScale.FillBounds)
            // The spacer sits below the image, so the placeholder's total height is the image plus
            // 100.dp.
            Spacer(Modifier.height(100.dp))
        }
    }

    // Placeholder item shown when the search finds nothing
    val `lambda-2`: @Composable LazyItemScope.() -> Unit = {
        Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
            // Same layout as lambda-1; only the image resource differs.
            Image(painter = painterResource(id = R.mipmap.tips_no_found), contentDescription = "", modifier = Modifier.height(210.dp).width(210.dp), contentScale = ContentScale.FillBounds)
            Spacer(Modifier.height(100.dp))
        }
    }

    val `lambda-3`: @Composable () -> Unit = {
        LazyColumn(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
            // The column holds exactly one item, so it always shows the not-found placeholder.
            item(content = `lambda-2`)
        }
    }

    /**
     * Calls content with the model unchanged and adds no layout of its own.
     */
    val `lambda-4`: @Composable (BaseComposableModel, @Composable (BaseComposableModel) -> Unit) -> Unit = { model, content ->
        content(model)
    }
}
