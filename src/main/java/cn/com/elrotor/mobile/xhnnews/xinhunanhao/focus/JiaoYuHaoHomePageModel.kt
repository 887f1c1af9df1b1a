/*
 * Loads a page of the account feed and turns it into a list of BaseViewModel entries. fetchData
 * first clears the shared viewModels list. When currentPage is 1 or less, it requests recommended
 * accounts and puts them in one header entry at index 0, and only then requests the news list. The
 * news result appends the converted news items and posts the combined list. Later pages request
 * only the news list.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus

import android.annotation.SuppressLint
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.common.api.zimeitihao.QuXianHaoAccountBean
import cn.com.elrotor.mobile.common.api.zimeitihao.ZimeitiHaoInterfaceInstance
import cn.com.elrotor.mobile.common.beans.NewsListBean
import cn.com.elrotor.mobile.base.customview.BaseRouter
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.db.tables.News_list
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import com.evnedor.wxhn.newslist.home.utils.NewsListConverterUtil
import com.evnedor.wxhn.newslist.home.views.xinhunanhao.recommend.XinHuNanHaoRecommendItemViewModel

class JiaoYuHaoHomePageModel(private val iBaseModelListener: IBaseModelListener<List<BaseViewModel>>) : MvvmBaseModel<NewsListBean, List<BaseViewModel>>(
    true,
    null,
    null,
    listener = iBaseModelListener
) {
    /**
     * Shared by the callbacks of one fetch: the account header comes first and news items follow
     * it.
     */
    val viewModels=ArrayList<BaseViewModel>()
    /**
     * Reports a failed news-list request through loadFail with the error's message.
     */
    override fun onError(e: ResponseThrowable) {
        loadFail(e.message)
    }

    fun requestAccountList(){
        // The page number is sent as a decimal string, so page 2 is sent as "2".
        val observable = ZimeitiHaoInterfaceInstance.instance.getApi(false)
            .getNewsListObservable(ComposeBaseApplication.instance!!.appId, "$currentPage")
        observable.subscribe(BaseObserver<NewsListBean>(this, this))
    }


    private fun addAccountSection(bean:QuXianHaoAccountBean){
        // Returns without adding a header when the response, its data or its account list is null
        // or empty.
        if (bean?.data?.data.isNullOrEmpty())
            return
        val xinHuNanHaoFocusViewModel=XinHuNanHaoFocusViewModel().also {
            // All accounts go into a single focus view model, so the header takes one list entry.
            bean.data.data.forEach {accountBean->
                val accountViewModel= XinHuNanHaoRecommendItemViewModel().also {viewModel->
                    viewModel.account_id=accountBean.account_id
                    viewModel.account_name=accountBean.account_name
                    viewModel.avatar=accountBean.avatar
                    viewModel.flagState.value=accountBean.is_focus
                    viewModel.intState.value=accountBean.unread
                    // The router carries the avatar as its small picture URL.
                    viewModel.router=BaseRouter().also {
                        it.smallPicUrl=accountBean.avatar
                    }
                }
                it.recommendList.add(accountViewModel)
            }
        }
        // Index 0 keeps the header ahead of any entries already in the list.
        viewModels.add(0,xinHuNanHaoFocusViewModel)
    }

    // The first page loads the account header before the news list.
    @SuppressLint("CheckResult")
    override suspend fun fetchData() {
        viewModels.clear()
        // Pages 1 and below first load the recommended accounts; the news list is requested only
        // after that call ends, so the header is in place before onResult posts the list.
        if (currentPage<=1){
            ZimeitiHaoInterfaceInstance.instance.getApi(false)
                .getAccountRecommend(ComposeBaseApplication.instance!!.appId, "$currentPage", "")
                .subscribe(BaseObserver(null,object :MvvmNetworkObserver<QuXianHaoAccountBean>{
                    override fun onError(throwable: ResponseThrowable?) {
                        // A failed account request is reported, but the news list is still
                        // requested, so the page can still fill with news.
                        loadFail(throwable?.message)
                        requestAccountList()
                    }

                    override fun onResult(bean: QuXianHaoAccountBean?, isFromCache: Boolean) {
                        bean?.let { addAccountSection(it) }
                        requestAccountList()
                    }
                }))
        }else{
            requestAccountList()
        }
    }

    override fun onResult(t: NewsListBean, hasMoreData: Boolean) {
        val newsList = News_list.parseNewsList(t.data?.data, "-1", isFirstPage())
        // A null or empty parse adds nothing, yet the result is still posted, so a list with only
        // the header can reach the listener.
        if (!newsList.isNullOrEmpty()){
            viewModels.addAll(NewsListConverterUtil.toViewModels(newsList))
        }
        postResult(t,viewModels,hasMoreData)
    }
}
