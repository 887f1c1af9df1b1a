/*
 * Loads one page of a topic and turns it into the Zhuanti records the app uses. fetchData() builds
 * the request parameters from classId and currentPage and calls the topic-index service. It routes
 * success into onResult() and each error kind into loadFail(). onResult() converts the response
 * with toZhuanti() and posts a one-element list to the listener. The refreshing2 flag is set by
 * refresh results, and while it is true onError() no longer reports failures.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti.model

import cn.com.elrotor.composebase.moshi.MoshiUtils
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.mobile.common.api.zimeitihao.Video
import cn.com.elrotor.mobile.common.db.tables.Zhuanti
import cn.com.elrotor.mobile.common.db.tables.Zhuanti_banner
import cn.com.elrotor.mobile.common.db.tables.Zhuanti_tag
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi
import cn.com.elrotor.mobile.xhnnews.api.xhnrmt.XhnRmtKotlinApiInterface
import cn.com.elrotor.mobile.xhnnews.zhuanti.bean.xhnrmt.XhnRmtZhuanti
import com.evnedor.wxhn.newslist.home.utils.XhnRmtNewsListConverterUtil

/**
 * classId is sent as the request's classid and stamped as zhuanti_id on every converted news item.
 */
class ZhuantiRmtModel(val listener26: IBaseModelListener<List<Zhuanti>>, val classId: String
                      ) : MvvmBaseModel<XhnRmtZhuanti, List<Zhuanti>>(
        false, null, listener = listener26
    ) {
    /**
     * Becomes true only through a refresh result or setRefreshing2(), and is never cleared here
     * otherwise.
     */
    private var refreshing2 = false
    override suspend fun fetchData() {
        val map = ApixhncloudApi.getParams()
        map["classid"] = classId
        // The page number comes from the base class's currentPage, and these two keys overwrite
        // any same-named entries in the shared parameter map.
        map["page"] = currentPage.toString()
        // A successful body is posted as a non-refresh result. For the error branches, the message
        // may be null when no body or error is present.
        when (val response = XhnRmtApi.getInstance()
            .getService(XhnRmtKotlinApiInterface::class.java)
            .getTopicIndex(map)!!) {
            is NetworkResponse.Success -> {
                onResult(response.body, false)
            }
            is NetworkResponse.ApiError -> {
                loadFail(response.body?.toString())
            }
            is NetworkResponse.NetworkError -> {
                loadFail(response.error?.message)
            }
            is NetworkResponse.UnknownError -> {
                loadFail(response.error?.message)
            }
        }
    }

    override fun onError(e: ResponseThrowable) {
        if (!refreshing2) {
            loadFail(e.message)
        }
    }

   /**
    * Scalar fields are copied as they are. tag, data and banner are also stored as JSON arrays
    * through Moshi, and video is serialized only when headType is 1. The !! on lanmustyle means
    * data must be non-null here.
    */
   fun toZhuanti(zhuanti: XhnRmtZhuanti,zhuanti_id:String) :Zhuanti {
        val zhuantiAuth = Zhuanti()
        val data = zhuanti.data
        zhuantiAuth.descriptions = data?.descriptions
        zhuantiAuth.share_desc = data?.share_desc
        zhuantiAuth.id = data?.id
        zhuantiAuth.picurl = data?.picurl
        zhuantiAuth.title = data?.title
        zhuantiAuth.url = data?.url
        zhuantiAuth.share_img = data?.share_img
        zhuantiAuth.lanmustyle = data?.lanmustyle!!
        if(data?.tag!=null){
           zhuantiAuth.tag=MoshiUtils.getMoshi().adapter<List<*>>(List::class.java).toJson(data.tag)
        }
        if(data?.data!=null){
            zhuantiAuth.data=MoshiUtils.getMoshi().adapter<List<*>>(List::class.java).toJson(data.data)
        }
        if(data?.banner!=null){
            zhuantiAuth.banner=MoshiUtils.getMoshi().adapter<List<*>>(List::class.java).toJson(data.banner)
        }
       zhuantiAuth.headType=data?.headType?:0
       if(data?.video!=null&&data?.headType==1){//0:图片  1：video
           zhuantiAuth.video=MoshiUtils.getMoshi().adapter<Video>(Video::class.java).toJson(data?.video)
       }


        //tagList数据
        if(data?.data!=null){
            // Each data entry becomes one tag group. For example, with three data entries and two
            // tag entries, the third group keeps the name from its own entry and gets no TagID.
            for (i in 0 until data.data.size) {
                var zhuanti_tag = Zhuanti_tag()
                zhuanti_tag.TagName = data.data[i].tag
                zhuanti_tag.Cnt = data.data[i].cnt.toString()
                if(data.tag!=null&&data.tag.size>i){
                    zhuanti_tag.TagID = data.tag[i]!!.tagID
                    zhuanti_tag.TagName = data.tag[i]!!.tagName
                }


                // Items are converted with an empty second argument. Non-null models get
                // zhuanti_id and a router, and null results are still appended.
                for (j in data.data[i].data.orEmpty()){
                    var model = XhnRmtNewsListConverterUtil.createViewModel( j!!, "")
                    if (model != null) {
                        model?.zhuanti_id = zhuanti_id
                    }
                    if (model != null) {
                        model?.router = XhnRmtNewsListConverterUtil.createBaseRouter(j)
                    }
                    zhuanti_tag.newsList.add(model)
                }
                zhuantiAuth.tagList.add(zhuanti_tag)

            }
        }
        if(data?.banner!=null&&data?.banner?.size!!>0){
            // Each banner becomes a Zhuanti_banner with its picture, title and a router built from
            // the banner itself.
            for (i in 0 until data.banner.size) {
                var zhuanti_banner = Zhuanti_banner()
                zhuanti_banner.ImgUrl=data.banner[i].pictureUrl
                zhuanti_banner.ADName=data.banner[i].title
                zhuanti_banner.router = XhnRmtNewsListConverterUtil.createBaseRouter(data.banner[i])

                zhuantiAuth.bannerList.add(zhuanti_banner)
            }
        }
        return zhuantiAuth
    }

    override fun onResult(data: XhnRmtZhuanti, refresh: Boolean) {
        if (refresh) {
            refreshing2 = true
        }
        var mData = ArrayList<Zhuanti>()
        // Always exactly one Zhuanti, which is why the listener reads only index 0.
        mData.add(toZhuanti(data,classId))
        postResult(data, mData, refresh)
    }
    fun isRefreshing2(): Boolean {
        return refreshing2
    }

    fun setRefreshing2(refreshing: Boolean) {
        this.refreshing2 = refreshing
    }
}
