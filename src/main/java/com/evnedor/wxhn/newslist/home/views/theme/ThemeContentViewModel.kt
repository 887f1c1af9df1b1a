/*
 * Holds one theme content item for display: its detail url, title, picture, id, comments and news
 * list, with getModelPictureUrls collecting all their picture addresses.
 */
package com.evnedor.wxhn.newslist.home.views.theme

import cn.com.elrotor.mobile.common.commonview.comment.view.Comment
import cn.com.elrotor.mobile.base.customview.BaseViewModel

class ThemeContentViewModel : BaseViewModel() {

    /**
     * 主题内容详情地址
     */
    var url: String? = ""

    /**
     * 主题内容标题
     */
    var title: String? = ""

    /**
     * 主题内容图片
     */
    var picture: String? = ""

    /**
     * 主题内容id
     */
    var contentId: String? = ""

    /**
     * 评论数据
     */
    var comments = arrayListOf<Comment>()

    /**
     * 新闻数据
     */
    var newsList = arrayListOf<ThemeNewsModel>();

    /**
     * Puts the main picture first, then each news item's pic in order; a null becomes an empty
     * string, so the list size is always newsList.size + 1.
     */
    public override fun getModelPictureUrls(): List<String>? {
        val picList = ArrayList<String>()
        picList.add(picture ?: "")
        for (item in newsList) {
            picList.add(item.pic ?: "")
        }
        return picList
    }
}
