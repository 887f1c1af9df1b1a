/*
 * Routes deep-link URIs to in-app screens, event-bus posts and service calls. handleScheme is the
 * central method. A URI whose text does not start with the app's own key string is external: a web
 * URL is opened directly, and any other scheme gets a delayed confirmation dialog that can launch
 * an ACTION_VIEW intent. Every other URI goes first to SchemeHandlerInstance and then to a long
 * chain of branches chosen by the URI authority, and sometimes by its path. handleSchemeFromPrefs
 * normalizes a raw string with trimAndStripSchemePrefix, checks its scheme against a stored list
 * and passes the toast text stored at the same index. jumpToTab sets a home-player dragging flag,
 * and a delayed clearJumpFlag resets it.
 */
package cn.com.elrotor.mobile.common.webview

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Base64

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader
import cn.com.elrotor.mobile.base.autoservice.schemehandler.SchemeHandlerInstance
import cn.com.elrotor.composebase.foreground.ForegroundManager
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.utils.GsonUtils
import cn.com.elrotor.mobile.base.util.Logcat
import cn.com.elrotor.mobile.base.widget.CommonDialog
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.R
import cn.com.elrotor.mobile.common.basicdata.usergrow.cloudpayment.CloudPaymentModel
import cn.com.elrotor.mobile.common.beans.Witness
import cn.com.elrotor.mobile.common.beans.videos.BenVideoDetailParams
import cn.com.elrotor.mobile.base.customview.BaseRouter
import cn.com.elrotor.mobile.common.customview.NewsType
import cn.com.elrotor.mobile.common.db.tables.News_list
import cn.com.elrotor.mobile.common.permission.DeclarationPermissionManager
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.rxbusevent.JumpMediaEvent
import cn.com.elrotor.mobile.common.rxbusevent.JumpNewsChannelEvent
import cn.com.elrotor.mobile.common.rxbusevent.JumpServiceEvent
import cn.com.elrotor.mobile.common.rxbusevent.JumpTabMsgEvent
import cn.com.elrotor.mobile.common.rxbusevent.JumpWatchTVEvent
import cn.com.elrotor.mobile.common.rxbusevent.JumpZhengWuEvent
import cn.com.elrotor.mobile.common.rxbusevent.SmartCardChangeTab
import cn.com.elrotor.mobile.common.services.IMessageService
import cn.com.elrotor.mobile.common.services.IXinHuNanHaoService
import cn.com.elrotor.mobile.common.services.IntentUtil
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.services.benshipin.BenShiPinService
import cn.com.elrotor.mobile.common.services.newslist.INewsListFragmentService
import cn.com.elrotor.mobile.common.services.topic.ITopicService
import cn.com.elrotor.mobile.common.services.xhnnews.INewsService
import cn.com.elrotor.mobile.common.services.xiangwen.XiangWenService
import cn.com.elrotor.mobile.common.utils.CommonTools
import cn.com.elrotor.mobile.common.utils.MathUtil
import cn.com.elrotor.mobile.common.utils.Tools


import kotlin.jvm.JvmStatic

/**
 * Holds no fields of its own. The only shared state it touches is the home-player dragging flag
 * kept in SPIInstance.media, which jumpToTab sets and clearJumpFlag resets.
 */
object SchemeUtil {

    /**
     * Undoes the flag set by jumpToTab. It runs only from the two-second main-looper post there,
     * so the flag stays true for about that long after a tab jump.
     */
    @JvmStatic
    private fun clearJumpFlag() {
        SPIInstance.media.setHomePlayerDraggingState(false)
    }

    /**
     * Returns true when a branch reports the URI as consumed, and false otherwise. A false result
     * does not always mean nothing happened: many branches post an event or open a page and then
     * fall through to the final return false, and a foreign scheme returns false even though a
     * dialog is queued. Any exception is caught, logged and also yields false. Examples are a null
     * uri hitting uri!!, a null context behind context!!, or a non-numeric value given to toInt or
     * parseInt. schemeToast only changes the dialog text used for foreign schemes.
     */
    @JvmStatic
    fun handleScheme(context: Context?, uri: Uri?, schemeToast: String = ""): Boolean {
        try {
            // uri!! makes a null uri throw right here, and the catch at the end turns that into
            // false.
            Logcat.D("scheme_uri---" + uri!!)
            // Only URIs whose full text starts with the app's own key string reach
            // SchemeHandlerInstance and the authority chain. For example, an https URL is opened
            // through openUrl and returns true, while a tel: URI takes the dialog path and returns
            // false.
            if (null != uri.toString()
                && !uri.toString().startsWith(ComposeBaseApplication.instance!!.getString(R.string.app_ua_key))
            ) {
                // Web URLs go to SPIInstance.umeng.openUrl with the application context. Any other
                // scheme waits 500 ms for the dialog. Handler() with no argument binds to the
                // calling thread's Looper, so this path must be called from a Looper thread;
                // otherwise the constructor throws and the catch returns false.
                if (!uri.toString().startsWith("https://")
                    && !uri.toString().startsWith("http://")
                ) {
                    // Foreign schemes are only opened after the user confirms
                    Handler().postDelayed({ showLeaveConfirmDialog(uri, schemeToast) }, 500)
                    // The dialog may still open the URI after the delay if the user allows it, but
                    // the caller has already been told false.
                    return false
                }
                SPIInstance.umeng.openUrl(
                    ComposeBaseApplication.instance,
                    uri.toString()
                )
                return true
            }
            // Registered scheme handlers get the first chance. If one claims the URI, the built-in
            // chain below is skipped, so a handler registered for any of these authorities takes
            // precedence over it.
            if (SchemeHandlerInstance.getInstance().handleScheme(context, uri)) {
                return true
            }
            // The authority selects the branch. Most comparisons are exact and case-sensitive;
            // openTVLivePage, zhengwu, openMiniProgram, shareMiniProgram and wechatTransfer ignore
            // case. A missing or empty authority returns false at once.
            val authority = uri.authority
            if (TextUtils.isEmpty(authority)) {
                return false
            } else if ("openXhnCloud" == authority) {
                // No return here, so after clearing local data the result is the final false.
                SPIInstance.local?.clearLocalData()
            } else if ("openGuidePage" == authority) {
                SPIInstance.splash.launchAction(context, "openGuidePage", null)
            } else if ("openCommentDetail" == authority) {
                // The id must be non-empty and pass MathUtil.isNumeric, or nothing opens and the
                // result is false. A foreground activity is also required, because
                // getCurrentActivity()!! throws without one and the catch then returns false.
                val commentId = uri.getQueryParameter("id")
                if (!TextUtils.isEmpty(commentId) && MathUtil.isNumeric(commentId)) {
                    SPIInstance.common.startCommentDetailActivity(
                        ForegroundManager.getCurrentActivity()!!,
                        0, 0, commentId!!, "", "", false
                    )
                    return true
                }
            } else if ("huati" == authority) {
                // Only the /open path with a non-empty id opens a topic. Any other path under
                // huati, or an empty id, ends in false.
                if ("/open" == uri.path) {
                    val topicId = uri.getQueryParameter("id")
                    if (!TextUtils.isEmpty(topicId)) {
                        VocServiceLoader.load(ITopicService::class.java)?.openTopicDetail(topicId ?: "")
                        return true
                    }
                }
            } else if ("jumpWatchTVPage" == authority) {
                // Only listeners subscribed to JumpWatchTVEvent react. Like the other event posts
                // in this chain, this branch ends in false.
                RxBus.getInstance().post(JumpWatchTVEvent())
            } else if ("openComplainPage" == authority) {
                // When the user is not logged in, a toast is shown and login starts instead of the
                // form. The URI counts as consumed either way.
                if (!SharedPreferencesTools.isLogin()) {
                    MyToast.show(
                        ComposeBaseApplication.instance,
                        "您还未登录,请先登录"
                    )
                    SPIInstance.login.startLogin(context!!)
                } else {
                    // All six query values are forwarded unchanged and are null when absent from
                    // the URI.
                    SPIInstance.zhengWu!!.startZhengWuPublish(
                        uri.getQueryParameter("type_id"),
                        uri.getQueryParameter("type_ids"),
                        uri.getQueryParameter("type_name"),
                        uri.getQueryParameter("org_id"),
                        uri.getQueryParameter("org_name"),
                        uri.getQueryParameter("org_ids")
                    )
                }
                return true
            } else if ("openZhengWuComplaintsListPage" == authority) {
                // The first non-empty value picks the list: org_id, then org_ids, then classids
                // (classid is not passed in that case), else startTouSuBaoLiaoActivity with
                // classid and title. Example: ?org_ids=1,2&classids=5 takes the org_ids call.
                val classId = uri.getQueryParameter("classid")
                val title = uri.getQueryParameter("title")
                val org_id = uri.getQueryParameter("org_id") // 单个
                val org_ids = uri.getQueryParameter("org_ids") // 多个
                val classids = uri.getQueryParameter("classids") // 多个

                if (!TextUtils.isEmpty(org_id)) {
                    SPIInstance.zhengWu!!.startMyComplaint(false, org_id, "", "", "", false, title, null, classId)
                } else if (!TextUtils.isEmpty(org_ids)) {
                    SPIInstance.zhengWu!!.startMyComplaint(false, "", org_ids, "", "", false, title, null, classId)
                } else if (!TextUtils.isEmpty(classids)) {
                    SPIInstance.zhengWu!!.startMyComplaint(false, "", "", "", classids, false, title, null, "")
                } else {
                    SPIInstance.zhengWu!!.startTouSuBaoLiaoActivity(classId, title)
                }
                return true
            } else if ("openNewsPaperPage" == authority) {
                SPIInstance.news.refreshNewsList()
                return true
            } else if ("jumpServicePage" == authority) {
                // A missing or empty type defaults to "0" before the event is posted.
                val type =
                    if (!TextUtils.isEmpty(uri.getQueryParameter("type"))) uri.getQueryParameter(
                        "type"
                    )!! else "0"
                RxBus.getInstance().post(JumpServiceEvent(type))
            } else if ("jumpZhengWuPage" == authority) {
                RxBus.getInstance().post(JumpZhengWuEvent())
            } else if ("jumpNewsChannel" == authority) {
                // Same fallback as above: classid becomes "0" when missing or empty.
                val classid =
                    if (!TextUtils.isEmpty(uri.getQueryParameter("classid"))) uri.getQueryParameter("classid")!! else "0"
                RxBus.getInstance().post(JumpNewsChannelEvent(classid))
            } else if ("jumpTopTab" == authority) {
                // A missing id becomes an empty string in the event.
                RxBus.getInstance().post(SmartCardChangeTab(uri.getQueryParameter("id") ?: ""))
            } else if ("jumpMediaPage" == authority) {
                // A missing or non-integer type becomes 0. For example, type=2 posts
                // JumpMediaEvent(2), and type=abc posts JumpMediaEvent(0).
                val type: Int = uri.getQueryParameter("type").let {
                    if (!TextUtils.isEmpty(it) && Tools.isInteger(it)) it!!.toInt() else 0
                }
                RxBus.getInstance().post(JumpMediaEvent(type))
            } else if (authority.equals("openTVLivePage", ignoreCase = true)) {
                // An empty or missing type shows the parameter-error toast and the branch ends in
                // false.
                if (!TextUtils.isEmpty(uri.getQueryParameter("type"))) {
                    SPIInstance.news.openNewsSpecial(uri.getQueryParameter("type"));
                    return true
                } else {
                    MyToast.show(
                        ComposeBaseApplication.instance,
                        "参数错误"
                    )
                }
            } else if ("openGreatVideoPage" == authority) {
                // Both classid and title must be non-empty. Otherwise the parameter-error toast is
                // shown and the branch ends in false.
                if (!TextUtils.isEmpty(uri.getQueryParameter("classid")) && !TextUtils.isEmpty(
                        uri.getQueryParameter("title")
                    )
                ) {
                    VocServiceLoader.load(INewsService::class.java)?.openNewsGallery(
                        uri.getQueryParameter(
                            "classid"
                        ), uri.getQueryParameter("title"), true, "auto"
                    )
                    return true
                } else {
                    MyToast.show(
                        ComposeBaseApplication.instance,
                        "参数错误"
                    )
                }
            } else if ("openUrl" == authority) {
                // An empty or missing url parameter falls through to false without opening
                // anything.
                if (!TextUtils.isEmpty(uri.getQueryParameter("url"))) {
                    val url = uri.getQueryParameter("url")
                    SPIInstance.umeng.openUrl(ComposeBaseApplication.instance, url)
                    return true
                }
            } else if ("news" == authority) {
                // Only /openDetail, /openOtherNews and /openChannel are handled. Any other path
                // under news ends in false.
                when (uri.path) {
                    "/openDetail" -> {
                        // When news_type is present, the URI is routed through BaseRouter using
                        // NewsType.fromValue. Without it, a News_list is built from the remaining
                        // parameters and routed through its router.
                        if (!TextUtils.isEmpty(uri.getQueryParameter("news_type"))) {
                            val router = BaseRouter()
                            router.newsType =
                                NewsType.fromValue(uri.getQueryParameter("news_type")!!)
                            router.newsId = uri.getQueryParameter("news_id")
                            if (!TextUtils.isEmpty(uri.getQueryParameter("classid"))) {
                                router.classId =
                                    uri.getQueryParameter("classid")
                            }
                            if (!TextUtils.isEmpty(uri.getQueryParameter("collection_id"))) {
                                router.collectionId =
                                    uri.getQueryParameter("collection_id")
                            }
                            IntentUtil.route(context, router)
                            return true
                        } else {
                            // zt, from and isAtlas are parsed with toInt(). A non-numeric value
                            // throws NumberFormatException, which the outer catch turns into false
                            // before anything opens.
                            val list = News_list()
                            if (!TextUtils.isEmpty(uri.getQueryParameter("id"))) {
                                list.newsID = uri.getQueryParameter("id")
                            }
                            if (!TextUtils.isEmpty(uri.getQueryParameter("classid"))) {
                                list.ClassID = uri.getQueryParameter("classid")
                            }
                            if (!TextUtils.isEmpty(uri.getQueryParameter("zt"))) {
                                list.zt =
                                    uri.getQueryParameter("zt")!!.toInt()
                            }
                            if (!TextUtils.isEmpty(uri.getQueryParameter("from"))) {
                                list.from =
                                    uri.getQueryParameter("from")!!.toInt()
                            }
                            if (!TextUtils.isEmpty(uri.getQueryParameter("isAtlas"))) {
                                list.IsAtlas =
                                    uri.getQueryParameter("isAtlas")!!.toInt()
                            }
                            // Only when R.bool.isBenShiPin is true, IsAtlas values 4 and 14 open
                            // the video detail page with BenVideoDetailParams serialized to JSON.
                            // Example: isAtlas=14 opens the video detail page; isAtlas=1 uses
                            // list.router.
                            if (ComposeBaseApplication.instance!!.resources.getBoolean(R.bool.isBenShiPin)) {
                                //本视频详情
                                if (list.IsAtlas == 4 || list.IsAtlas == 14) {
                                    val detailParams = BenVideoDetailParams()
                                    detailParams.classId = list.ClassID
                                    detailParams.videoId = list.newsID
                                    detailParams.isSingle = false
                                    detailParams.isFromNewsList = true
                                    SPIInstance.media.startBenVideoDetailActivity(
                                        GsonUtils.toJson(
                                            detailParams
                                        )
                                    )
                                    return true
                                }
                            }
                            IntentUtil.route(context, list.router)
                            return true
                        }
                    }
                    "/openOtherNews" -> {
                        // TextUtils.isEmpty also covers null, so an absent classid or title
                        // reaches openOtherNews as an empty string.
                        val classId =
                            if (!TextUtils.isEmpty(uri.getQueryParameter("classid"))) uri.getQueryParameter(
                                "classid"
                            ) else ""
                        val title =
                            if (!TextUtils.isEmpty(uri.getQueryParameter("title"))) uri.getQueryParameter(
                                "title"
                            ) else ""
                        VocServiceLoader.load(INewsService::class.java)?.openOtherNews(classId, title)
                        return true
                    }
                    "/openChannel" -> {
                        // Builds the extras for openNewsWithBundle. The class source is the first
                        // non-empty of: juhe_classid (key juhe_classid); news_classids, then
                        // classids (key classIds); news_classid, then classid (key ParentID).
                        // Example: ?classids=3,4&classid=9 stores only classIds="3,4".
                        val classArrayId = Bundle()

                        if (!TextUtils.isEmpty(uri.getQueryParameter("juhe_classid"))) {
                            classArrayId.putString(
                                "juhe_classid",
                                uri.getQueryParameter("juhe_classid")
                            )
                        } else if (!TextUtils.isEmpty(uri.getQueryParameter("news_classids"))) {
                            classArrayId.putString(
                                "classIds",
                                uri.getQueryParameter("news_classids")
                            )
                        } else if (!TextUtils.isEmpty(uri.getQueryParameter("classids"))) {
                            classArrayId.putString(
                                "classIds",
                                uri.getQueryParameter("classids")
                            )
                        } else if (!TextUtils.isEmpty(uri.getQueryParameter("news_classid"))) {
                            classArrayId.putString(
                                "ParentID",
                                uri.getQueryParameter("news_classid")
                            )
                        } else if (!TextUtils.isEmpty(uri.getQueryParameter("classid"))) {
                            classArrayId.putString(
                                "ParentID",
                                uri.getQueryParameter("classid")
                            )
                        }
                        // The optional keys that follow are copied only when non-empty. title is
                        // stored under ParentName.
                        if (!TextUtils.isEmpty(uri.getQueryParameter("title"))) {
                            classArrayId.putString(
                                "ParentName",
                                uri.getQueryParameter("title")
                            )
                        }
                        if (!TextUtils.isEmpty(uri.getQueryParameter("from"))) {
                            classArrayId.putString(
                                "from", uri.getQueryParameter("from")
                            )
                        }
                        if (!TextUtils.isEmpty(uri.getQueryParameter("type"))) {
                            classArrayId.putString(
                                "type", uri.getQueryParameter("type")
                            )
                        }
                        // news_lbo takes priority over lbo, and either one is stored under the key
                        // lbo.
                        if (!TextUtils.isEmpty(uri.getQueryParameter("news_lbo"))) {
                            classArrayId.putString(
                                "lbo", uri.getQueryParameter("news_lbo")
                            )
                        } else if (!TextUtils.isEmpty(uri.getQueryParameter("lbo"))) {
                            classArrayId.putString(
                                "lbo", uri.getQueryParameter("lbo")
                            )
                        }
                        if (!TextUtils.isEmpty(uri.getQueryParameter("open_ts"))) {
                            classArrayId.putString(
                                "open_ts", uri.getQueryParameter("open_ts")
                            )
                        }
                        SPIInstance.news.openNewsWithBundle(classArrayId)
                        return true
                    }
                }
            } else if ("zhengwu".equals(authority, ignoreCase = true)) {
                // Paths are compared ignoring case. An unknown path under zhengwu still returns
                // true, so the URI counts as handled even though nothing opens.
                when {
                    "/showDepartmentPage".equals(
                        uri.path,
                        ignoreCase = true
                    ) -> {
                        SPIInstance.zhengWu!!.startZhengWuDepartmentActivity(
                            uri.getQueryParameter(
                                "type_id"
                            )
                        )
                    }
                    "/searchWenzheng".equals(
                        uri.path,
                        ignoreCase = true
                    ) -> {
                        // isChannelNine selects openSearchV2 with an empty extra string. Both
                        // calls pass the same numeric argument 2.
                        if (ComposeBaseApplication.isChannelNine) {
                            SPIInstance.searchService.openSearchV2(
                                ComposeBaseApplication.instance,
                                2,
                                ""
                            )
                        } else {
                            SPIInstance.searchService.openSearch(
                                ComposeBaseApplication.instance,
                                2
                            )
                        }
                    }
                }
                return true
            } else if (authority == "openGovermentLeader") {
                // title goes to openNewsLive as its first argument and type as its second. An
                // absent value becomes an empty string.
                val sliderId =
                    if (!TextUtils.isEmpty(uri.getQueryParameter("title"))) uri.getQueryParameter(
                        "title"
                    ) else ""
                val workId =
                    if (!TextUtils.isEmpty(uri.getQueryParameter("type"))) uri.getQueryParameter(
                        "type"
                    ) else ""
                SPIInstance.news.openNewsLive(sliderId, workId)
                return true
            } else if ("openComplaintsPage" == authority) {
                // open_ts and jump are forwarded unchanged and may be null.
                VocServiceLoader.load(XiangWenService::class.java).startComplaintType(
                    uri.getQueryParameter("open_ts"),
                    uri.getQueryParameter("jump")
                )
                return true
            } else if ("openWitnessSubmitPage" == authority) {
                // CommonTools.checkLoggedIn gates the page, but the URI counts as consumed whether
                // or not the page opens.
                if (CommonTools.checkLoggedIn()) {
                    SPIInstance.media.openWitnessSubmitPage()
                }
                return true
            } else if ("openXiangYingSubmitPage" == authority) {
                SPIInstance.news.reloadNews()
                return true
            } else if ("openPersonalCenter" == authority) {
                // openPersonalCenter and openUserCenter behave the same: isChannelNine picks the
                // V2 page. Both need a non-null context.
                if (ComposeBaseApplication.isChannelNine) {
                    SPIInstance.login.openPersonalCenterV2(context!!)
                } else {
                    SPIInstance.login.openPersonalCenter(context!!)
                }
                return true
            } else if ("openUserManagement" == authority) {
                SPIInstance.login.openUserManagement(context!!)
                return true
            } else if (authority.equals("openMiniProgram", ignoreCase = true)) {
                SPIInstance.umeng.openMiniProgram(uri); // 跳转到微信小程序
                return true
            } else if (authority.equals("shareMiniProgram", ignoreCase = true)) {
                SPIInstance.umeng.shareMiniProgram(uri); // 分享到微信小程序
                return true
            } else if (authority.equals("wechatTransfer", ignoreCase = true)) {
                // Both parameters must be non-blank. query is Base64 with DEFAULT flags, and the
                // decoded bytes become a String through Kotlin's UTF-8 default. Every outcome
                // returns true, including the two error toasts.
                val businessType = uri.getQueryParameter("businessType")
                val query = uri.getQueryParameter("query")

                // 参数存在性检查
                if (businessType.isNullOrBlank() || query.isNullOrBlank()) {
                    MyToast.show("缺少必要参数")
                    return true // 提前终止
                }
                val decodedQuery = try {
                    // 尝试解码
                    String(Base64.decode(query, Base64.DEFAULT))
                } catch (e: IllegalArgumentException) {
                    // query 不是合法Base64，直接弹提示
                    MyToast.show("参数格式错误")
                    return true
                }
                SPIInstance.umeng.wechatTransfer(businessType, decodedQuery)

                return true // 处理完成，终止后续逻辑
            } else if ("jumpTab" == authority) {
                // jumpToTab handles id 3 with a page other than "0". Every other case posts
                // JumpTabMsgEvent here, with both values parsed as ints; a missing or non-numeric
                // id throws and is caught below. Example: id=2 with no page posts (2, 0). This
                // branch always ends in false.
                val id = uri.getQueryParameter("id")
                val page =
                    if (!TextUtils.isEmpty(uri.getQueryParameter("page"))) uri.getQueryParameter(
                        "page"
                    ) else "0"
                if (!jumpToTab(id, page)) {
                    RxBus.getInstance()
                        .post(JumpTabMsgEvent(Integer.parseInt(id!!), Integer.parseInt(page!!)))
                }
            } else if ("openBenVideo" == authority) {
                // params is forwarded raw and may be null. The branch ends in false.
                val param = uri.getQueryParameter("params")
                VocServiceLoader.load(BenShiPinService::class.java).openBenVideo(param)
            } else if ("openShortVideoDetail" == authority) {
                val param = uri.getQueryParameter("params")

                if (!TextUtils.isEmpty(param)) {
                    // params is expected to hold a Witness as JSON. A missing value or a null
                    // parse shows the video-data error toast and ends in false.
                    val witness = GsonUtils.fromJson(param, Witness::class.java)

                    if (witness != null) {
                        // A witness with status -1 returns false without opening anything.
                        if (witness.status == -1) {
                            return false
                        }

                        val witnessList: ArrayList<Witness> = ArrayList()
                        witnessList.add(witness)

                        val type = uri.getQueryParameter("type")

                        // Only type "1" opens the author's home page by userid. Any other value,
                        // or no value, opens the detail page with a list containing just this
                        // witness.
                        if (!TextUtils.isEmpty(type) && type == "1") {
                            SPIInstance.media!!.startWitnessPersonalHomePageActivity(
                                witness.userid, false, null, null
                            )
                        } else {
                            SPIInstance.media!!.startWitnessDetailActivity(
                                witness.id, null, witnessList, false
                            )
                        }

                    } else {
                        MyToast.show(ComposeBaseApplication.instance, "视频数据出错")
                    }
                } else {
                    MyToast.show(ComposeBaseApplication.instance, "视频数据出错")
                }

            } else if ("openShortVideoActivity" == authority) {
                // The parameter is read but nothing is opened for this authority
                TextUtils.isEmpty(uri.getQueryParameter("params"))
            } else if ("openCloudPayment" == authority) {
                // A non-empty itemCode either refreshes its CloudPaymentModel (when logged in) or
                // starts login. An empty itemCode shows the toast. All three cases return true.
                val itemCode = uri.getQueryParameter("itemCode")
                if (!TextUtils.isEmpty(itemCode)) {
                    if (SharedPreferencesTools.isLogin()) {
                        val cloudPaymentModel =
                            CloudPaymentModel.getInstance(itemCode)
                        cloudPaymentModel!!.refresh()
                    } else {
                        SPIInstance.login.startLogin(context!!)
                    }
                } else {
                    MyToast.show(ComposeBaseApplication.instance, "参数错误")
                }
                return true
            } else if ("openMessageList" == authority) {
                // This is the only branch whose result comes from a service: the value returned by
                // handleMessage becomes the result. An empty message_type_id shows a toast and
                // returns false, and the other parameters pass through as null when absent.
                val messageTypeId = uri.getQueryParameter("message_type_id")
                val tagTypeId = uri.getQueryParameter("tag_type_id")
                val needLogin = uri.getQueryParameter("need_login")
                val title = uri.getQueryParameter("title")
                return if (!TextUtils.isEmpty(messageTypeId)) {
                    SPIInstance.message.handleMessage(
                        messageTypeId,
                        tagTypeId,
                        title,
                        needLogin,
                        true
                    )
                } else {
                    MyToast.show(ComposeBaseApplication.instance, "参数错误")
                    false
                }
            } else if ("openPushList" == authority) {
                SPIInstance.news.openNewsChannel("要闻推送")
                return true
            } else if ("openXiangWenComplaintList" == authority) {
                // type defaults to "0" when missing or empty. title and open_ts are forwarded as
                // they are, possibly null.
                val xiangWenType =
                    if (TextUtils.isEmpty(uri.getQueryParameter("type"))) "0" else uri.getQueryParameter(
                        "type"
                    )
                val title = uri.getQueryParameter("title")
                VocServiceLoader.load(XiangWenService::class.java).submitComplaint(
                    xiangWenType,
                    title,
                    uri.getQueryParameter("open_ts")
                )
                return true
            } else if ("openZhengWuDetail" == authority) {
                val articleId =
                    uri.getQueryParameter("articleId")
                // Opens only when articleId is non-empty. The branch ends in false either way.
                if (!TextUtils.isEmpty(articleId
                    )
                ) {
                    SPIInstance.zhengWu!!.startWenZhengDetailActivity(articleId)
                }
            } else if ("openScan" == authority) {
                // The scan page opens with false as its second argument, and the URI counts as
                // consumed.
                SPIInstance.scan.openScan(context, false)
                return true
            } else if ("openArScan" == authority) {
                // The AR scan is opened from the permission callback's onCancel, not directly.
                // With no foreground activity, nothing is requested. Both paths return true.
                val activity = ForegroundManager.getCurrentActivity()
                if (activity != null) {
                    DeclarationPermissionManager.requestPermissions(
                        "scheme_ar_scan",
                        DeclarationPermissionManager.toPermissionList(Manifest.permission.CAMERA),
                        object : DeclarationPermissionManager.PermissionClickCallBack() {
                            override fun onCancel() {
                                SPIInstance.unityAr!!.openArScan(context!!)
                            }
                        }
                    )
                }
                return true
            } else if ("openSearch" == authority) {
                if (ComposeBaseApplication.isChannelNine) {
                    SPIInstance.searchService.openSearchV2(
                        ComposeBaseApplication.instance,
                        0,
                        ""
                    )
                } else {
                    SPIInstance.searchService.openSearch(ComposeBaseApplication.instance, 0)
                }
                return true
            } else if ("openUserCenter" == authority) {
                if (ComposeBaseApplication.isChannelNine) {
                    SPIInstance.login.openPersonalCenterV2(context!!)
                } else {
                    SPIInstance.login.openPersonalCenter(context!!)
                }
                return true
            } else if ("openLiveMain" == authority) {
                // Opens only when module_id is non-empty. The branch ends in false either way.
                val moduleId = uri.getQueryParameter("module_id")
                if (!TextUtils.isEmpty(moduleId)) {
                    SPIInstance.media.startLiveHomeActivity(moduleId)
                }

            } else if ("openWeMedia" == authority) { //新湖南号插件
                // The inner catch handles only NumberFormatException; any other exception reaches
                // the outer catch. appId "122" selects BenShiPinService.openWeMedia, and any other
                // appId uses showXinHuNanHaoDetail.
                try {
                    val id = uri.getQueryParameter("id")
                    if (!TextUtils.isEmpty(id)) {
                        if (ComposeBaseApplication.instance!!.appId == "122") {
                            VocServiceLoader.load(BenShiPinService::class.java).openWeMedia(
                                context,
                                id
                            )
                        } else {
                            SPIInstance.xinHuNanHao.showXinHuNanHaoDetail(id!!)
                        }
                    }
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }
            } else if ("openMediaNumber" == authority) {
                // The substrings are tested against the whole URI text, query values included, and
                // the first match wins. A URI containing both "all" and "group" takes the all
                // branch. Missing group ids become empty strings.
                val uriString = uri.toString()
                when {
                    uriString.contains("all") -> {
                        val first_group_id =
                            uri.getQueryParameter("first_group_id") ?: ""
                        val second_group_id =
                            uri.getQueryParameter("second_group_id") ?: ""
                        VocServiceLoader.load(IXinHuNanHaoService::class.java)
                            .startXinHuNanHaoFocusListActivity(
                                "0",
                                first_group_id,
                                second_group_id
                            )
                    }
                    uriString.contains("group") -> {
                        VocServiceLoader.load(IXinHuNanHaoService::class.java).clearFocus()
                    }
                    uriString.contains("myFocused") -> {
                        VocServiceLoader.load(IXinHuNanHaoService::class.java)
                            .startXinHuNanHaoFocusListActivity("1", "", "")
                    }
                }
            } else if ("openMessageCenter" == authority) {
                // This branch and the ones after it act and then fall through to the final false.
                VocServiceLoader.load(IMessageService::class.java).refresh()
            } else if ("myComplaint" == authority) {
                VocServiceLoader.load(XiangWenService::class.java).hasComplaintAccess("2", "1")
            } else if ("openReadHistory" == authority) {
                // isChannelNine routes read history through the service loader's V2 call.
                // Otherwise it uses SPIInstance.newsListFragment.
                if (ComposeBaseApplication.isChannelNine) {
                    VocServiceLoader.load(INewsListFragmentService::class.java)?.openReadHistoryV2();
                } else {
                    SPIInstance.newsListFragment.openReadHistory();
                }
            } else if ("openFontManager" == authority) {
                SPIInstance.login.openFontManager(context!!)
            } else if ("openContentTheme" == authority) {
                VocServiceLoader.load(INewsListFragmentService::class.java)?.openContentTheme();
            } else if ("openMyWitnessWorks" == authority) {
                SPIInstance.media.startMyWitnessWorksPage()
            } else if ("openLeaderDetail" == authority) {
                // If no INewsService is loaded, nothing happens. lid is forwarded even when null.
                val lid = uri.getQueryParameter("id")
                val service = VocServiceLoader.load(INewsService::class.java)
                if (service != null) {
                    service.openNewsDetailById(lid)
                }

            } else if ("openAiBroadcast" == authority) {
                // index and play are parsed with toInt(); an absent value means 0, and a
                // non-numeric value throws and is caught below. Example: index=3&play=1 passes (3,
                // 1).
                val audioIndex = uri.getQueryParameter("index")
                val autoPlay = uri.getQueryParameter("play")

                SPIInstance.news.openAiBroadcast(
                    audioIndex?.toInt() ?: 0,
                    autoPlay?.toInt() ?: 0,
                )
            } else if ("openUnimp" == authority) {
                // uni_appid is required, while uni_path may be null. unimp is nullable, so nothing
                // happens when it is absent.
                val appId = uri.getQueryParameter("uni_appid")
                val path = uri.getQueryParameter("uni_path")
                if (appId != null) {
                    SPIInstance.unimp
                        ?.openMiniProgram(appId, path)
                }
            } else if ("openAIChat" == authority) {
                SPIInstance.news.hideNewsLoading()
            } else if ("askJournalist" == authority) {
                // The order of these substring checks matters. "openAskDetails" contains
                // "openAsk", so it must be tested first, or the openAsk branch would take it.
                // "openMyAsk" does not contain "openAsk", so that branch is still reachable.
                val uriString = uri.toString()
                when {
                    uriString.contains("openAskDetails") -> {
                        val id = uri.getQueryParameter("ask_id") ?: ""
                        SPIInstance.news.openNewsTopic(id)
                    }
                    uriString.contains("openJournalistMatrix") -> {
                        SPIInstance.news.dismissNewsDialog()
                    }
                    uriString.contains("openJournalistDetails") -> {
                        val id = uri.getQueryParameter("id")
                        if (!id.isNullOrEmpty()) {
                            SPIInstance.news.openNewsSearch(id)
                        }
                    }
                    uriString.contains("openAsk") -> {
                        val applyId = uri.getQueryParameter("journalist_id") ?: ""
                        val newsId = uri.getQueryParameter("news_id") ?: ""
                        SPIInstance.news.startReporterSubmitPage(newsId, applyId)
                    }
                    uriString.contains("openMyAsk") -> {
                        val type = uri.getQueryParameter("type") ?: "0"
                        if (CommonTools.checkLoggedIn()) {
                            SPIInstance.news.openNewsSearchResult(type)
                        }
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            // Any exception raised in the chain ends here, and the method returns false.
            Logcat.E("Uri Parse Error")
            e.printStackTrace()
        }
        return false
    }

    /**
     * Runs later, from the runnable posted by handleScheme, so handleScheme's try no longer covers
     * it. A tel: URI shows the number with "tel:" removed. Other schemes show a leave notice with
     * versionName and either schemeToast or the default text. Only the confirm button launches the
     * intent.
     */
    @JvmStatic
    private fun showLeaveConfirmDialog(uri: Uri, schemeToast: String) {
        val activity = ForegroundManager.getCurrentActivity()!!
        val content = if ("tel" == uri.scheme)
            "呼叫：" + uri.toString().replace("tel:", "")
        else {
            "即将离开" + ComposeBaseApplication.versionName + "，" + (if (TextUtils.isEmpty(
                    schemeToast
                )
            ) "打开第三方应用" else schemeToast)
        }
        CommonDialog.showConfirmDialog(
            activity, "提示", content, "取消", "允许"
        ) {
            startExternalIntent(uri)
        }
    }

    /**
     * The activity is started from the application context, which is why FLAG_ACTIVITY_NEW_TASK is
     * added. Any failure, such as no app handling the URI, is logged and dropped.
     */
    @JvmStatic
    private fun startExternalIntent(uri: Uri) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            ComposeBaseApplication.instance!!.startActivity(intent)
        } catch (e: Exception) {
            Logcat.D("无法打开第三方应用")
        }
    }

    @JvmStatic
    fun trimAndStripSchemePrefix(url: String): String {
        if (TextUtils.isEmpty(url)) return url
        val trimmed = url.trim { it <= ' ' }
        // The shared "xhnscheme" prefix is swapped for this app's own key
        return if (trimmed.contains("xhnscheme")) {
            trimmed.replace("xhnscheme".toRegex(), ComposeBaseApplication.instance!!.getString(R.string.app_ua_key))
        } else {
            trimmed
        }
    }

    /**
     * Returns true as soon as the scheme equals an entry of getSchemeList, case-sensitively,
     * whatever handleScheme then returns. The toast text comes from the same index of
     * getSchemeToastList when that list is long enough, and is empty otherwise. Example: schemes
     * [a, b], toasts [x], scheme b gives an empty toast. handleScheme receives the application
     * context.
     */
    @JvmStatic
    fun handleSchemeFromPrefs(url: String?): Boolean {
        if (url.isNullOrEmpty()) return false
        val schemeUrl = trimAndStripSchemePrefix(url)
        val schemes: List<String> = SharedPreferencesTools.getSchemeList()
        val uri = Uri.parse(schemeUrl)
        val size = schemes.size
        for (i in 0 until size) {
            if (uri.scheme != null && uri.scheme.equals(schemes[i])) {
                var src = ""
                val srcs: List<String>? = SharedPreferencesTools.getSchemeToastList()
                if (srcs != null && srcs.isNotEmpty() && srcs.size > i) {
                    src = srcs[i]
                }
                handleScheme(ComposeBaseApplication.instance, uri, src)
                return true
            }
        }
        return false
    }

    /**
     * Only id "3" with a page other than "0" is handled, and a null page counts as not "0". It
     * sets the dragging flag, posts JumpTabMsgEvent with the page parsed (null becomes 0), and
     * schedules the reset on the main looper after 2000 ms. Examples: ("3", "2") posts (3, 2) and
     * returns true; ("3", "0") returns false. A non-numeric page throws to the caller.
     */
    fun jumpToTab(id: String?, page: String?): Boolean {
        if (("3" == id) && ("0" != page)) {
            SPIInstance.media.setHomePlayerDraggingState(true)
            RxBus.getInstance()
                .post(JumpTabMsgEvent(Integer.parseInt(id), Integer.parseInt(page ?: "0")))
            Handler(Looper.getMainLooper()).postDelayed({ clearJumpFlag() }, 2000)
            return true
        }
        return false
    }
}
