/*
 * Loads one topic (zhuanti) from a cloud API and delivers it to a listener as a single Zhuanti
 * record. fetchData sends the topic id and the current page to getZhuanti, and a successful
 * response goes through onResult into convert. convert copies the top-level fields and stores the
 * tag and data blocks as JSON strings. parseData then decodes those strings into tag lists of news
 * items and into banner lists. fillNewsItem and toNewsList copy BaseNewsItem fields into News_list
 * rows, recursing into nested data, and the loaded flag controls whether onFailure reports errors.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti.model

import android.annotation.SuppressLint
import android.text.TextUtils

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.composebase.utils.GsonUtils
import cn.com.elrotor.mobile.common.db.tables.News_list
import cn.com.elrotor.mobile.common.db.tables.Zhuanti
import cn.com.elrotor.mobile.common.db.tables.Zhuanti_banner
import cn.com.elrotor.mobile.common.db.tables.Zhuanti_data
import cn.com.elrotor.mobile.common.db.tables.Zhuanti_tag
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi
import cn.com.elrotor.mobile.xhnnews.api.xhnrmt.XhnRmtKotlinApiInterface
import cn.com.elrotor.mobile.xhnnews.zhuanti.bean.BaseNewsItem
import cn.com.elrotor.mobile.xhnnews.zhuanti.bean.XhnCloudZhuanti
import cn.com.elrotor.mobile.xhnnews.zhuanti.bean.XhnCloudZhuantiData
import cn.com.elrotor.mobile.xhnnews.zhuanti.bean.Xhn_Zhuanti_banner
import cn.com.elrotor.mobile.xhnnews.zhuanti.bean.xhnrmt.XhnRmtZhuantiTag

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * Keeps the listener and the topic id it is given; the id is sent as classid on every request.
 */
class ZhuantiCloudModel(iBaseModelListener: IBaseModelListener<List<Zhuanti>>, id: String) :
    MvvmBaseModel<XhnCloudZhuanti, List<Zhuanti>>(
        false, null, iBaseModelListener = iBaseModelListener
    ) {

    private val listener25: IBaseModelListener<List<Zhuanti>> = iBaseModelListener
    private val zhuantiId: String = id
    /**
     * Starts false; only onResult with isFirstPage true, or setLoaded, changes it.
     */
    private var loaded: Boolean = false

    override fun onFailure(e: ResponseThrowable) {
        // Errors are only reported while nothing has been loaded yet
        if (!loaded) {
            postError(e.message)
        }
    }

    /**
     * Each copied field stays null when the response has no data block; the zhuantiId parameter is
     * not read here.
     */
    fun convert(xhnCloudZhuanti: XhnCloudZhuanti, zhuantiId: String): Zhuanti {
        val zhuanti = Zhuanti()
        zhuanti.setDescriptions(xhnCloudZhuanti.data?.descriptions)
        zhuanti.setId(xhnCloudZhuanti.data?.id)
        zhuanti.setPicurl(xhnCloudZhuanti.data?.picurl)
        zhuanti.setTitle(xhnCloudZhuanti.data?.title)
        zhuanti.setUrl(xhnCloudZhuanti.data?.url)
        zhuanti.setShare_img(xhnCloudZhuanti.data?.shareImg)
        if (xhnCloudZhuanti.data?.tag != null) {
            val gson = Gson()
            // Tags are kept on the record as a JSON string, not as objects.
            val listType: Type = object : TypeToken<List<XhnRmtZhuantiTag>?>() {}.type
            zhuanti.setTag(gson.toJson(xhnCloudZhuanti.data?.tag, listType)) // 转
        }
        if (xhnCloudZhuanti.data?.data != null) {
            val gson = Gson()
            // The data is written with the same element type that parseData reads it back with, so
            // the two TypeTokens must stay in step.
            val listType: Type = object : TypeToken<List<XhnCloudZhuantiData?>?>() {}.type
            zhuanti.setData(gson.toJson(xhnCloudZhuanti.data?.data, listType)) // 转
        }
        // Left unset when the response has no data block, like the lines above.
        xhnCloudZhuanti.data?.let { zhuanti.setLanmustyle(it.lanmustyle) }
        // A null headType leaves the default in place.
        xhnCloudZhuanti.data?.headType?.let { zhuanti.setHeadType(it) }
        // Video is stored only when headType is 1; any other head type drops it even when a video
        // is present.
        if (xhnCloudZhuanti.data?.video != null) {
            if (xhnCloudZhuanti.data != null && xhnCloudZhuanti.data!!.headType == 1
            ) zhuanti.setVideo(if (xhnCloudZhuanti.data != null) GsonUtils.toJson(xhnCloudZhuanti.data!!.video) else null)
        }
        // parseData decodes the data JSON written just above, so it must run after setData; its
        // banner branch only acts if the record already carries a banner string, and convert
        // itself sets none.
        parseData(zhuanti)
        return zhuanti
    }

    fun getLoaded(): Boolean {
        return loaded
    }

    /**
     * Copies base into item and returns the same item. Both are force-unwrapped, so neither may be
     * null. The method is synchronized and re-enters through toNewsList when base has nested data.
     */
    @Synchronized
    fun <T : News_list?> fillNewsItem(
        item: T,
        base: BaseNewsItem?,
        ColId_: String?,
        useDid: Boolean
    ): T? {
        if (!TextUtils.isEmpty(ColId_)) {
            item!!.ColId = ColId_
        }
        // The id source depends on the channel. On channel nine, DID is used when useDid is set
        // and DID is non-empty, otherwise ID; elsewhere TId is used. For example, useDid true with
        // an empty DID falls back to getID().
        if (ComposeBaseApplication.isChannelNine) {
            if (useDid) {
                if (!TextUtils.isEmpty(base!!.getDID())) {
                    item!!.newsID = base.getDID()
                } else {
                    item!!.newsID = base.getID()
                }
            } else {
                item!!.newsID = base!!.getID()
            }
        } else {
            item!!.newsID = base!!.getTId()
        }
        // A missing id becomes an empty string, so the item always leaves with a non-null newsID.
        if (item.newsID == null) {
            item.newsID = ""
        }
        item.isreply = base.getIsreply()
        item.issupport = base.getIssupport()
        item.title = (base.getTitle())
        item.editor_text = (base.getEditor_text())
        item.ClassID = (base.getClassID())
        item.setClassCn(base.getClassCn())
        item.absContent = (base.getAbsContent())
        item.PublishTime = (base.getPublishTime())
        item.support = base.getSupport()
        item.ClassIcon = (base.getClassIcon())
        item.showchannelname = base.getShowchannelname()
        item.uiimg = (base.getUiimg())
        item.uitype = base.getUitype()
        item.pushtime = (base.getPushtime())
        item.zt = (base.getZt())
        item.Statusdirect = (base.getStatusdirect())
        // Parse failures are swallowed and leave IsPic as it was; off channel nine, IsPic is 1
        // exactly when getPic is non-empty.
        try {
            if (ComposeBaseApplication.isChannelNine) {
                item.IsPic = Integer.valueOf(base.isPicture())
            } else {
                item.IsPic = if ((TextUtils.isEmpty(base.getPic()))) 0 else 1
            }
        } catch (e: Exception) {
        }
        try {
            item.IsAtlas = Integer.valueOf(base.isAtlas())
        } catch (e: Exception) {
        }
        item.setUrl(base.getUrl())
        item.setShow(base.getShow())
        try {
            item.setIsBigPic(base.isBigPic())
            item.setBigPic(base.getBigPic()) // 大图
        } catch (e: Exception) {
        }
        try {
            item.flag = base.getFlag()
        } catch (e: Exception) {
        }
        // Runs after the picture, atlas, big-picture and flag fields have been filled.
        News_list.setNewsItemType(item)
        if (item.IsPic == 1) {
            if (!TextUtils.isEmpty(base.getYpic())) {
                item.ypic = base.getYpic()
            }
            // For atlas types 7, 12, 20, 21 and 98 the picture comes from ypic, otherwise from
            // pic; for example, IsAtlas 12 shows the ypic value.
            when (item.IsAtlas) {
                7, 12, 20, 21, 98 -> item.pic = (base.getYpic())
                else -> item.setPic(base.getPic())
            }
        }
        try {
            item.reply = (base.getReply())
        } catch (e: Exception) {
        }
        item.setReplynumber(base.getReplynumber())
        item.setBiaoqian(base.getBiaoqian())
        base.getTnum()?.let {
            item.tnum = it.toInt()
        }
        item.setSource(base.getSource())
        item.setFrom(base.getFrom())
        item.location = base.getLocation()
        item.checker = (base.getChecker())
        item.didForAiRefresh = (base.getDID())
        item.titleTag = base.getTitle_tag()
        item.setTitleTagColor(base.getTitle_tag_color())
        if (base.getTitle_tag_bgcolor() != null) {
            item.setTitleTagBackgroundColor(base.getTitle_tag_bgcolor())
        }
        // Nested items are converted recursively with the same column id and useDid.
        if (base.getData() != null && base.getData()!!.size > 0) {
            item.data = toNewsList(base.getData(), ColId_, useDid)
        }
        return item
    }

    /**
     * Returns an empty list, not null, for null or empty input; each element is filled into a
     * fresh News_list.
     */
    @Synchronized
    fun <T : BaseNewsItem?> toNewsList(
        base: List<T>?,
        ColId_: String?,
        useDid: Boolean
    ): List<News_list>? {
        val news_list: MutableList<News_list> = ArrayList()
        if (base != null && base.size > 0) {
            for (item in base) {
                val firstBase = News_list()
                fillNewsItem(firstBase, item, ColId_, useDid)

                // 添加数据
                news_list.add(firstBase)
            }
        }
        return news_list
    }

    /**
     * Rebuilds object lists from the JSON strings held on the Zhuanti; a null zhuanti or empty
     * strings leave it unchanged.
     */
    fun parseData(zhuanti: Zhuanti?) {
        if (zhuanti != null) {
            if (!TextUtils.isEmpty(zhuanti.getData())) {
                val gson = Gson()
                val listType: Type =
                    object : TypeToken<List<XhnCloudZhuantiData?>?>() {}.type
                val tagDatas: List<XhnCloudZhuantiData> =
                    gson.fromJson(zhuanti.getData(), listType)
                val templist: MutableList<Zhuanti_tag?> = ArrayList()
                var tagData: XhnCloudZhuantiData
                var ztTag: Zhuanti_tag
                var tempzt: MutableList<News_list?>
                var i = 0
                val size = tagDatas.size
                while (i < size) {
                    tagData = tagDatas[i]
                    ztTag = Zhuanti_tag()
                    tempzt = ArrayList<News_list?>()
                    ztTag.id = (tagData.id)
                    ztTag.listStyle = (tagData.listStyle)
                    ztTag.tag = (tagData.tag)
                    // cnt is force-unwrapped, so one tag entry without cnt throws
                    // NullPointerException and ends the whole parse.
                    ztTag.cnt = (tagData.cnt!!)
                    if (tagData.data != null) {
                        for (j in tagData.data!!.indices) {
                            // Tag items become Zhuanti_data rows that take the tag id as column
                            // id, are read with useDid true, and are marked zt 1.
                            val lm: News_list = Zhuanti_data()
                            fillNewsItem(lm, tagData.data!![j], ztTag.id, true)
                            lm.zt = (1)
                            tempzt.add(lm)
                            // Every pass assigns the same tempzt list, so a tag whose data is null
                            // or empty never has newsList assigned.
                            ztTag.newsList = (tempzt)
                        }
                    }
                    templist.add(ztTag)
                    i++
                }
                zhuanti.setTagList(templist)
            }
            if (!TextUtils.isEmpty(zhuanti.getBanner())) {
                val banners: List<Xhn_Zhuanti_banner>
                val gson = Gson()
                val listType: Type =
                    object : TypeToken<List<Xhn_Zhuanti_banner?>?>() {}.type
                banners = gson.fromJson(zhuanti.getBanner(), listType)
                val bannerList: MutableList<Zhuanti_banner?> = ArrayList()
                var banner: Xhn_Zhuanti_banner
                var zhuantiBanner: Zhuanti_banner
                var i = 0
                val size = banners.size
                while (i < size) {
                    banner = banners[i]
                    zhuantiBanner = Zhuanti_banner()
                    zhuantiBanner.ImgUrl = (banner.imgUrl)
                    zhuantiBanner.adID = (banner.adId)
                    zhuantiBanner.classid = (banner.classId)
                    zhuantiBanner.ADName = (banner.adName)
                    zhuantiBanner.LinkUrl = (banner.linkUrl)
                    zhuantiBanner.ADType = (banner.adType)
                    zhuantiBanner.zt = (banner.zt)
                    // reply is stored as text; a null reply or tag leaves the banner's own value
                    // in place.
                    banner.reply?.let {
                        zhuantiBanner.reply = it.toString()
                    }
                    banner.tag?.let {
                        zhuantiBanner.tag = it

                    }
                    bannerList.add(zhuantiBanner)

                    i++
                }
                zhuanti.setBannerList(bannerList)
            }
        }
    }

    fun setLoaded(loaded: Boolean) {
        this.loaded = loaded
    }

    /**
     * The converted topic is wrapped in a one-element list because the listener takes
     * List<Zhuanti>.
     */
    override fun onResult(home: XhnCloudZhuanti, isFirstPage: Boolean) {
        if (isFirstPage) {
            loaded = true
        }
        val list: MutableList<Zhuanti> = ArrayList()
        list.add(convert(home, zhuantiId))
        postResult(home, list, isFirstPage)
    }

    @SuppressLint("SuspiciousIndentation")
    override suspend fun fetchData() {
        // The cast needs getCommonParams to return a HashMap; any other map type throws
        // ClassCastException.
        val params = ApixhncloudApi.getCommonParams() as HashMap<String, String>
        params["classid"] = zhuantiId
        // currentPage comes from the base model.
        params["page"] = currentPage.toString()

        val kaiModel = ApixhncloudApi.instance.getService(
            XhnRmtKotlinApiInterface::class.java
        )
        // Non-success responses go straight to postError, without onFailure's loaded check, and a
        // success is passed on as a non-first page.
        when (val response = kaiModel.getZhuanti(params)) {
            is NetworkResponse.ApiError -> postError(response.body?.toString())
            is NetworkResponse.NetworkError -> postError(response.error?.message)
            is NetworkResponse.Success -> onResult(response.body, false)
            is NetworkResponse.UnknownError -> postError(response.error?.message)
        }
    }
}
