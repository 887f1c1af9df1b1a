/*
 * Turns a server page response into an ordered list of BaseViewModel cards for the home news list.
 * convertPageBean walks each Module of the page and hands it to convertModule, which dispatches on
 * the Module subtype and builds at most one view model per module. The view model's fields and
 * item lists are filled from the module's payload, and routers come from
 * XhnRmtNewsListConverterUtil.createBaseRouter. Private builders cover the cards with more
 * branching: the JingXuan layouts chosen by classType, the HeXinYaoWen list whose view model class
 * depends on a boolean resource, and the list cards. The object keeps no state between calls, so
 * they may come in any order; null or empty payloads usually yield no card, while some module
 * types always add one.
 */
package com.evnedor.wxhn.newslist.home.utils

import cn.com.elrotor.mobile.common.db.tables.News_list
import android.text.TextUtils
import androidx.compose.ui.text.buildAnnotatedString
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.moshi.MoshiUtils
import cn.com.elrotor.composebase.utils.GsonUtils
import cn.com.elrotor.mobile.common.api.zimeitihao.DuanShiPinData
import cn.com.elrotor.mobile.common.api.zimeitihao.Entrance
import cn.com.elrotor.mobile.common.api.zimeitihao.HeXinYaoWenData
import cn.com.elrotor.mobile.common.api.zimeitihao.ListCardData
import cn.com.elrotor.mobile.common.api.zimeitihao.Module
import cn.com.elrotor.mobile.common.api.zimeitihao.XhnRmtNewsItem
import cn.com.elrotor.mobile.common.api.zimeitihao.XhnRmtPageNewsListBean
import cn.com.elrotor.mobile.common.api.zimeitihao.XinHuNanHaoRecommendItem
import cn.com.elrotor.mobile.common.beans.Witness
import com.evnedor.wxhn.newslist.newslistfragment.views.editorview.EditorViewModel
import com.evnedor.wxhn.newslist.newslistfragment.views.editorbanner.EditorBannerItemViewModel
import cn.com.elrotor.mobile.base.customview.BaseRouter
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.customview.NewsType
import cn.com.elrotor.mobile.common.db.tables.NewsMenu
import cn.com.elrotor.mobile.common.livedata.ChangeCityColumnLiveData
import cn.com.elrotor.mobile.common.utils.TagUtil
import com.evnedor.wxhn.newslist.R
import com.evnedor.wxhn.newslist.home.views.aibroadcast.AiBroadcastComposableModel
import com.evnedor.wxhn.newslist.home.views.aibroadcast.AiBroadcastItem
import com.evnedor.wxhn.newslist.home.views.benshipin.BenReBangViewModel
import com.evnedor.wxhn.newslist.home.views.collectionvideo.CollectionData
import com.evnedor.wxhn.newslist.home.views.cutdowntimer.CutdownTimerComposableModel
import com.evnedor.wxhn.newslist.home.views.defaultmodule.DefaultModuleComposableModel
import com.evnedor.wxhn.newslist.home.views.duanshipin.DuanShiPinViewModel
import com.evnedor.wxhn.newslist.home.views.functionmenu.FunctionMenuViewModel
import com.evnedor.wxhn.newslist.newslistfragment.views.gcdt.GcdtItemViewModel
import com.evnedor.wxhn.newslist.home.views.gcdt.GcdtViewModel
import com.evnedor.wxhn.newslist.home.views.govdeptpublish.GovDeptPublishViewModel
import com.evnedor.wxhn.newslist.home.views.jingxuan.JingXuanViewModel
import com.evnedor.wxhn.newslist.home.views.jingxuansmall.JingXuanSmallViewModel
import com.evnedor.wxhn.newslist.home.views.jingxuanvertical.JingXuanVerticalViewModel
import com.evnedor.wxhn.newslist.home.views.laping.JinRiLaPingComposableModel
import com.evnedor.wxhn.newslist.home.views.laping.JinRiLaPingItemModel
import com.evnedor.wxhn.newslist.newslistfragment.views.listcard.ListcardItemViewModel
import com.evnedor.wxhn.newslist.newslistfragment.views.listcard.ListcardViewModel
import com.evnedor.wxhn.newslist.home.views.morning.MorningViewModel
import com.evnedor.wxhn.newslist.home.views.repoterask.ReporterAskComponentViewModel
import com.evnedor.wxhn.newslist.home.views.service.ServiceComposableModel
import com.evnedor.wxhn.newslist.home.views.service.ServiceItem
import com.evnedor.wxhn.newslist.home.views.xiangwen.XiangWenComponentViewModelV32
import com.evnedor.wxhn.newslist.home.views.xiangwen.XiangWenComponentViewModelV33
import com.evnedor.wxhn.newslist.home.views.xiangwen.XiangWenItemListData
import com.evnedor.wxhn.newslist.home.views.xiangwen.XiangwenComposeModel
import com.evnedor.wxhn.newslist.home.views.xinhunanhao.recommend.XinHuNanHaoRecommendItemViewModel
import com.evnedor.wxhn.newslist.home.views.xinhunanhao.recommend.XinHuNanHaoRecommendViewModel

/**
 * Stateless singleton: every function reads only its arguments, a boolean resource and the city
 * live data, so conversions for different lists do not affect each other.
 */
object XhnRmtNewsModuleListConverterUtil {

    /**
     * Flattens the page payload: modules are converted in the order received and their results
     * appended, so card order follows server order. A null bean, null data at either level, or an
     * empty module list returns an empty mutable list that the caller owns. classId and
     * needBookMark are passed unchanged to every module.
     */
    fun convertPageBean(
        bean: XhnRmtPageNewsListBean?,
        classId: String, needBookMark: Boolean = false
    ): MutableList<BaseViewModel> {
        val ret = mutableListOf<BaseViewModel>()
        // The module list sits two levels deep, at bean.data.data. A module that converts to
        // nothing adds nothing, so a page of three modules where one is an unmatched subtype gives
        // two cards.
        bean?.data?.data?.let { newsList ->
            newsList.forEach { module ->
                ret.addAll(convertModule(module, classId, needBookMark))
            }
        }
        return ret
    }

    /**
     * Builds the view model for one module and returns it in a fresh list holding at most one
     * element. A null module or a subtype not listed here falls to the empty else branch and gives
     * an empty list. classId is used only by the News, BannerBean and JinRiLaPing branches;
     * needBookMark only by News and JinRiLaPing.
     */
    fun convertModule(
        module: Module?,
        classId: String,
        needBookMark: Boolean = false
    ): MutableList<BaseViewModel> {
        val ret = mutableListOf<BaseViewModel>()
        when (module) {
            is Module.DefaultModuleData -> {
                // A placeholder card is added without reading any payload, so this module type
                // always contributes exactly one entry.
                ret.add(DefaultModuleComposableModel())
            }
            is Module.News -> {
                // createViewModel may return null, in which case nothing is added. Otherwise the
                // router is assigned after creation, built from the same news item.
                module.data?.let { item ->
                    XhnRmtNewsListConverterUtil.createViewModel(
                        item,
                        classId,
                        needBookMark = needBookMark
                    )?.apply {
                        router = XhnRmtNewsListConverterUtil.createBaseRouter(
                            module.data!!
                        )
                    }
                }?.let { ret.add(it) }
            }
            is Module.BannerBean -> {
                // A banner is added only when module.data exists and its inner list is non-empty.
                // The !! requires that inner list to be non-null whenever module.data is present.
                // uiType is passed in string form, along with the more flag and the more URL.
                module.data?.let { it.data!! }?.takeIf { it.isNotEmpty() }?.let { newsList ->
                    XhnRmtNewsListConverterUtil.createBannerViewModel(
                        newsList,
                        classId,
                        module.data!!.uiType.toString(),
                        module.data!!.is_more,
                        module.data!!.more_url
                    )
                }?.let { ret.add(it) }
            }
            is Module.HeXinYaoWen -> {
                // The same HeXinYaoWen payload can become two different card classes. Both
                // builders return null for a missing or empty list, and then no card is added.
                module.data?.let { data ->
                    if (ComposeBaseApplication.instance!!.resources.getBoolean(R.bool.isBenShiPin)) {
                        createBenReBangViewModel(data)?.let(ret::add)
                    } else {
                        createGcdtViewModel(data)?.let(ret::add)
                    }
                }
            }
            is Module.TwentyForHoursListCard -> {
                // The 24-hour card passes the module title both as the card id and as the shown
                // title, using an empty string when the title is missing.
                module.data?.let { data ->
                    createListCardViewModel(
                        module.title ?: "",
                        module.data!!,
                        News_list.TYPE_24_HOURS,
                        module.title ?: ""
                    ).let(ret::add)
                }
            }
            is Module.CityListCard -> {
                // Unlike the 24-hour card, the id falls back to a fixed literal when the title is
                // null, while the shown title falls back to empty. TYPE_CITY_RECOMMEND is what
                // makes createListCardViewModel add the city fields.
                module.data?.let { data ->
                    createListCardViewModel(
                        module.title ?: "市州精选",
                        module.data!!,
                        News_list.TYPE_CITY_RECOMMEND,
                        module.title ?: ""
                    ).let(ret::add)
                }
            }
            is Module.MainEditorCard -> {
                // Only the inner news list is passed. createEditorViewModel returns null when that
                // list is null or empty, so no editor card is added then.
                module.data?.let { data ->
                    createEditorViewModel(data.data)?.let(ret::add)
                }
            }
            is Module.JingXuan -> {
                // The whole module is passed, not just its data, because the builder also needs
                // the module title. A classType outside the handled values yields null, and
                // nothing is added.
                module.data?.let { data ->
                    createJingXuanViewModel(
                        module
                    )?.let(ret::add)
                }
            }
            is Module.FunctionEntrances -> { // 常用功能
                // The menu card is built only when the entrance list is non-empty. Each entrance
                // becomes one NewsMenu, in the same order as the payload.
                module.data?.let { data ->
                    data.entrance?.takeIf {
                        it.isNotEmpty()
                    }?.let {
                        FunctionMenuViewModel().apply {
                            module.data?.entrance?.let {
                                it.forEach { entrance: Entrance ->
                                    val menu = NewsMenu()
                                    // A missing newsType becomes -1 in IsAtlas, so an entrance
                                    // without a type is still added as a menu.
                                    menu.IsAtlas = entrance.newsType?.toInt() ?: -1
                                    menu.Url = entrance.url
                                    menu.Title = entrance.title
                                    menu.pic = entrance.imgUrl
                                    menu.ClassID = entrance.classId
                                    menu.ID = entrance.newsId

                                    this.data.add(menu)
                                }
                            }
                            // type defaults to the string "0" when the payload carries none.
                            type = module.data?.type ?: "0"
                        }?.let(ret::add)
                    }
                }
            }
            is Module.DuanShiPin -> {
                // The short-video card needs a non-empty data list. Each DuanShiPinData is copied
                // into a Witness flagged isFromNewsList, so there are as many witnesses as input
                // entries.
                module.data?.data?.takeIf {
                    it.isNotEmpty()
                }?.let {
                    DuanShiPinViewModel().apply {
                        content = module.content
                        id = module.id
                        // moreUrl comes from the payload's scheme, while content, id and title
                        // come from the module itself.
                        moreUrl = module.data!!.scheme
                        title = module.title
                        module.data!!.data?.let {
                            it.forEach { data: DuanShiPinData ->
                                val item: Witness = Witness()
                                item.id = data.id
                                item.addtime = data.addTime
                                item.avator = data.avator
                                item.title = data.title
                                item.picture = data.picture
                                item.classid = data.classId
                                item.classname = data.className
                                item.comment = data.comment
                                item.content = data.content
                                item.isFromNewsList = true
                                item.is_vip = data.isVip
                                item.is_jing = data.isJing
                                item.url = data.url
                                item.userid = data.userId
                                item.username = data.userName
                                item.upvote = data.upvote
                                // A missing publishTime or duration defaults to 0 instead of
                                // staying unset.
                                item.PublishTime = data.publishTime?.toLong() ?: 0
                                item.video = data.video
                                item.is_top = data.isTop
                                item.class_ids = data.classIds
                                item.order = data.order
                                item.duration = data.duration?.toInt() ?: 0
                                // show_video_title is read from the module payload, not the entry,
                                // so every witness in the card gets the same value.
                                item.show_video_title = module.data!!.show_video_title

                                witnesses.add(item)
                            }
                        }
                    }?.let(ret::add)
                }
            }

            is Module.XinHuNanHaoRecommend -> {
                // The list must be non-empty, but it is then passed through filterNotNull, so a
                // list of only null entries still produces a card with no accounts.
                module.data?.data?.takeIf {
                    it.isNotEmpty()
                }?.let {
                    XinHuNanHaoRecommendViewModel().apply {
                        schemeValue = module.data!!.scheme
                        title = module.title
                        // data here is the view model's own list. Each non-null recommended
                        // account is appended with its id, name, avatar and description, in
                        // payload order.
                        data.apply {
                            module.data!!.data?.filterNotNull()?.let {
                                it.forEach { item: XinHuNanHaoRecommendItem ->
                                    var newItem = XinHuNanHaoRecommendItemViewModel().apply {
                                        account_id = item.accountId
                                        account_name = item.accountName
                                        avatar = item.avatar
                                        describe = item.describe
                                    }
                                    add(newItem)
                                }
                            }
                        }
                    }?.let(ret::add)
                }
            }

            is Module.JinRiLaPing -> {
                // Built only for a non-empty list. Each entry becomes one JinRiLaPingItemModel in
                // order, and the card is added even if every related news model comes out null.
                module.data?.data?.takeIf {
                    it.isNotEmpty()
                }?.let {
                    JinRiLaPingComposableModel().apply {
                        title = module.title
                        id = module.id
                        content = module.content
                        module.data!!.data?.let {
                            it.forEach { item: Module.JinRiLaPingItemData ->
                                val newItem = JinRiLaPingItemModel().apply {
                                    setAvatar(item.avatar)
                                    setContent(item.Content)
                                    // The card reads these slots as JinRiLaPingModelV2 fills them: the
                                    // reviewer in source, their user id in time, the score in
                                    // commentCount and the news id in subtitle.
                                    source = item.UserName
                                    time = item.UserID
                                    commentCount = item.score
                                    subtitle = item.NewsID
                                    pictureUrl = item.images

                                    // relatedModel exists only when the entry carries a news item
                                    // and createViewModel returns non-null. Its router is then
                                    // rebuilt from that same news item, as in the News branch.
                                    item.data?.let { news ->
                                        relatedModel = XhnRmtNewsListConverterUtil.createViewModel(
                                            news,
                                            classId,
                                            needBookMark = needBookMark
                                        )?.apply {
                                            router = XhnRmtNewsListConverterUtil.createBaseRouter(
                                                news
                                            )
                                        }
                                    }
                                }
                                items.add(newItem)
                            }
                        }
                    }.let(ret::add)
                }
            }

            is Module.CutdownTimerModule -> {
                // The countdown card is always added, even when module.data is null. In that case
                // remainingTime, the picture and summary are written as null and the router is
                // left as the view model had it.
                CutdownTimerComposableModel().apply {
                    title = module.title
                    subtitle = module.content
                    id = module.id
                    remainingTime = module.data?.end_time
                    setPicture_url(module.data?.picture_url)
                    summary = module.data?.news_title
                    // The router points at the nested news item and is set only when that item
                    // exists. The !! calls repeat the check the enclosing let has just made.
                    module.data?.data?.let {
                        router =
                            XhnRmtNewsListConverterUtil.createBaseRouter(
                                module.data!!.data!!
                            )
                    }
                }.let(ret::add)
            }

            is Module.ServiceModule -> {
                // The service card is always added, even with a null or empty payload. Its items
                // are filled only when the payload list is non-empty.
                ServiceComposableModel().apply {
                    title = module.title
                    id = module.id
                    module.data?.takeIf { it.isNotEmpty() }?.let {
                        // each service item records its position in the list
                        module.data?.forEachIndexed { position, serviceData ->
                            ServiceItem().apply {
                                icon = serviceData.img_url
                                id = serviceData.id
                                index = position
                                name = serviceData.title
                                // Each service item collects one router per attached news entry,
                                // in order. createBaseRouter must return non-null for each entry,
                                // because the !! throws otherwise.
                                serviceData.news_data?.takeIf { it.isNotEmpty() }?.let {
                                    it.forEach {
                                        val router = XhnRmtNewsListConverterUtil.createBaseRouter(it)
                                        routers.add(router!!)
                                    }
                                }
                            }.let { items.add(it) }
                        }
                    }
                }.let(ret::add)
            }

            is Module.AiBroadcastModule -> {
                // The AI broadcast card is always added and splits its payload across five lists:
                // hour goes to items, morning to audioItems, evening to musicItems, hot to
                // broadcastItems and recommend to extraItems. A missing or empty source list
                // leaves the matching target untouched.
                AiBroadcastComposableModel().apply {
                    title = module.title
                    id = module.id

                    module.data?.apply {

                        hour?.takeIf { it.isNotEmpty() }?.let {
                            hour?.forEach { item: XhnRmtNewsItem ->
                                AiBroadcastItem().apply {
                                    // Hour entries keep the news tid and a router but get no
                                    // cover.
                                    tid = item.tid
                                    title = item.title
                                    newsRouter = XhnRmtNewsListConverterUtil.createBaseRouter(item)
                                }.let { items.add(it) }
                            }
                        }

                        morning?.takeIf { it.isNotEmpty() }?.let {
                            morning?.forEach { item: Module.AiBroadcastItemData ->
                                AiBroadcastItem().apply {
                                    title = item.title
                                    // Morning and evening entries carry an audio URL and a cover
                                    // and get no router, unlike the three news-backed lists.
                                    audioUrl = item.audioUrl
                                    cover = item.pic
                                }.let { audioItems.add(it) }
                            }
                        }

                        evening?.takeIf { it.isNotEmpty() }?.let {
                            evening?.forEach { item: Module.AiBroadcastItemData ->
                                AiBroadcastItem().apply {
                                    title = item.title
                                    audioUrl = item.audioUrl
                                    cover = item.pic
                                }.let { musicItems.add(it) }
                            }
                        }

                        hot?.takeIf { it.isNotEmpty() }?.let {
                            hot?.forEach { item: XhnRmtNewsItem ->
                                AiBroadcastItem().apply {
                                    // Hot and recommend entries use the news picture as cover and
                                    // carry a router but no tid.
                                    title = item.title
                                    cover = item.pictureUrl
                                    newsRouter = XhnRmtNewsListConverterUtil.createBaseRouter(item)
                                }.let { broadcastItems.add(it) }
                            }
                        }

                        recommend?.takeIf { it.isNotEmpty() }?.let {
                            recommend?.forEach { item: XhnRmtNewsItem ->
                                AiBroadcastItem().apply {
                                    title = item.title
                                    cover = item.pictureUrl
                                    newsRouter = XhnRmtNewsListConverterUtil.createBaseRouter(item)
                                }.let { extraItems.add(it) }
                            }
                        }
                    }
                }.let(ret::add)
            }
            is Module.XiangWenModule -> {
                // Always added. Items come from list and routers come from data, so the two
                // collections are filled independently and need not match in length.
                XiangwenComposeModel().apply {
                    title = module.title
                    id = module.id

                    module.data?.apply {
                        schemeUrl = scheme

                        list?.takeIf { it.isNotEmpty() }?.let {
                            list?.forEach { item: Module.XiangWenListData ->
                                XiangWenItemListData().apply {
                                    // An entry without img_url adds no picture, so pictureList may
                                    // stay empty. pictureList must already be non-null on a new
                                    // XiangWenItemListData for the !! to pass.
                                    item.img_url?.let { pictureList!!.add(it) }
                                    link = item.more
                                    title = item.title
                                    type = item.type
                                }.let { items.add(it) }
                            }
                        }
                        data?.takeIf { it.isNotEmpty() }?.let {
                            data?.forEach { item: XhnRmtNewsItem ->
                                val router = XhnRmtNewsListConverterUtil.createBaseRouter(
                                    item
                                )
                                // Each router must be non-null; a null from createBaseRouter
                                // throws at the !! and ends the whole conversion.
                                routers.add(router!!)
                            }
                        }
                    }
                }.let(ret::add)
            }
            is Module.MorningModule -> {
                // Always added. url is set only when module.data exists, and summary, although set
                // inside that block, is taken from the module's content rather than the payload.
                MorningViewModel().apply {
                    title = module.title
                    id = module.id

                    module.data?.apply {
                        url = scheme
                        summary = module.content

                        data?.takeIf { it.isNotEmpty() }?.let {
                            data?.forEach { item: Module.MorningListData ->
                                MorningViewModel.MorningItemViewModel().apply {
                                    title = item.title
                                    content = item.content
                                    pic = item.pic
                                    url = item.url
                                    type = item.type
                                }.let { items.add(it) }
                            }
                        }
                    }
                }.let(ret::add)
            }
            is Module.GovDeptPublishModule -> {
                // Always added. link comes from the payload scheme, and each department entry gets
                // its title, its icon and one router per attached news item.
                GovDeptPublishViewModel().apply {
                    title = module.title
                    id = module.id

                    module.data?.apply {
                        link = scheme

                        data?.takeIf { it.isNotEmpty() }?.let {
                            data?.forEach { item: Module.GovDeptPublishListData ->
                                GovDeptPublishViewModel.GovDeptPublishItemViewModel().apply {
                                    title = item.title
                                    icon = item.img_url
                                    item.news_data?.takeIf { it.isNotEmpty() }?.let {
                                        // The lambda parameter shadows the outer department item,
                                        // so each router is built from the news entry, not the
                                        // department entry.
                                        item.news_data?.forEach { item: XhnRmtNewsItem ->
                                            val router =
                                                XhnRmtNewsListConverterUtil.createBaseRouter(
                                                    item
                                                )
                                            data.add(router!!)
                                        }
                                    }

                                }.let { items.add(it) }
                            }
                        }
                    }
                }.let(ret::add)
            }
            is Module.ReporterAskComponentModule -> {
                // The title prefers the module title, then the payload title, then an empty
                // string. The phone and help fields fall back to empty strings when the payload is
                // missing.
                ReporterAskComponentViewModel().apply {
                    title = module.title ?: module.data?.title ?: ""
                    hotlinePhone = module.data?.phone ?: ""
                    questionHelpText = module.data?.jump_text ?: ""
                    questionHelpUrl = module.data?.jump_url ?: ""
                    // entrances and reporters are replaced only by non-empty lists, so an empty
                    // payload list keeps whatever values the view model starts with.
                    module.data?.entrances?.takeIf { it.isNotEmpty() }?.let { entrances = it }
                    module.data?.data?.takeIf { it.isNotEmpty() }?.let { reporters = it }

                }.let(ret::add)
            }
            is Module.XiangWenComponentModuleV32 -> {
                // maxCount and cursor are copied from show_num and ts_from. complaints and
                // relatedComplaints are assigned only for non-empty lists and keep their initial
                // values otherwise.
                XiangWenComponentViewModelV32().apply {
                    title = module.title

                    module.data?.let { v32LayoutData ->
                        maxCount = v32LayoutData.show_num
                        cursor = v32LayoutData.ts_from
                        v32LayoutData.ts_list?.let {
                            if (it.isNotEmpty()) {
                                complaints = it
                            }
                        }
                        v32LayoutData.feedback_list?.let {
                            if (it.isNotEmpty()) {
                                relatedComplaints = it
                            }
                        }
                    }
                }.let(ret::add)
            }
            is Module.XiangWenComponentModuleV33 -> {
                // V33 also sets id and maps ts_type to token. The related list is replaced only
                // when it is non-empty.
                XiangWenComponentViewModelV33().apply {
                    title = module.title
                    id = module.id

                    module.data?.apply {
                        cursor = ts_from
                        token = ts_type
                        data?.takeIf { it.isNotEmpty() }?.let {
                            relatedComplaints = it
                        }
                    }
                }.let(ret::add)
            }
            else -> {
            }
        }
        // ret is still empty here for a null module, an unmatched subtype, or a module whose
        // payload checks failed.
        return ret
    }

    /**
     * Chooses the card layout from data.classType: "1" builds JingXuanViewModel, "2"
     * JingXuanSmallViewModel and "5" JingXuanVerticalViewModel; any other value, or null data,
     * gives null. All three use the same per-entry mapping into JingXuanItemViewModel. They differ
     * in the extra card flags they read and in whether the item's collection fields are set before
     * or after the nested baseViewModel is built.
     */
    private fun createJingXuanViewModel(
        item: Module.JingXuan
    ): BaseViewModel? {
        return item.data?.let { data ->
            if ("1" == data.classType) {
                JingXuanViewModel().apply {

                    // The title is appended to the existing title builder and also stored as an
                    // AnnotatedString for Compose. groupId is serialised to JSON with Moshi.
                    title.append(item.title)
                    composeTitle = buildAnnotatedString {
                        append(item.title)
                    }
                    groupIdsJson = MoshiUtils.toJson(data.groupId)
                    scheme = data.scheme


                    jingXuanItems = arrayListOf<JingXuanViewModel.JingXuanItemViewModel>().apply {
                        item.data?.data?.let { list ->
                            list.forEach { itemData ->
                                val itemViewModel =
                                    JingXuanViewModel.JingXuanItemViewModel().apply {
                                        // Each entry must have a tid. A null tid throws, and the
                                        // exception propagates out of convertModule and
                                        // convertPageBean.
                                        newsId = itemData.tid!!
                                        // The shown title is a tag-prefixed text built from the
                                        // tag name, the tag colours and the keyword; the plain
                                        // title is kept separately in titleString.
                                        title = TagUtil.createTagText(
                                            itemData.titleTag?.tagName,
                                            itemData.title,
                                            itemData.titleTag?.tagFontColor,
                                            itemData.titleTag?.tagBackgroundColor,
                                            itemData.keyword
                                        )
                                        // This call gets an empty keyword and size 9, while
                                        // createTagText above gets the entry's keyword.
                                        TagUtil.bindTagToViewModel(
                                            this,
                                            itemData.titleTag?.tagName,
                                            itemData.titleTag?.tagFontColor,
                                            itemData.titleTag?.tagBackgroundColor,
                                            9,
                                            itemData.title,
                                            ""
                                        )
                                        // showVideoTitle comes from the card payload, so it is the
                                        // same for every item: true only when the value is exactly
                                        // 1, and false for 0 or null.
                                        showVideoTitle = item.data!!.showVideoTitle == 1
                                        titleString = itemData.title

                                        titleTag = itemData.titleTag

                                        classId = itemData.classId.toString()
                                        class_name = itemData.className ?: ""
                                        pictureUrl = itemData.pictureUrl ?: ""
                                        url = itemData.url ?: ""
                                        // A missing newsType is parsed as "0".
                                        newsType = NewsType.fromString(itemData.newsType ?: "0")

                                        router = XhnRmtNewsListConverterUtil.createBaseRouter(
                                            itemData
                                        )
                                        // These three fields are set before baseViewModel is
                                        // built, so the CollectionData below gets the entry's own
                                        // collection values.
                                        collection_id = itemData.collection_id
                                        collection_url = itemData.collection_url
                                        collection_title = itemData.collection_title
                                        // baseViewModel is built only when classId is non-null;
                                        // an item without a classId leaves it null and skips the
                                        // nested router setup below.
                                        baseViewModel = itemData.classId?.let {
                                            XhnRmtNewsListConverterUtil.createViewModel(
                                                itemData,
                                                it,
                                                false,
                                                CollectionData(
                                                    collection_id,
                                                    collection_title,
                                                    collection_url
                                                )
                                            )
                                        }
                                        // baseViewModel's router is replaced with a fresh router
                                        // from the same entry and given the collection fields.
                                        // When baseViewModel is null, these safe calls do nothing.
                                        baseViewModel?.router = XhnRmtNewsListConverterUtil.createBaseRouter(
                                            itemData
                                        )
                                        baseViewModel?.router?.collectionId = itemData.collection_id
                                        baseViewModel?.router?.collectionTitle = itemData.collection_title
                                        baseViewModel?.router?.collectionUrl = itemData.collection_url

                                        // The item's own router, built above, gets the same
                                        // collection fields, so both routers carry the same
                                        // collection data.
                                        this.router.collectionId = itemData.collection_id
                                        this.router.collectionUrl = itemData.collection_url
                                        this.router.collectionTitle = itemData.collection_title
                                    }
                                add(itemViewModel as JingXuanViewModel.JingXuanItemViewModel)
                            }
                        }
                    }
                }
            } else if ("2" == item.data?.classType) {
                // The small card adds showNum and isAutoScroll, each true only for the value 1;
                // for example, autoScroll 0 gives isAutoScroll false.
                JingXuanSmallViewModel().apply {
                    title.append(item.title)
                    composeTitle = buildAnnotatedString {
                        append(item.title)
                    }
                    groupIdsJson = MoshiUtils.toJson(data.groupId)
                    scheme = data.scheme
                    showNum = data.showNum == 1
                    isAutoScroll = data.autoScroll == 1
                    jingXuanItems = arrayListOf<JingXuanViewModel.JingXuanItemViewModel>().apply {
                        item.data?.data?.let { list ->
                            list.forEach { itemData ->
                                val itemViewModel =
                                    JingXuanViewModel.JingXuanItemViewModel().apply {
                                        // The same tid requirement as in the first layout: a null
                                        // tid throws.
                                        newsId = itemData.tid!!
                                        title = TagUtil.createTagText(
                                            itemData.titleTag?.tagName,
                                            itemData.title,
                                            itemData.titleTag?.tagFontColor,
                                            itemData.titleTag?.tagBackgroundColor,
                                            itemData.keyword
                                        )
                                        // keyword is omitted here, so bindTagToViewModel falls
                                        // back to its default value for that parameter.
                                        TagUtil.bindTagToViewModel(
                                            this,
                                            tagText = itemData.titleTag?.tagName,
                                            textColor = itemData.titleTag?.tagFontColor,
                                            backgroundColors = itemData.titleTag?.tagBackgroundColor,
                                            size = 9,
                                            title = itemData.title
                                        )
                                        titleString = itemData.title
                                        titleTag = itemData.titleTag
                                        showVideoTitle = item.data!!.showVideoTitle == 1
                                        classId = itemData.classId.toString()
                                        class_name = itemData.className ?: ""
                                        pictureUrl = itemData.pictureUrl ?: ""
                                        url = itemData.url ?: ""
                                        newsType = NewsType.fromString(itemData.newsType ?: "0")
                                        // Only this layout copies video onto the item view model.
                                        video = itemData.video

                                        router = XhnRmtNewsListConverterUtil.createBaseRouter(
                                            itemData
                                        )
                                        // In this branch the collection fields of the item view
                                        // model have not been set from itemData before this call.
                                        // The CollectionData is built from whatever values the new
                                        // item view model already holds, and the fields are set
                                        // explicitly on baseViewModel afterwards.
                                        baseViewModel = itemData.classId?.let {
                                            XhnRmtNewsListConverterUtil.createViewModel(
                                                itemData, it, false,
                                                CollectionData(
                                                    collectionId =
                                                    collection_id,
                                                    collectionTitle = collection_title,
                                                    collectionUrl = collection_url
                                                )
                                            )
                                        }
                                        // Here the collection fields are written onto
                                        // baseViewModel itself, and then again onto its replaced
                                        // router.
                                        baseViewModel?.collection_id = itemData.collection_id
                                        baseViewModel?.collection_title = itemData.collection_title
                                        baseViewModel?.collection_url = itemData.collection_url
                                        baseViewModel?.router =
                                            XhnRmtNewsListConverterUtil.createBaseRouter(itemData)
                                        baseViewModel?.router?.apply {
                                            collectionId = itemData.collection_id
                                            collectionTitle = itemData.collection_title
                                            collectionUrl = itemData.collection_url
                                        }
                                        router.apply {
                                            collectionId = itemData.collection_id
                                            collectionUrl = itemData.collection_url
                                            collectionTitle = itemData.collection_title
                                        }

                                    }
                                add(itemViewModel as JingXuanViewModel.JingXuanItemViewModel)
                            }
                        }
                    }
                }
            } else if ("5" == item.data?.classType) {
                // The vertical card adds scaleMode, which defaults to "1" when the payload lacks
                // it. Each item also gets supportNumber, which defaults to empty.
                JingXuanVerticalViewModel().apply {
                    title.append(item.title)
                    composeTitle = buildAnnotatedString {
                        append(item.title)
                    }
                    groupIdsJson = MoshiUtils.toJson(data.groupId)
                    scheme = data.scheme
                    scaleMode = item.data?.scale_mode ?: "1"
                    jingXuanItems = arrayListOf<JingXuanViewModel.JingXuanItemViewModel>().apply {
                        item.data?.data?.let { list ->
                            list.forEach { itemData ->
                                val itemViewModel =
                                    JingXuanViewModel.JingXuanItemViewModel().apply {
                                        newsId = itemData.tid!!
                                        title = TagUtil.createTagText(
                                            itemData.titleTag?.tagName,
                                            itemData.title,
                                            itemData.titleTag?.tagFontColor,
                                            itemData.titleTag?.tagBackgroundColor,
                                            itemData.keyword
                                        )
                                        TagUtil.bindTagToViewModel(
                                            this,
                                            tagText = itemData.titleTag?.tagName,
                                            textColor = itemData.titleTag?.tagFontColor,
                                            backgroundColors = itemData.titleTag?.tagBackgroundColor,
                                            size = 9,
                                            title = itemData.title,
                                            keyword = ""
                                        )
                                        titleString = itemData.title
                                        titleTag = itemData.titleTag
                                        showVideoTitle = item.data!!.showVideoTitle == 1
                                        classId = itemData.classId.toString()
                                        class_name = itemData.className ?: ""
                                        pictureUrl = itemData.pictureUrl ?: ""
                                        url = itemData.url ?: ""
                                        supportNumber = itemData.supportNumber ?: ""
                                        newsType = NewsType.fromString(itemData.newsType ?: "0")
                                        router = XhnRmtNewsListConverterUtil.createBaseRouter(
                                            itemData
                                        )
                                        // As in the small card, the CollectionData is built before
                                        // the item's collection fields are assigned. The values
                                        // are written onto baseViewModel and both routers below.
                                        baseViewModel = itemData.classId?.let {
                                            XhnRmtNewsListConverterUtil.createViewModel(
                                                itemData, it, false,
                                                CollectionData(
                                                    collectionId =
                                                    collection_id,
                                                    collectionTitle = collection_title,
                                                    collectionUrl = collection_url
                                                )
                                            )
                                        }
                                        baseViewModel?.collection_title = itemData.collection_title
                                        baseViewModel?.collection_url = itemData.collection_url
                                        baseViewModel?.router =
                                            XhnRmtNewsListConverterUtil.createBaseRouter(itemData)
                                        baseViewModel?.router?.apply {
                                            collectionId = itemData.collection_id
                                            collectionTitle = itemData.collection_title
                                            collectionUrl = itemData.collection_url
                                        }
                                        router.apply {
                                            collectionId = itemData.collection_id
                                            collectionUrl = itemData.collection_url
                                            collectionTitle = itemData.collection_title
                                        }
                                        // collection_id is written after both routers rather than
                                        // with the other two fields; in the end baseViewModel
                                        // holds all three collection fields from the entry.
                                        baseViewModel?.collection_id = itemData.collection_id
                                    }
                                add(itemViewModel as JingXuanViewModel.JingXuanItemViewModel)
                            }
                        }
                    }
                }
            } else {
                // Any other classType, for example "3", gives no card, and convertModule adds
                // nothing.
                null
            }
        }
    }

    /**
     * Builds the editor banner from a news list. Null or empty input returns null, null entries
     * are skipped, and each remaining entry becomes one EditorBannerItemViewModel in order.
     */
    fun createEditorViewModel(data: List<XhnRmtNewsItem?>?): EditorViewModel? =
        data?.takeIf { it.isNotEmpty() }?.let {
            EditorViewModel().apply {
                // A fresh BaseRouter is created so that tids can be accumulated on it as items are
                // added.
                router = BaseRouter()
                it.forEach {
                    it?.let { item ->
                        val itemViewModel = EditorBannerItemViewModel().apply {
                            titleText = TagUtil.createTagText(
                                item.titleTag?.tagName,
                                item.title,
                                item.titleTag?.tagFontColor,
                                item.titleTag?.tagBackgroundColor
                            )
                            // The same picture URL fills both ypic and imageUrl.
                            ypic = item.pictureUrl
                            imageUrl = item.pictureUrl
                            newsId = item.tid
                            source = item.className
                            editorText = item.editorText?.toString()
                            router = XhnRmtNewsListConverterUtil.createBaseRouter(item)
                            // The whole news item is serialised with Gson and kept on the banner
                            // item as newsListString.
                            newsListString = GsonUtils.toJson(item)
                        }
                        items.add(itemViewModel)
                        // Each item appends ';' and its tid, so entries with tids 7 and 9 extend
                        // the router's starting tids by ";7;9", in the same order as items.
                        router.apply { tids = this.tids + ";" + item.tid }
                    }
                }
            }
        }

    /**
     * Returns the card only when data.data is non-null and non-empty; otherwise the run block
     * evaluates to null. The image and link URLs are copied only when non-empty (TextUtils.isEmpty
     * treats null and "" alike). Entries are mapped in order, and the card router accumulates ';'
     * plus tid for each one, as in createEditorViewModel.
     */
    private fun createGcdtViewModel(data: HeXinYaoWenData): GcdtViewModel? {
        return GcdtViewModel().run {
            router = BaseRouter()
            data.data?.let {
                if (it.isNotEmpty()) {
                    if (!TextUtils.isEmpty(data.imgUrl)) {
                        imgUrl = data.imgUrl
                    }
                    if (!TextUtils.isEmpty(data.url)) {
                        url = data.url
                    }
                    mutableListOf<GcdtItemViewModel>().let { list ->
                        it.forEach {
                            val item =
                                GcdtItemViewModel().apply {
                                    title = it.title
                                    router = XhnRmtNewsListConverterUtil.createBaseRouter(it)
                                    newsListString = GsonUtils.toJson(it)
                                }
                            list.add(item)
                            router?.apply {
                                tids = tids + ";" + it.tid
                            }
                        }
                        // items is cleared before the new list is added, so it ends up holding
                        // exactly this payload's entries.
                        items.clear()
                        items.addAll(list)
                    }
                    // Returning this makes the configured view model the result of run; null makes
                    // convertModule skip the card.
                    if (items.isNotEmpty()) {
                        this
                    } else {
                        null
                    }
                } else {
                    null
                }
            }
        }
    }

    /**
     * Same steps as createGcdtViewModel, producing a BenReBangViewModel whose items are also
     * GcdtItemViewModel instances and whose router is accessed without a safe call.
     */
    private fun createBenReBangViewModel(data: HeXinYaoWenData): BenReBangViewModel? {
        return BenReBangViewModel().run {
            router = BaseRouter()
            data.data?.let {
                if (it.isNotEmpty()) {
                    if (!TextUtils.isEmpty(data.imgUrl)) {
                        imgUrl = data.imgUrl
                    }
                    if (!TextUtils.isEmpty(data.url)) {
                        url = data.url
                    }
                    mutableListOf<GcdtItemViewModel>().let { list ->
                        it.forEach {
                            val item =
                                GcdtItemViewModel().apply {
                                    title = it.title
                                    router = XhnRmtNewsListConverterUtil.createBaseRouter(it)
                                    newsListString = GsonUtils.toJson(it)
                                }
                            list.add(item)
                            router.apply {
                                tids = tids + ";" + it.tid
                            }
                        }
                        items.clear()
                        items.addAll(list)
                    }
                    if (items.isNotEmpty()) {
                        this
                    } else {
                        null
                    }
                } else {
                    null
                }
            }
        }
    }

    /**
     * Builds a list card of the given type: id becomes cardName and title becomes the shown title.
     * Null entries are skipped, and each remaining entry becomes a ListcardItemViewModel carrying
     * the card type, a tagged title, a router and the entry's JSON.
     */
    private fun createListCardViewModel(
        id: String?,
        data: ListCardData,
        type: Int,
        title: String
    ): BaseViewModel {
        return ListcardViewModel().apply {

            this.title = title
            listType = type
            cardName = id
            // The city extras below sit inside this block, so a city card with a null or empty
            // list gets no city name and no hint text.
            data.data?.takeIf { it.isNotEmpty() }?.let {
                it.forEach { item ->

                    item?.let {
                        val itemViewModel = ListcardItemViewModel().apply {
                            // position is the index in the original list, counting skipped nulls.
                            // With the list [a, null, b], entry b gets position 2.
                            position = data.data!!.indexOf(it)
                            channelType = type
                            this.title = TagUtil.createTagText(
                                it.titleTag?.tagName,
                                it.title,
                                it.titleTag?.tagFontColor,
                                it.titleTag?.tagBackgroundColor
                            )
                            router = XhnRmtNewsListConverterUtil.createBaseRouter(it)
                            newsListString = GsonUtils.toJson(it)
                        }
                        cardItems.add(itemViewModel)
                    }
                }
                // Only the city card (passed in from the CityListCard branch) gets a city name, an
                // id override and the hint text; the 24-hour card keeps just the title and items.
                if (News_list.TYPE_CITY_RECOMMEND == this@apply.listType) {
                    // The city comes from the current value of the city-column live data. A null
                    // value or an empty city falls back to a fixed city literal.
                    cityName = ChangeCityColumnLiveData.getInstance().value?.city
                    if (TextUtils.isEmpty(cityName)) {
                        cityName = "长沙"
                    }
                    // cardName was already set from id when the card was created; here it is
                    // reassigned only when id is non-empty.
                    if (!TextUtils.isEmpty(id)) {
                        cardName = id
                    }
                    hintText.setValue("附近的人都在看")
                }
            }
        }
    }
}
