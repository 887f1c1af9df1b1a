/*
 * Embeds a news-list fragment in a Compose screen. A fragment service is loaded through
 * VocServiceLoader and builds the fragment from NewsListParams. FragmentView wraps that fragment
 * as a view, which VocAndroidView places so it fills the available width and height.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.recommend

import android.content.Context
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.composables.VocAndroidView
import cn.com.elrotor.composebase.newslist.basenewslist.NewsListParams
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.interoperability.FragmentView
import cn.com.elrotor.mobile.common.services.newslist.INewsListFragmentService
import cn.com.elrotor.mobile.common.services.newslist.NewsListStringType

/**
 * Hosts the recommend news list fragment inside Compose.
 */
@Composable
fun XinHuNanHaoRecommendPageComposable() {
    // The factory gets the Context that FragmentView needs to create the hosting view around the
    // fragment.
    VocAndroidView(
        modifier = Modifier.fillMaxWidth().fillMaxHeight(),
        factory = { ctx: Context ->
            val fragment = VocServiceLoader.load(INewsListFragmentService::class.java)
                .newFragment(
                    NewsListParams().apply {
                        // The list type is the only field set on an otherwise default
                        // NewsListParams, and it takes the XHNH_RECOMMEND_PAGE entry's value.
                        listType = NewsListStringType.XHNH_RECOMMEND_PAGE.value
                    }
                )
            FragmentView(
                context = ctx,
                fragment = fragment!!
            )
        }
    )
}
