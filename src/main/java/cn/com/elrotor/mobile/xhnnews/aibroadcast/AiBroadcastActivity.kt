/*
 * Shows the AI broadcast screen in Compose. Tab titles come from a string array, and one
 * PagerState is shared by the tab row and the horizontal pager, so swiping moves the selected tab.
 * The tab closure also gets a coroutine scope, which lets a tab click animate the pager.
 */
package cn.com.elrotor.mobile.xhnnews.aibroadcast

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringArrayResource
import cn.com.elrotor.composebase.utils.tablayout.XhnTabRow
import cn.com.elrotor.mobile.xhnnews.R

/**
 * AI 播报：24小时、早安、晚安、报纸四页（SPIInstance.news.startAIBroadcastActivity(index) 打开，index 为初始页）
 */
class AiBroadcastActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val content = AiBroadcastActivityOnCreateClosure1x1(this)
        setContent { content() }
    }

    @Composable
    fun AiBroadcastComposable() {
        val list = stringArrayResource(R.array.ai_broadcast_tabs).toList()
        // The intent's index is clamped to the tab range. For example, with four tabs an index of
        // 7 opens page 3, and a missing extra opens page 0.
        val state = rememberPagerState(initialPage = intent.getIntExtra(EXTRA_INDEX, 0).coerceIn(0, list.size - 1)) { list.size }
        val scope = rememberCoroutineScope()
        val tabs = AiBroadcastActivityAiBroadcastComposableClosure1x2(list, state, scope, this)
        val pages = AiBroadcastActivityAiBroadcastComposableClosure1x3(list)
        Column(modifier = Modifier.fillMaxSize().background(Color.White)) {
            // The selected tab follows state.currentPage, so it changes when the user swipes
            // between pages.
            XhnTabRow(
                selectedTabIndex = state.currentPage,
                modifier = Modifier.fillMaxWidth(),
                indicator = { TabsSpacerLambda(it) },
                divider = { SpacerLambda() },
            ) {
                tabs()
            }
            // weight(1f) gives the pager all the height left below the tab row.
            HorizontalPager(state = state, modifier = Modifier.weight(1f)) { page ->
                pages(this, page)
            }
        }
    }

    companion object {
        /** 初始页：0 24小时，1 早安，2 晚安，3 报纸 */
        const val EXTRA_INDEX = "index"
    }
}
