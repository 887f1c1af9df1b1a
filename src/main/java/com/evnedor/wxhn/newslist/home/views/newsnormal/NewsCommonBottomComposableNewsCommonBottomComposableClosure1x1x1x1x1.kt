/*
 * Wraps a BaseRouter in a suspend function object; each time it is invoked, it asks
 * NewsListAudioPlayUtil to fetch and play audio for the router's newsId and classId.
 */
package com.evnedor.wxhn.newslist.home.views.newsnormal

import cn.com.elrotor.mobile.base.customview.BaseRouter

import com.evnedor.wxhn.newslist.home.views.newsnormal.audio.NewsListAudioPlayUtil

import kotlinx.coroutines.CoroutineScope

internal class NewsCommonBottomComposableNewsCommonBottomComposableClosure1x1x1x1x1(
    private val router: BaseRouter
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    NewsListAudioPlayUtil.getAudioListAndPlay(router.newsId, router.classId)
  }
}
