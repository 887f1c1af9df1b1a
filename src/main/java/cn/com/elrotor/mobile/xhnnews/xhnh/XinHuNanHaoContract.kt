/*
 * Defines both sides of the list screen's presenter–view pair. The presenter takes refresh and
 * load-more requests and turns them into a page number, where 0 means refresh. It answers through
 * the view with a news list, an empty page, or cached data plus a network error. The isRefresh
 * flag tells the view whether a result belongs to a refresh or to a later page, and hideLoading
 * ends each request.
 */
package cn.com.elrotor.mobile.xhnnews.xhnh

import cn.com.elrotor.mobile.base.presenter.BasePresenterInterface
import cn.com.elrotor.mobile.base.presenter.BaseViewInterface
import cn.com.elrotor.mobile.xhnnews.xhnh.bean.XhnhBean
import cn.com.elrotor.mobile.xhnnews.xhnh.bean.ZMTNews

class XinHuNanHaoContract {

    interface Presenter : BasePresenterInterface<XinHuNanHaoContract.View> {

        /**
         * 刷新、加载页面，pageNo为0则为刷新，不为0则为加载更多
         * @param pageNo Int
         */
        fun loadPage(pageNo: Int)

        /**
         * 刷新列表
         */
        fun refresh()

        /**
         * 加载更多
         */
        fun loadMore()
    }


    interface View : BaseViewInterface {

        /**
         * 显示缓存并提示网络错误
         * @param cacheAndError XhnhBean
         */
        fun showCache(cacheAndError: XhnhBean)

        /**
         * 显示新闻列表
         * @param isRefresh Boolean
         * @param news List<ZMTNews>
         */
        fun showNews(isRefresh: Boolean, news: List<ZMTNews>)

        /**
         * 显示空白页
         * @param isRefresh Boolean
         */
        fun showEmpty(isRefresh: Boolean)

        /**
         * 显示加载动画
         */
        fun showLoading()

        /**
         * 关闭加载动画
         */
        override fun hideLoading()

    }

}
