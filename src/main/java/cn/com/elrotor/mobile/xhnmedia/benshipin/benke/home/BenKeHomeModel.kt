/*
 * Network model for a paged home list built from getRecommendList, requested with the app id and
 * the current page. onResult builds the list in order. On the first page only, a BenKeRec wrapping
 * media_rec comes first. Each parsed news entry follows, turned into a view model, and video rows
 * are tagged with benType 4. The list goes to the listener through postResult, and failures go
 * through loadFail.
 */
package cn.com.elrotor.mobile.xhnmedia.benshipin.benke.home

import androidx.compose.runtime.internal.StabilityInferred
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.common.api.zimeitihao.ZimeitiHaoInterfaceInstance
import cn.com.elrotor.mobile.common.beans.benke.bean.BenKeHomeBean
import cn.com.elrotor.mobile.common.beans.benke.bean.BenKeRec
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.db.tables.News_list
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.xhnmedia.R
import com.evnedor.wxhn.newslist.home.utils.NewsListConverterUtil
import com.evnedor.wxhn.newslist.newslistfragment.views.video.VideoViewModel

@StabilityInferred(parameters = 0)
class BenKeHomeModel(
    private val iBaseModelListener: IBaseModelListener<List<BaseViewModel>>
) : MvvmBaseModel<BenKeHomeBean, List<BaseViewModel>>(
    true,
    "",
    null,
    listener = iBaseModelListener
) {
    override fun onError(error: ResponseThrowable) {
        loadFail(error.message)
    }

    override fun onResult(bean: BenKeHomeBean, isRefresh: Boolean) {
        val datas = ArrayList<BaseViewModel>()
        //媒体推荐，只加载第一页的数据
        if (isFirstPage() && bean.data?.media_rec != null && bean.data?.media_rec!!.size > 0) {
            datas.add(BenKeRec(bean.data?.media_rec!!))
        }

        bean.data?.data?.apply {
            if (this.isNotEmpty()) {
                // The converter may return null for an entry, and continue skips it. The list can
                // therefore hold fewer rows than parseNewsList returned.
                for (newsList in News_list.parseNewsList(this, "-1", isRefresh)) {
                    datas.add(
                        NewsListConverterUtil.convertToViewModel(
                            newsList,
                            "-1"
                        ) ?: continue
                    )
                }

                // This scans the whole list, including any BenKeRec, but changes only
                // VideoViewModel rows. It runs only when data is non-empty.
                for (base in datas) {
                    if (base is VideoViewModel) {
                        //区分上级界面，4为本刊主页
                        base.benType = 4
                    }
                }
            }
        }

        // This is called even when datas is empty, so a page with no data still reaches the
        // listener as an empty list.
        postResult(bean, datas, isRefresh)
    }

    override suspend fun fetchData() {
        // currentPage is sent as its decimal string.
        ZimeitiHaoInterfaceInstance.getInstance(false)
            .getRecommendList(ComposeBaseApplication.instance!!.resources.getString(R.string.appid), "${currentPage}")
            .subscribe(BaseObserver(this, this))
    }
}
