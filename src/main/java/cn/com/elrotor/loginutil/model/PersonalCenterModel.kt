/*
 * Loads the personal-center sections for the current app and hands them to a listener as a list.
 * fetchData runs only when ComposeBaseApplication.isChannelNine is true and calls getSectionIndex
 * with the app id. Each NetworkResponse variant goes either to loadFail with a message or to
 * onResult. onResult wraps the single SectionBean in a one-element list for postResult, and
 * onError maps a ResponseThrowable onto loadFail the same way.
 */
package cn.com.elrotor.loginutil.model

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse.ApiError
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse.NetworkError
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse.Success
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse.UnknownError
import cn.com.elrotor.loginutil.api.XhnPersonalPageApiInterface
import cn.com.elrotor.loginutil.bean.SectionBean
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi

/**
 * Unlike the follow and home-info models, which pass nulls, this passes the base a fixed true
 * flag, the name "personal_sections" and an inline JSON text shaped like a section response. That
 * text has state_code, message, request_time and a data array of titled sections whose items carry
 * title, icon, badge and url.
 */
class PersonalCenterModel(val iBaseModelListener: IBaseModelListener<List<SectionBean>>) :
    MvvmBaseModel<SectionBean, List<SectionBean>>(
        true, "personal_sections",
        "{\"state_code\":1,\"message\":\"success\",\"request_time\":1688695135,\"data\":[{\"section_title\":\"常用功能\",\"items\":[{\"title\":\"要闻推送\",\"icon\":\"https://media.example/9/2023/01/06/105d0abb6bfc668ab16836ccb688dba831d7a0e51672970170328.png?pid=1210473\",\"badge\":\"\",\"url\":\"xhnscheme://openPushList\"},{\"title\":\"阅读历史\",\"icon\":\"https://media.example/9/2023/01/06/2a1fe68881f588f66db7e8cc016748f09f1def161672970172513.png?pid=1210477\",\"badge\":\"\",\"url\":\"xhnscheme://openReadHistory\"},{\"title\":\"我的投诉\",\"icon\":\"https://media.example/9/2023/01/06/3a29c7852b4c882ad24c1dbab6bfe88129c4ef191672970167254.png?pid=1210467\",\"badge\":\"\",\"url\":\"xhnscheme://myComplaint\"},{\"title\":\"目击者作品\",\"icon\":\"https://media.example/9/2023/01/06/df3f3cbd891c070aef752b9380676be1bb6d8fba1672970162032.png?pid=1210457\",\"badge\":\"\",\"url\":\"xhnscheme://openMyWitnessWorks\"},{\"title\":\"星河号\",\"icon\":\"https://media.example/9/2023/01/06/b73007987e20bb8eb925e766bd8709f8b8db6bd21672970169403.png?pid=1210471\",\"badge\":\"\",\"url\":\"xhnscheme://openMediaNumber/group\"},{\"title\":\"内容主题\",\"icon\":\"https://media.example/9/2023/01/06/88f3e1bec605924c0b73f340bf67dd09d6048bdf1672970163287.png?pid=1210459\",\"badge\":\"\",\"url\":\"xhnscheme://openContentTheme\"},{\"title\":\"推广大使\",\"icon\":\"https://media.example/9/2023/01/06/bd2b040e2ef6a68b4480238e189fc961dcaeb6c51672970166301.png?pid=1210465\",\"badge\":\"https://media.example/9/2023/02/09/97575ed242885da22536b1594b6b7a3e64cf54041675931239478.png?pid=2600162\",\"url\":\"https://growth.example/usergrow/web/\"},{\"title\":\"积分商城\",\"icon\":\"https://media.example/9/2023/01/06/139af0f79a5532b89c66643e822558fc5657eafb1672970160267.png?pid=1210453\",\"badge\":\"\",\"url\":\"https://growth.example/points/web/pages/shop/index?close=1\"}]},{\"section_title\":\"服务与活动\",\"items\":[{\"title\":\"遗失刊登\",\"icon\":\"https://media.example/9/2023/01/06/c6282041dc92bc4cc089f34a5b87b9c3c7c8ede71672970171216.png?pid=1210475\",\"badge\":\"\",\"url\":\"https://notices.example/postad/post_ad/index\"},{\"title\":\"投诉直通车\",\"icon\":\"https://media.example/9/2023/01/06/03e34e63c60cc29e37374b58e0d02bffec1e50191672970165040.png?pid=1210463\",\"badge\":\"\",\"url\":\"xhnscheme://openComplaintsPage\"},{\"title\":\"湘影投稿\",\"icon\":\"https://media.example/9/2023/01/06/a05166242ed80fa75723b814d9118413bae04e6b1672970168122.png?pid=1210469\",\"badge\":\"\",\"url\":\"xhnscheme://openXiangYingSubmitPage\"},{\"title\":\"活动广场\",\"icon\":\"https://media.example/9/2023/01/06/c48ddc555b6e17ca66bad99ca03c382271af5f7a1672970159024.png?pid=1210451\",\"badge\":\"\",\"url\":\"https://portal.example/service/#/pages/rmt/eventSquare?id=0\"},{\"title\":\"朗读者大赛\",\"icon\":\"https://media.example/9/2023/01/06/80327bfd64db9a9da5e300f294b300a25a52df861672970161180.png?pid=1210455\",\"badge\":\"\",\"url\":\"https://reading.example/huodong/3/#\"},{\"title\":\"停水消息\",\"icon\":\"https://media.example/9/2023/01/06/74c86f4421e26a8386fd0de67bf93563fdeff4321672970164203.png?pid=1210461\",\"badge\":\"\",\"url\":\"https://portal.example/service/#/pages/wsn/water/index\"},{\"title\":\"招聘信息\",\"icon\":\"https://media.example/9/2023/01/06/29175c144c8599db8d3be918cae397e6a05dd2231672970157210.png?pid=1210447\",\"badge\":\"\",\"url\":\"https://portal.example/service/#/pages/wsn/recruit/index\"},{\"title\":\"晨光报刊例\",\"icon\":\"https://media.example/9/2023/03/29/001fbe1b5ae0b12559374a300027b5e787499f101680061596381.png?pid=3023582\",\"badge\":\"\",\"url\":\"https://pages.example/kanlie/2023/daily.html\"},{\"title\":\"星河刊例\",\"icon\":\"https://media.example/9/2023/03/29/77c3022cf3a3ec93f740bb34dc9109312184f4431680061596167.png?pid=3023576\",\"badge\":\"\",\"url\":\"https://pages.example/kanlie/2023/app.html\"}]}]}",
        listener = iBaseModelListener
    ) {
    // Makes one request and ends each branch in exactly one loadFail or onResult call; only the
    // early return skips both.
    override suspend fun fetchData() {
        // When the channel flag is false, nothing is fetched and neither loadFail nor postResult
        // is called, so the listener gets no callback from this call.
        if (!ComposeBaseApplication.isChannelNine) {
            return
        }
        // Requires ComposeBaseApplication.instance to be set, since the !! throws a
        // NullPointerException before any request when it is null.
        when (val response = XhnRmtApi.getService(XhnPersonalPageApiInterface::class.java).getSectionIndex(
            ComposeBaseApplication.instance!!.appId
        )) {
            is ApiError -> {
                // For an API error the body, if any, is turned to text as the failure message; a
                // missing body gives a null message.
                loadFail(response.body?.toString())
            }
            is NetworkError -> {
                // Network and unknown errors both report the message of the carried throwable, or
                // null when there is none.
                loadFail(response.error?.message)
            }
            is UnknownError -> {
                loadFail(response.error?.message)
            }
            is Success -> {
                // isRefresh is passed as false here, and onResult does not read it.
                onResult(response.body, false)
            }
            // The response itself can be null; that is reported as a failure with no message.
            null -> {
                loadFail(null)
            }
        }
    }

    // Sends the bean as-is plus a one-element list holding it, so one SectionBean with two
    // sections becomes a list of size 1, not 2; postResult always gets false as its last argument.
    override fun onResult(bean: SectionBean, isRefresh: Boolean) {
        val beanList = java.util.ArrayList<SectionBean>()
        beanList.add(bean)
        postResult(bean, beanList, false)
    }

    // Maps a ResponseThrowable onto the same loadFail path that fetchData uses, keeping only its
    // message.
    override fun onError(e: ResponseThrowable) {
        loadFail(e.message)
    }
}
