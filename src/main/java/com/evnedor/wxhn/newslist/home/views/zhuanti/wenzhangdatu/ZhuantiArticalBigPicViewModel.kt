/*
 * Holds one topic big-picture card: ids, news type, picture, push time and title, plus a caption
 * and a router for the picture. Topic and Collection are created empty, never null, so callers can
 * read their lists directly. Each count is a plain field that nothing keeps in step with the list
 * sizes.
 */
package com.evnedor.wxhn.newslist.home.views.zhuanti.wenzhangdatu

import android.text.SpannableStringBuilder
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import com.evnedor.wxhn.newslist.home.views.zhuanti.adapter.viewmodel.ZhuantiTextViewModel

/** 专题卡片：专题（topic）或视频合集（collection）里的文章列表 */
class ZhuantiArticalBigPicViewModel : BaseViewModel() {
    var tid: String? = null
    var class_id: String = ""
    var news_type: String? = null
    var picture_url: String? = null
    var pushtime: Long = 0
    var title = SpannableStringBuilder()
    var picture_title: String? = null
    var pictureRouter: cn.com.elrotor.mobile.base.customview.BaseRouter? = null
    var topic = Topic()
    var collection = Collection()

    class Topic {
        var topic_ui_type: String? = null
        var count: Int = 0
        var news: ArrayList<ZhuantiTextViewModel> = ArrayList()
        // Reads news on every access, so it reflects both reassignment of news and later changes
        // to its contents.
        val items: List<ZhuantiTextViewModel> get() = news
    }

    class Collection {
        var collection_ui_type: String? = null
        var count: Int = 0
        var images: ArrayList<String> = ArrayList()
        var textViewModels: ArrayList<ZhuantiTextViewModel> = ArrayList()
        var news: ArrayList<BaseViewModel?> = ArrayList()
    }
}
