/*
 * Turns a classId-filtered, paged short-video list request into rows of Witness view models for a
 * listener. fetchData builds the query from the common params plus classId, the base model's
 * currentPage and the sort order. It calls one of two backends, chosen by
 * ComposeBaseApplication.isChannelNine, and sends the response either to onResult or to loadFail.
 * onResult converts the bean through convertToWitnessList and hands both the raw bean and the
 * converted list to postResult. The order and page fields are shared state: setAscending must run
 * before fetchData for a new sort to be sent, and page records the last page requested.
 */
package cn.com.elrotor.mobile.xhnmedia.mediacompose.witness.model.list

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.mobile.common.beans.Witness
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.utils.DateUtil
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi
import cn.com.elrotor.mobile.xhnmedia.mediacompose.api.MediaApiInterface
import java.text.ParseException
import java.text.SimpleDateFormat

class WitnessListModel(val classId: String, listener: IBaseModelListener<List<BaseViewModel>>) :
    MvvmBaseModel<WitnessListBean, List<BaseViewModel>>(true, "", null, listener = listener) {

    /**
     * Sort code sent as the "order" parameter: "0" when ascending and "1" otherwise, as set by
     * setAscending; it starts ascending.
     */
    var order = "0"
    /**
     * Page number of the most recent request, kept as a string; it starts at "1" and is
     * overwritten from currentPage on each fetchData.
     */
    var page = "1"

    /**
     * Failures from the base model's request handling end in loadFail with the throwable's
     * message.
     */
    override fun onError(e: ResponseThrowable) {
        loadFail(e.message)
    }

    fun convertToWitnessList(witnessListBean: WitnessListBean?): ArrayList<BaseViewModel> {
        val tempWitnessList = ArrayList<BaseViewModel>()
        // The safe-call chain yields null for a missing data or value, so comparing isEmpty() with
        // != false treats null and empty alike and returns an empty list.
        if (witnessListBean == null || witnessListBean.data?.value?.isEmpty() != false) {
            return tempWitnessList
        }
        for (itemListBean in witnessListBean.data!!.value) {
            val witness = Witness()
            witness.id = itemListBean.id
            try {
                // addtime is parsed with this pattern, and the millisecond result is divided by
                // 1000 before DateUtil.getRecentTimeOnly formats it, e.g. 1700000000123 ms becomes
                // 1700000000 seconds.
                val sdf = SimpleDateFormat("yyyy-MM-dd HH:m:s")
                itemListBean.addtime?.also {
                    witness.addtime = DateUtil.getRecentTimeOnly(sdf.parse(it).time / 1000)
                }
                witness.video = itemListBean.video
                witness.avator = itemListBean.avator
                witness.classname = itemListBean.classname
                witness.picture = itemListBean.picture
                witness.title = itemListBean.title
                witness.username = itemListBean.username
                witness.classid = itemListBean.classid
                witness.is_jing = itemListBean.isJing
                witness.is_top = itemListBean.isTop
                witness.is_vip = itemListBean.isVip
                witness.upvote = itemListBean.upvote
                witness.userid = itemListBean.userid.toString()
            } catch (e: ParseException) {
                e.printStackTrace()
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
            tempWitnessList.add(witness)
        }
        return tempWitnessList
    }

    /**
     * Passes the refresh flag through unchanged; fetchData always calls this with false.
     */
    override fun onResult(data: WitnessListBean, refresh: Boolean) {
        val result = ArrayList<BaseViewModel>()
        result.addAll(convertToWitnessList(data))
        postResult(data, result, refresh)
    }

    fun setAscending(isAscending: Boolean) {
        order = if (isAscending) {
            "0"
        } else {
            "1"
        }
    }

    override suspend fun fetchData() {
        // The common params are cast to HashMap so that classid, page and order can be added; the
        // cast throws ClassCastException if getCommonParams returns any other map type.
        val params = ApixhncloudApi.getCommonParams() as HashMap<String, String>
        params["classid"] = classId
        params["page"] = currentPage.toString()
        params["order"] = order
        // Keeps the requested page so that WitnessListViewModel.getPage can report it.
        page = currentPage.toString()

        // When isChannelNine is false, the request goes to the xhncloud service's
        // getShortVideoListAlt; when it is true, it goes to the XhnRmt service's
        // getShortVideoList; both get the same params.
        val result = if (!ComposeBaseApplication.isChannelNine) {
            ApixhncloudApi.instance.getService(MediaApiInterface::class.java).getShortVideoListAlt(params)
        } else {
            XhnRmtApi.instance.getService(MediaApiInterface::class.java).getShortVideoList(params)
        }
        // Only Success reaches onResult; each error variant becomes loadFail with the error body's
        // text or the throwable's message, and any other variant fails with an empty message.
        when (result) {
            is NetworkResponse.ApiError -> {
                loadFail(result.body.toString())
            }
            is NetworkResponse.NetworkError -> {
                loadFail(result.error.message)
            }
            is NetworkResponse.Success -> {
                onResult(result.body, false)
            }
            is NetworkResponse.UnknownError -> {
                loadFail(result.error.message)
            }
            else -> loadFail("")
        }
    }
}
