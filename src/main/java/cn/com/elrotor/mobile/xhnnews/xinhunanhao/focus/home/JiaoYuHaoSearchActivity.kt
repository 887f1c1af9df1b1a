/*
 * Renders a search screen with an input bar above either an idle placeholder list or a news result
 * list. The keyword and a doSearch flag live in remembered Compose state. Tapping the search
 * button sets the flag and sends any non-empty keyword to a view model. The clear icon resets both
 * values. The view model comes from the activity's own store under a fixed key and is kept in a
 * field, so the button callback and the result list both reach the same instance.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.home

import android.os.Bundle

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.savedstate.SavedStateRegistryOwner

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.composables.noAnimateClick
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.composebase.mvvm.composablemodel.ComposableStatus
import cn.com.elrotor.composebase.mvvm.view.BaseComposeActivity
import cn.com.elrotor.composebase.newslist.basenewslist.NewsListComposable
import cn.com.elrotor.composebase.theme.fontFamily
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.aichat.CustomEdit
import androidx.compose.ui.graphics.SolidColor

class JiaoYuHaoSearchActivity : BaseComposeActivity() {

    /**
     * Stays null until JiaoYuHaoSearchComposable first composes. After that, the search callback
     * reads it with a safe call and the result branch reads it with a non-null assertion.
     */
    var viewModel: JiaoYuHaoSearchResultComposableModel? = null

    override fun getActionBarTitle(): String =
        "教育号搜索"

    @Composable
    override fun renderContent() {
        JiaoYuHaoSearchComposable()
    }

    /**
     * Lazy_Column中的内容
     */
    private fun LazyListScope.buildLazyColumn() {
        // A single empty item, so the idle branch shows a centered list with nothing visible in
        // it.
        item { }
    }


    @Composable
    fun JiaoYuHaoSearchComposable() {
        val mutableKeyWord = remember {
            mutableStateOf("")
        }
        // Selects the branch below: false shows the empty list, true shows the news results. Only
        // the search button sets it true, and only the clear icon sets it back to false.
        val doSearch = remember {
            mutableStateOf(false)
        }
        val composableStatus = remember {
            // Reads no other state, so it always yields ON_RESUMED. The news list therefore always
            // receives a visible status.
            derivedStateOf { ComposableStatus.ON_RESUMED }
        }
        Column(modifier = Modifier.fillMaxSize()) {
            SearchRowComposable(mutableKeyWord, doSearch) {
                // The flag flips even when the keyword is empty. Tapping with "" switches to the
                // result list without sending a new search word, so whatever the model already
                // holds is shown.
                doSearch.value = true
                if (mutableKeyWord.value.isNotEmpty()) {
                    viewModel?.setSearchWord(mutableKeyWord.value)
                }
            }
            val context = LocalContext.current
            // This runs on every recomposition, but ViewModelProvider.get with the same key
            // returns the instance already held in this activity's viewModelStore. The cast
            // requires LocalContext to be a SavedStateRegistryOwner; any other context throws
            // ClassCastException. Button taps happen after composition has finished, so the
            // callback above finds this field already assigned.
            viewModel = ViewModelProvider(
                viewModelStore,
                SavedStateViewModelFactory(
                    ComposeBaseApplication.instance,
                    context as SavedStateRegistryOwner,
                    Bundle()
                )
            ).get("jiaoyuhao_search", JiaoYuHaoSearchResultComposableModel::class.java)
            if (!doSearch.value) {
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    buildLazyColumn()
                }
            } else {
                // The non-null assertion depends on the assignment above having run earlier in the
                // same composition.
                NewsListComposable(
                    viewModel = viewModel!!,
                    params = null,
                    isVisible = composableStatus,
                    lazyColumnItemWrapper = JiaoYuHaoSearchComposables.`lambda-4`
                )

            }
        }

    }

    @Composable
    fun SearchRowComposable(
        keyword: MutableState<String>,
        doSearch: MutableState<Boolean>,
        searchOnclick: () -> Unit
    ) {
        // Remembered so that one instance is both attached to CustomEdit through the
        // focusRequester modifier and handed to the launched effect.
        val focusRequester = remember { FocusRequester() }
        val keyboardController = LocalSoftwareKeyboardController.current

        // Requests focus for the input field once the row enters the composition
        LaunchedEffect(
            Unit,
            remember(keyboardController) {
                // The effect key is Unit, so the block runs once each time the row enters
                // composition. The remember keyed on keyboardController rebuilds the block only if
                // the controller changes.
                JiaoYuHaoSearchActivitySearchRowComposableClosure1x1(focusRequester, keyboardController)
            }
        )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = intDpToDimen(13), end = intDpToDimen(14)
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) lets the input pill take all width the search button leaves free.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .height(intDpToDimen(30))
                    .background(
                        color = Color(0xF6F6F6),
                        shape = RoundedCornerShape(intDpToDimen(15))
                    )
                    .border(
                        width = 1.dp,
                        color = Color(0xFFCABBBB),
                        shape = RoundedCornerShape(intDpToDimen(15))
                    )
                    .padding(
                        start = intDpToDimen(11), end = intDpToDimen(13)
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                VocAsyncImage(
                    modifier = Modifier
                        .size(width = intDpToDimen(14), height = intDpToDimen(15)),
                    data = R.mipmap.icon_search_gray,
                    scale = ContentScale.FillBounds
                )
                // A controlled field: it displays keyword and writes each edit back into it.
                // Typing alone never triggers a search; only the button does.
                CustomEdit(
                    modifier = Modifier
                        .padding(start = intDpToDimen(5))
                        .focusRequester(focusRequester)
                        .weight(1f),
                    value = keyword.value, placeholder = "输入名称搜索教育号",
                    textStyle = TextStyle(
                        fontSize = sp(13),
                        fontFamily = fontFamily
                    ),
                    singleLine = true,
                    cursorBrush = SolidColor(Color(2130706432)),
                    onValueChange = {
                        keyword.value = it
                    })
                // The clear icon appears only while the field holds at least one character.
                if (keyword.value.length > 0) {
                    VocAsyncImage(
                        modifier = Modifier
                            .size(width = intDpToDimen(12), height = intDpToDimen(12))
                            .noAnimateClick {
                                keyword.value = ""
                                // Returns the screen to the idle list. The view model's current
                                // search word is left untouched; the next search overwrites it.
                                doSearch.value = false
                            },
                        data = R.mipmap.ic_zhuanti_search_del, scale = ContentScale.Fit
                    )
                }
            }

            // Modifier order sets the tap area. The click sits after the 10-unit start padding, so
            // that gap is not clickable, while the red background and inner padding that follow it
            // are.
            VocText(
                modifier = Modifier
                    .padding(start = intDpToDimen(10))
                    .noAnimateClick { searchOnclick() }
                    .background(Color.Red, RoundedCornerShape(2.dp))
                    .padding(horizontal = intDpToDimen(12), vertical = intDpToDimen(3)),
                text = "搜索",
                color = Color(0xFFffffff), fontSize = sp(12), fontFamily = fontFamily,
                maxLines = 1
            )
        }
    }
}
