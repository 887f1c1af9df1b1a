/*
 * Builds a topic list screen with an optional search bar above a paged list.
 * ZhuanTiFocusListComposable remembers a keyword state, passes it to an activity-scoped
 * ZhuanTiAllPageViewModel through a custom factory, and hands the same state to
 * SearchRowComposable, whose text field and clear icon write into it. Tapping the search label
 * calls refresh on the model, and CommonListComposable renders that model. The keyword reaches the
 * model only through the shared MutableState object, never as a call argument.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.composableview

import android.annotation.SuppressLint
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cn.com.elrotor.composebase.composables.vocClickable as ComposeClick
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.dimen.dimenDp
import cn.com.elrotor.composebase.dimen.dimenSp
import cn.com.elrotor.composebase.newslist.commonlist.CommonListComposable
import cn.com.elrotor.composebase.theme.fontFamily as appFontFamily
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.aichat.CustomEdit
import cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.viewmodel.pageviewmodel.ZhuanTiAllPageViewModel

/**
 * Draws a rounded grey input box followed by a search label. The caller owns keyword, so the typed
 * text lives outside this function and stays readable by whoever else holds the same state.
 */
@Composable
fun SearchRowComposable(keyword: MutableState<String>, searchOnclic: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = dimenDp(13), end = dimenDp(14)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the input box all the row width left after the fixed-size search label.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .weight(1f)
                .background(Color(0xFFf6f6f6), RoundedCornerShape(dimenDp(15)))
                .padding(start = dimenDp(11), end = dimenDp(13))
                .padding(vertical = dimenDp(7)),
        ) {
            VocAsyncImage(
                data = R.mipmap.icon_search_gray,
                modifier = Modifier.size(dimenDp(12), dimenDp(13)),
                scale = ContentScale.Fit,
            )

            // Every edit writes straight into the shared state; nothing here triggers a search
            // while typing.
            CustomEdit(
                value = keyword.value,
                textStyle = TextStyle(
                    fontSize = dimenSp(12),
                    lineHeight = dimenSp(17),
                    fontFamily = appFontFamily,
                ),
                modifier = Modifier
                    .padding(start = dimenDp(5))
                    .weight(1f),
                placeholderColor = Color(0x7F000000),
                onValueChange = { keyword.value = it },
                placeholder = "请输入专题名称关键词搜索",
                singleLine = true,
            )

            // The clear icon exists only while text is present. Tapping it empties the state but
            // does not invoke searchOnclic, so the list changes only once search is pressed again
            // or the model reacts to the state itself.
            if (keyword.value.isNotEmpty()) {

                VocAsyncImage(
                    data = R.mipmap.ic_zhuanti_search_del,
                    modifier = Modifier
                        .size(dimenDp(12), dimenDp(12))
                        .ComposeClick {
                            keyword.value = ""
                        },
                    scale = ContentScale.Fit,
                )
            }
        }

        VocText(
            text = "搜索",
            color = Color(0xFF000000),
            fontSize = dimenSp(14),
            fontFamily = appFontFamily,
            modifier = Modifier
                .padding(start = dimenDp(10))
                .ComposeClick {
                    searchOnclic.invoke()
                },
            maxLines = 1,
        )
    }
}

@SuppressLint("UnrememberedMutableState")
@Composable
fun ZhuanTiFocusListComposable(
    showSearch: Boolean = true,
) {
    // The hosting context must itself be an AppCompatActivity; any other context makes this cast
    // throw.
    val activity = LocalContext.current as AppCompatActivity

    val keyword = remember { mutableStateOf("") }

    // ViewModelProvider calls this factory only when the activity's store has no model under the
    // key below. Later recompositions get the existing instance, which still holds the keyword
    // state captured when it was first created.
    val factory = object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return ZhuanTiAllPageViewModel(keyword) as T
        }
    }
    // The fixed key means every use of this composable within one activity shares a single model
    // and its paging state.
    val pageModel: ZhuanTiAllPageViewModel =
        ViewModelProvider(activity, factory).get("ZhuanTiFocusListComposable", ZhuanTiAllPageViewModel::class.java)

    val backgroundColor = Color.White
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor)
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(backgroundColor)
        ) {
            // With showSearch false, no search row is drawn, so the keyword stays empty unless the
            // model changes it.
            if (showSearch)
                SearchRowComposable(keyword) {
                    // refresh takes no argument; the model sees the current text only through the
                    // state given to its constructor.
                    pageModel.refresh()
                }
            // The list is drawn whether or not the search row is shown.
            CommonListComposable(pageModel)
        }
    }
}
