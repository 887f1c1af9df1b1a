/*
 * Keeps the local subscription column tables in the ORMLite database in step with the server's
 * column list, and turns the subscribed rows into NewsListParams for the news list. fetchData
 * picks one of two backends by ComposeBaseApplication.isChannelNine: that branch calls getMenu and
 * sends a success through onResult into syncXhnColumns over Dingyue_list_xhn, while the other
 * subscribes to dingyueList and runs syncColumns over Dingyue_list. Both sync paths rewrite rows,
 * store the version and column names in SharedPreferencesTools, post ShowNewColumnEvent when new
 * columns appear, and end by reading back the subscribed list, which is converted and handed to
 * postResult. The companion functions read, reorder and save the same two tables, so the table in
 * use always follows the same channel flag.
 */
package cn.com.elrotor.mobile.xhnnews.main.news

import android.content.Context
import android.text.TextUtils
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.composebase.newslist.basenewslist.NewsListParams
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.utils.GsonUtils
import cn.com.elrotor.mobile.common.db.NewsDBHelper
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list_base
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list_xhn
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.beans.DingyueListBean
import cn.com.elrotor.mobile.common.rxbusevent.DingyueChangeEvent
import cn.com.elrotor.mobile.common.rxbusevent.JumpColumnEvent
import cn.com.elrotor.mobile.common.rxbusevent.ShowNewColumnEvent
import cn.com.elrotor.mobile.common.services.newslist.NewsListStringType
import cn.com.elrotor.mobile.common.router.newslist.NewsListType
import cn.com.elrotor.mobile.network.environment.EnvironmentActivity
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi
import cn.com.elrotor.mobile.xhnnews.api.QxrmtApiInterface
import cn.com.elrotor.mobile.xhnnews.api.xhnrmt.XhnRmtKotlinApiInterface
import com.evnedor.wxhn.newslist.R
import com.j256.ormlite.dao.RuntimeExceptionDao
import java.sql.SQLException

/**
 * Results reach the listener through postResult, from onResult or from the RxJava observer in
 * fetchData; failures go through loadFail.
 */
class NewsSubscribeModel(iBaseModelListener: IBaseModelListener<List<NewsListParams>>) :
    MvvmBaseModel<VocBaseResponse, List<NewsListParams>>(false, null, null, listener = iBaseModelListener) {
    /**
     * A null throwable or a null message both become an empty string before loadFail is called.
     */
    override fun onError(throwable: ResponseThrowable?) {
        loadFail(throwable?.message ?: "")
    }
    companion object {
        @JvmStatic
        fun resetNewFlags() {
            // The channel flag only picks the table; both branches do the same work.
            if (ComposeBaseApplication.isChannelNine) {
                val dao: RuntimeExceptionDao<Dingyue_list_xhn, *> =
                    NewsDBHelper.getInstance(ComposeBaseApplication.instance).runtimeDao(Dingyue_list_xhn::class.java)
                val datas = dao.queryForEq("isNew", 1)
                if (datas != null) {
                    for (data in datas) {
                        data.isNew = 0
                        dao.update(data)
                    }
                }
            } else {
                val dao: RuntimeExceptionDao<Dingyue_list, *> =
                    NewsDBHelper.getInstance(ComposeBaseApplication.instance).runtimeDao(Dingyue_list::class.java)
                val datas = dao.queryForEq("isNew", 1)
                if (datas != null) {
                    for (data in datas) {
                        data.isNew = 0
                        dao.update(data)
                    }
                }
            }
        }

        /** Leaving a news of a channel offers to subscribe it (the news detail's DingyueColumnPopupWindowEvent) while it is not subscribed. */
        @JvmStatic
        fun needShowSubscribePopup(classid: String): Boolean = !SharedPreferencesTools.isSubscribed(classid)

        /**
         * Returns true only when the row exists, has flag 0 and noLogin 0, and the preferences
         * still mark its classid as subscribed; only then is the preference entry removed. A
         * missing row makes data?.flag == 0 false, so the check stops before data.noLogin is read.
         */
        fun removeUnsubscribed(classid: String): Boolean {
            val data: Dingyue_list_base? = NewsDBHelper.findById(classid)
            val removed = data?.flag == 0 && data.noLogin == 0 && SharedPreferencesTools.isSubscribed(classid)
            if (removed) {
                SharedPreferencesTools.unsubscribe(classid)
            }
            return removed
        }

        /**
         * Returns the first Dingyue_list_xhn row whose area_name matches, or null when there is
         * none.
         */
        fun getXhnByAreaName(areaName: String?): Dingyue_list_xhn? {
            val datas = NewsDBHelper.getInstance(ComposeBaseApplication.instance)
                .runtimeDao(Dingyue_list_xhn::class.java)
                .queryForEq("area_name", areaName)
            return if (datas != null && datas.size > 0) {
                datas[0]
            } else null
        }

        @JvmStatic
        fun getXhnColumnsByTypeList(type: String): ArrayList<Dingyue_list_xhn> {
            val columns = ArrayList<Dingyue_list_xhn>()
            try {
                val xhnDao: RuntimeExceptionDao<Dingyue_list_xhn, *> =
                    NewsDBHelper.getInstance(ComposeBaseApplication.instance!!)
                        .runtimeDao(Dingyue_list_xhn::class.java)
                val pager = xhnDao.queryBuilder().orderBy("orders", true)
                val data = pager.where().eq("noLogin", 0).and().eq("flag", 0).and()
                    .eq("type", type).query()
                columns.addAll(data)
            } catch (e: SQLException) {
                e.printStackTrace()
            }
            return columns
        }

        @JvmStatic
        fun getColumnsByTypeList(type: String): ArrayList<Dingyue_list> {
            val columns = ArrayList<Dingyue_list>()
            try {
                val dao =
                    NewsDBHelper.getInstance(ComposeBaseApplication.instance!!)
                        .runtimeDao(Dingyue_list::class.java)
                val pager = dao.queryBuilder().orderBy("orders", true)
                val data = pager.where().eq("noLogin", 0).and().eq("flag", 0)
                    .and().eq("type", type).query()
                columns.addAll(data)
            } catch (e: SQLException) {
                e.printStackTrace()
            }
            return columns
        }

        @JvmStatic
        fun getXhnSubscribedList(): ArrayList<Dingyue_list_xhn> {
            val columns = ArrayList<Dingyue_list_xhn>()
            try {
                val xhnDao: RuntimeExceptionDao<Dingyue_list_xhn, *> =
                    NewsDBHelper.getInstance(ComposeBaseApplication.instance!!)
                        .runtimeDao(Dingyue_list_xhn::class.java)
                val dataFlagged = xhnDao.queryBuilder().orderBy("orders", true)
                    .where().eq("flag", 1).query()
                columns.addAll(dataFlagged)
                // Only this second block follows the stored dingyue_orders, so renumbering changes
                // its order but not the order of the flag rows.
                val dataNoLogin = xhnDao.queryBuilder().orderBy("dingyue_orders", true)
                    .where().eq("flag", 0).and().eq("noLogin", 1).query()
                columns.addAll(dataNoLogin)
            } catch (e: SQLException) {
                e.printStackTrace()
            }
            return columns
        }

        @JvmStatic
        fun getSubscribedList(): ArrayList<Dingyue_list> {
            val columns = ArrayList<Dingyue_list>()
            try {
                val dao =
                    NewsDBHelper.getInstance(ComposeBaseApplication.instance!!)
                        .runtimeDao(Dingyue_list::class.java)
                val dataFlagged = dao.queryBuilder().orderBy("orders", true)
                    .where().eq("flag", 1).query()
                columns.addAll(dataFlagged)
                val dataNoLogin = dao.queryBuilder().orderBy("dingyue_orders", true)
                    .where().eq("flag", 0).and().eq("noLogin", 1).query()
                columns.addAll(dataNoLogin)
            } catch (e: SQLException) {
                e.printStackTrace()
            }
            return columns
        }

        /**
         * Builds the same two blocks as the subscribed lists and converts each block on its own.
         * Because positions restart at 0 for each block, isFirst is set on the first item of each
         * non-empty block. An SQLException keeps whatever was added before it.
         */
        fun getAllNewsListParams(): ArrayList<NewsListParams> {
            val columns = java.util.ArrayList<NewsListParams>()
            if (ComposeBaseApplication.isChannelNine) {
                try {
                    val dao: RuntimeExceptionDao<Dingyue_list_xhn, *> =
                        NewsDBHelper.getInstance(ComposeBaseApplication.instance!!)
                            .runtimeDao(Dingyue_list_xhn::class.java)
                    val dataFlagged = dao.queryBuilder().orderBy("orders", true)
                        .where().eq("flag", 1).query()
                    columns.addAll(toXhnParamsList(dataFlagged))
                    val dataNoLogin = dao.queryBuilder().orderBy("dingyue_orders", true)
                        .where().eq("flag", 0).and().eq("noLogin", 1).query()
                    columns.addAll(toXhnParamsList(dataNoLogin))
                } catch (e: SQLException) {
                    e.printStackTrace()
                }
            } else {
                try {
                    val dao: RuntimeExceptionDao<Dingyue_list, *> =
                        NewsDBHelper.getInstance(ComposeBaseApplication.instance!!)
                            .runtimeDao(Dingyue_list::class.java)
                    val dataFlagged = dao.queryBuilder().orderBy("orders", true)
                        .where().eq("flag", 1).query()
                    columns.addAll(toParamsList(dataFlagged))
                    val dataNoLogin = dao.queryBuilder().orderBy("dingyue_orders", true)
                        .where().eq("flag", 0).and().eq("noLogin", 1).query()
                    columns.addAll(toParamsList(dataNoLogin))
                } catch (e: SQLException) {
                    e.printStackTrace()
                }
            }
            return columns
        }

        /**
         * Returns only the flag = 1 rows by orders. The return type is nullable, but the function
         * always returns a list, empty on an SQLException.
         */
        fun getXhnFlaggedList(context: Context?): ArrayList<Dingyue_list_xhn>? {
            val columns = ArrayList<Dingyue_list_xhn>()
            try {
                val dao: RuntimeExceptionDao<Dingyue_list_xhn, *> = NewsDBHelper.getInstance(context)
                    .runtimeDao(Dingyue_list_xhn::class.java)
                val pager = dao.queryBuilder().orderBy("orders", true)
                val data = pager.where().eq("flag", 1).query()
                columns.addAll(data)
            } catch (e: SQLException) {
                e.printStackTrace()
            }
            return columns
        }

        /**
         * Same as getXhnFlaggedList for the Dingyue_list table.
         */
        fun getFlaggedList(context: Context?): ArrayList<Dingyue_list>? {
            val columns = ArrayList<Dingyue_list>()
            try {
                val dao: RuntimeExceptionDao<Dingyue_list, *> =
                    NewsDBHelper.getInstance(context)
                        .runtimeDao(Dingyue_list::class.java)
                val pager = dao.queryBuilder().orderBy("orders", true)
                val data = pager.where().eq("flag", 1).query()
                columns.addAll(data)
            } catch (e: SQLException) {
                e.printStackTrace()
            }
            return columns
        }

        /**
         * classId comes from displayName, which toXhnDingyueList fills from the server's classid,
         * and type comes from classType. isFirst holds only for position 0, and every result is
         * marked fromSubscription.
         */
        fun toXhnNewsListParams(data: Dingyue_list_xhn, position: Int): NewsListParams {
            val params = NewsListParams()
            params.title = data.title
            params.classId = data.displayName
            params.lbo = data.lbo
            params.listType = NewsListStringType.NORMAL.value
            params.type = data.classType
            params.url = data.url
            params.fromSubscription = true
            params.isArea = data.isArea == 1
            params.isFirst = position == 0
            params.menuIconNormal = data.menuIconNormal
            params.menuIconSelected = data.menuIconSelected
            params.areaName = data.areaName
            return params
        }

        /**
         * classid and class_type are ints here and are turned into strings. When the isBenShiPin
         * resource is true, the one class id compared below gets the BEN_KE_HOME list type instead
         * of its class_type.
         */
        fun toNewsListParams(data: Dingyue_list, position: Int): NewsListParams {
            val params = NewsListParams()
            params.title = data.title
            params.classId = data.classid.toString()
            params.lbo = data.lbo
            params.listType = NewsListStringType.NORMAL.value
            params.type = data.class_type.toString()
            params.url = data.url
            if(ComposeBaseApplication.instance!!.resources.getBoolean(R.bool.isBenShiPin)){
                if(data.classid.toString()=="31933"){
                    params.type = NewsListStringType.BEN_KE_HOME.value
                }
            }
            params.fromSubscription = true
            params.isFirst = position == 0
            return params
        }

        /**
         * The list index becomes the position, so only the first item of the given list gets
         * isFirst.
         */
        fun toXhnParamsList(datas: List<Dingyue_list_xhn>): List<NewsListParams> {
            val newsListParams: MutableList<NewsListParams> = ArrayList()
            for (i in datas.indices) {
                val xhnList = datas[i]
                newsListParams.add(toXhnNewsListParams(xhnList, i))
            }
            return newsListParams
        }

        /**
         * Same as toXhnParamsList for Dingyue_list rows.
         */
        fun toParamsList(datas: List<Dingyue_list>): List<NewsListParams> {
            val newsListParams: MutableList<NewsListParams> = ArrayList()
            for (i in datas.indices) {
                val xhnList = datas[i]
                newsListParams.add(toNewsListParams(xhnList, i))
            }
            return newsListParams
        }

        @JvmStatic
        fun addSubscribeItem(
            commonData: Dingyue_list_base,
            isAfterLogin: Boolean
        ): Int {
            var updateCount = 0
            if (ComposeBaseApplication.isChannelNine) {
                // The cast assumes the caller passed the row type that matches the channel flag; a
                // mismatch throws ClassCastException.
                val data = commonData as Dingyue_list_xhn
                if (data.noLogin == 0 && getXhnSubscribedList().size == 5) {
                    return -1
                }
                // The list is read after the limit check. While the stored row still has noLogin
                // 0, it is not in this list yet, so it is added only once below.
                val subscribedList = getXhnSubscribedList()
                val dataUnsubscribeList =
                    java.util.ArrayList<Dingyue_list_xhn>()
                if (data.noLogin == 1) {
                    if (isAfterLogin) {
                        // Inserts just after the fixed channels plus one. For example, with 3
                        // fixed channels the item lands at index 4. It goes to the end if that
                        // exceeds the list size.
                        subscribedList
                            .add(minOf(getXhnFlaggedList(ComposeBaseApplication.instance)!!.size + 1, subscribedList.size), data)
                    } else {
                        // Before login the new subscription goes to the end of the list.
                        subscribedList.add(data)
                    }
                } else {
                    // An item with noLogin 0 is written back unchanged through the second list,
                    // while the current subscribed list is renumbered around it.
                    dataUnsubscribeList.add(data)
                }
                SharedPreferencesTools.commitOrders()
                updateCount = saveXhnOrders(subscribedList, dataUnsubscribeList)
            } else {
                val data = commonData as Dingyue_list
                if (data.noLogin == 0 && getSubscribedList().size == 5) {
                    return -1
                }
                val subscribedList = getSubscribedList()
                val dataUnsubscribeList =
                    java.util.ArrayList<Dingyue_list>()
                if (data.noLogin == 1) {
                    // In this table a new subscription is always appended; isAfterLogin is not
                    // consulted.
                    subscribedList.add(data)
                } else {
                    dataUnsubscribeList.add(data)
                }
                SharedPreferencesTools.commitOrders()
                updateCount = saveOrders(subscribedList, dataUnsubscribeList)
            }
            // The summed update count collapses to 1 or 0 for callers.
            return if (updateCount > 0) 1 else 0
        }

        @JvmStatic
        fun saveXhnOrders(subscribedList: List<Dingyue_list_xhn>?, dataUnsubscribeList: List<Dingyue_list_xhn>?): Int {
            return if (subscribedList == null || subscribedList.isEmpty()) {
                0
            } else {
                val dao: RuntimeExceptionDao<Dingyue_list_xhn, *> =
                    NewsDBHelper.getInstance(ComposeBaseApplication.instance!!)
                        .runtimeDao(Dingyue_list_xhn::class.java)
                var updated = 0
                var i = 0
                val size = subscribedList.size
                var order: Int =
                    SharedPreferencesTools.getStartOrder()
                while (i < size) {
                    val data = subscribedList[i]
                    data.dingyueOrders = order
                    updated += dao.update(data)
                    ++order
                    i++
                }
                if (dataUnsubscribeList != null) {
                    var i = 0
                    val size = dataUnsubscribeList.size
                    while (i < size) {
                        updated += dao.update(dataUnsubscribeList[i])
                        i++
                    }
                }
                SharedPreferencesTools.commitOrders()
                updated
            }
        }

        @JvmStatic
        fun saveOrders(subscribedList: List<Dingyue_list>?, dataUnsubscribeList: List<Dingyue_list>?): Int {
            return if (subscribedList == null || subscribedList.isEmpty()) {
                0
            } else {
                val dao: RuntimeExceptionDao<Dingyue_list, *> =
                    NewsDBHelper.getInstance(ComposeBaseApplication.instance!!)
                        .runtimeDao(Dingyue_list::class.java)
                var updated = 0
                var i = 0
                val size = subscribedList.size
                var order: Int =
                    SharedPreferencesTools.getStartOrder()
                while (i < size) {
                    val data = subscribedList[i]
                    data.dingyue_orders = order
                    updated += dao.update(data)
                    ++order
                    i++
                }
                if (dataUnsubscribeList != null) {
                    var i = 0
                    val size = dataUnsubscribeList.size
                    while (i < size) {
                        updated += dao.update(dataUnsubscribeList[i])
                        i++
                    }
                }
                SharedPreferencesTools.commitOrders()
                updated
            }
        }

        /**
         * Acts only when the row exists and is not already subscribed. The item is added as a
         * logged-in subscription, so in the xhn table it lands just past the flag rows, while the
         * other table appends it. On success it posts DingyueChangeEvent and then a
         * JumpColumnEvent carrying classid. It returns false when the row is missing, already
         * subscribed or nothing was updated.
         */
        fun subscribe(classid: String): Boolean {
            val data: Dingyue_list_base? = NewsDBHelper.findById(classid)
            var subscribed = false
            if (data != null && data.noLogin != 1) {
                data.noLogin = 1 // 更新订阅状态
                if (addSubscribeItem(data, true) == 1) { // 作为登录后的订阅
                    subscribed = true
                }
                if (subscribed) {
                    RxBus.getDefault().post(
                        DingyueChangeEvent()
                    )
                    val event = JumpColumnEvent()
                    event.columnId = classid
                    RxBus.getDefault().post(event)
                }
            }
            return subscribed
        }
    }
    /**
     * Rebuilds Dingyue_list_xhn from the response. Each channel is converted and given noLogin and
     * dingyueOrders, then the whole table is deleted and recreated from the new rows. When logged
     * in, the subscribed list is read back and renumbered. The stored version is read and
     * overwritten at once, so a second call with the same response sees no version change.
     */
    private fun syncXhnColumns(context: Context?, response: DingyueListBean): ArrayList<Dingyue_list_xhn> {
        val xhnDao: RuntimeExceptionDao<Dingyue_list_xhn, Any> =
            NewsDBHelper.getInstance(context).runtimeDao(Dingyue_list_xhn::class.java) //通过数据库核心类获取到dao
        val isAfterLogin = SharedPreferencesTools.isLoggedIn() //是否登录过
        val version: Int = SharedPreferencesTools.getVersion(context) //获取本地缓存版本
        // A stored version of 1 never counts as changed. Local 1 and server 5 give false; local 3
        // and server 5 give true.
        val isVersionChange = version != 1 && response.version > version // 服务器版本高于本地版本
        SharedPreferencesTools.setVersion(context, response.version) // 设置最新版本号
        var i: Int
        run {
            var columns = ArrayList<Dingyue_list_xhn>() //全部分类
            val subscribedAll = ArrayList<Dingyue_list_xhn>() //需要调整排序的频道
            val localChannels = ArrayList<Dingyue_list_xhn>() //本地已订阅的（登录前选择）
            var isNeedRefresh = false
            var hasNew = false

            // 已登录且版本更新或需要重新同步时，保留本地已订阅的频道
            if (isAfterLogin && (isVersionChange || NewsDBHelper.needsRefreshLogin)) {
                if (NewsDBHelper.needsRefreshLogin) {
                    val subcirbedCache = SharedPreferencesTools.getSavedColumns(context)
                    if (!TextUtils.isEmpty(subcirbedCache) && xhnDao.countOf() == 0L) {
                        val cachedColumns = GsonUtils.fromJson(
                            subcirbedCache,
                            NewsSubscribeModelHandleNetworkSuccessResponseListClosure().type
                        ) as ArrayList<Dingyue_list_xhn>
                        for (subscribed in cachedColumns) {
                            if (subscribed.noLogin == 1 && subscribed.defult == 0) {
                                localChannels.add(subscribed)
                            }
                        }
                    }
                } else if (isVersionChange) { // 版本更新
                    try {
                        // A failure here is printed and leaves localChannels empty, so every
                        // channel then falls back to its server default.
                        val subscribedXhnAll = xhnDao.queryBuilder().where().eq("noLogin", 1).and().eq("defult", 0).query()
                        localChannels.addAll(subscribedXhnAll)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                isNeedRefresh = true
            }

            // Counted before the table is rebuilt, so it describes the state before this sync.
            val isFirstInstal = xhnDao.countOf() == 0L // 本地无数据即首次安装
            var columnNames =  "" //用来保存所有分类名称

            // 999 marks "none found": firstIndex ends as the smallest orders among defult == 1
            // channels. Defaults with orders 4 and 2 give 2. With no defaults, setNewIndex is
            // skipped.
            var firstIndex = 999

            // Group names are joined with commas, with no comma after the last group. An empty
            // name is left out but its channels are still stored with an empty type, so names A, B
            // and "" give "A,B,". A null name makes the !! below throw.
            for (itemData in response.data) {
                val columnType = itemData.name
                if (!TextUtils.isEmpty(columnType)) {
                    columnNames =  columnNames +(columnType)
                    if (response.data.indexOf(itemData) != response.data.size - 1) {
                        columnNames =   columnNames + (",")
                    }
                }

                for (data in itemData.data) {
                    val dingyueListXhn: Dingyue_list_xhn =
                        toXhnDingyueList(data!!,
                            columnType!!
                        )
                    var isChange: Boolean
                    if (dingyueListXhn.defult == 1) {
                        if (dingyueListXhn.orders < firstIndex) {
                            firstIndex = dingyueListXhn.orders
                        }
                    }

                    // In a refresh, a channel that matches a kept pick (by menuId, or by
                    // displayName when the pick has no menuId) stays subscribed with dingyueOrders
                    // 999, which sorts it after smaller numbers. Other channels take the server
                    // defaults. isChange always ends false here, so subscribedAll stays empty in
                    // this branch.
                    if (isNeedRefresh) {
                        isChange = true

                        for (j in localChannels.indices) {
                            val channel  = localChannels[j]
                            val isTheSame = if (TextUtils.isEmpty(channel.menuId)) {
                                !TextUtils.isEmpty(channel.displayName) && channel.displayName == dingyueListXhn.displayName
                            } else {
                                channel.menuId == dingyueListXhn.menuId
                            }
                            if (isTheSame) {
                                dingyueListXhn.noLogin = 1
                                dingyueListXhn.dingyueOrders = 999
                                isChange = false
                                break
                            }
                        }

                        if (isChange) {
                            dingyueListXhn.noLogin = dingyueListXhn.defult
                            dingyueListXhn.dingyueOrders = dingyueListXhn.orders
                        }
                        isChange = false
                    } else {
                        // The lookup key is menuId. A channel that is not stored is new: it gets
                        // the server defaults and is flagged isNew unless this is the first
                        // install. Existing channels keep their state only when logged in.
                        val item = xhnDao.queryForId(dingyueListXhn.menuId)
                        isChange = false
                        if (item == null) {
                            // 本地不存在，为新增频道
                            dingyueListXhn.noLogin = dingyueListXhn.defult
                            dingyueListXhn.dingyueOrders = dingyueListXhn.orders
                            if (!isFirstInstal) {
                                dingyueListXhn.isNew = 1 //新增频道
                                isChange = true
                                hasNew = true
                            }
                        } else if (isAfterLogin) {
                            // A changed defult resets the channel to the server's choice. With the
                            // same defult, noLogin is kept, and the server order replaces the
                            // stored one only when the user never moved the channel. Stored orders
                            // 3 and dingyueOrders 3 with server orders 5 give 5. Stored
                            // dingyueOrders 7 stays 7.
                            if (item.defult != dingyueListXhn.defult) {
                                dingyueListXhn.noLogin = dingyueListXhn.defult
                                dingyueListXhn.dingyueOrders = dingyueListXhn.orders
                                isChange = true
                            } else {
                                dingyueListXhn.noLogin = item.noLogin
                                if (dingyueListXhn.orders != item.orders && item.orders == item.dingyueOrders) {
                                    dingyueListXhn.dingyueOrders = dingyueListXhn.orders //更新服务器最新排序
                                    isChange = true
                                } else {
                                    dingyueListXhn.dingyueOrders = item.dingyueOrders
                                }
                            }
                        } else {
                            dingyueListXhn.noLogin = dingyueListXhn.defult
                            dingyueListXhn.dingyueOrders = dingyueListXhn.orders
                        }
                    }

                    // Every channel is kept for the rebuild; only the changed ones are also queued
                    // for reordering.
                    columns.add(dingyueListXhn)
                    if (isChange) {
                        subscribedAll.add(dingyueListXhn)
                    }
                }
            }

            // 更新栏目名称列表
            SharedPreferencesTools.setColumnNames(context, columnNames)

            if (firstIndex != 999) {
                SharedPreferencesTools.setNewIndex(context, firstIndex)
            }

            // 重新创建表
            xhnDao.delete(xhnDao.queryForAll())
            // Rows missing from the response disappear here. isNew is set only on new channels, so
            // an existing row's earlier isNew is not carried over from the old row.
            xhnDao.create(columns)

            // When logged in, the rebuilt subscribed list is read back, rows listed in
            // subscribedAll may move within it, and saveXhnOrders then renumbers the whole list so
            // dingyueOrders again runs on from getStartOrder.
            if (isAfterLogin) {
                columns = getXhnSubscribedList()
                val startOrderIndex: Int = SharedPreferencesTools.getStartOrder()

                for (k in subscribedAll.indices) {
                    val subscribedData = subscribedAll[k]
                    i = 0
                    while (i < columns.size) {
                        val data = columns[i]
                        val dataIndex = data.noLogin - startOrderIndex
                        if (dataIndex > 0 && dataIndex < columns.size && subscribedData.menuId == data.menuId && i != dataIndex) {
                            columns.removeAt(i)
                            if (columns.size > dataIndex) {
                                columns.add(dataIndex, data)
                            } else {
                                columns.add(data)
                            }
                            break
                        }
                        i++
                    }
                }

                saveXhnOrders(columns, null)
            }

            // Cleared after use, so the restore from the saved column cache runs once per raised
            // flag.
            if (NewsDBHelper.needsRefreshLogin) {
                NewsDBHelper.needsRefreshLogin = false
            }

            // Posted only after the table has been written, so listeners read the new rows.
            if (hasNew) {
                RxBus.getDefault().post(ShowNewColumnEvent())
            }
        }

        // The result is read fresh from the rebuilt table, not taken from the in-memory columns.
        return getXhnSubscribedList()
    }

    /**
     * Updates Dingyue_list in place instead of rebuilding it. A version rise, unless the stored
     * version is 1, first wipes the table and the saved columns, so every channel then counts as a
     * first launch and none is flagged new. A null response.data returns an empty list, but the
     * new version has already been stored.
     */
    internal fun syncColumns(
        context: Context,
        response: DingyueListBean,
    ): List<Dingyue_list> {
        val dingyueListXhnRuntimeExceptionDao = NewsDBHelper.getInstance(context).runtimeDao(Dingyue_list::class.java)
        val version: Int = SharedPreferencesTools.getVersion(context)
        val needRefresh = version != 1 &&
                response.version > version
        SharedPreferencesTools.setVersion(context, response.version)
        if (needRefresh) {
            dingyueListXhnRuntimeExceptionDao.delete(dingyueListXhnRuntimeExceptionDao.queryForAll())
            SharedPreferencesTools.clearColumns()
        }
        val isLoggedIn: Boolean = SharedPreferencesTools.isLoggedIn()
        val columns = ArrayList<Dingyue_list>()
        val isInitLauncher = dingyueListXhnRuntimeExceptionDao.countOf() == 0L
        if (response.data == null) {
            return columns
        }
        var columnTypes = ""
        var hasNew = false
        for (itemData in response.data) {
            val columnType = itemData.name
            if (!TextUtils.isEmpty(columnType)) {
                columnTypes =  columnTypes +(columnType)
                if (response.data.indexOf(itemData) != response.data.size - 1) {
                    columnTypes =   columnTypes + (",")
                }
            }
            for (data in itemData.data) {
                val dingyueListXhn = toDingyueList(data!!, columnType!!)
                columns.add(dingyueListXhn)
                // Lookup by classid: a new channel is subscribed when it is a default, flagged new
                // except on the first launch, created, and skipped for the rest of this loop.
                val sample = dingyueListXhnRuntimeExceptionDao.queryForId(dingyueListXhn.classid)
                if (sample == null) {
                    if (dingyueListXhn.defult == 1) {
                        dingyueListXhn.noLogin = 1
                    }
                    if (!isInitLauncher) {
                        dingyueListXhn.isNew = 1
                        hasNew = true
                    }
                    dingyueListXhnRuntimeExceptionDao.create(dingyueListXhn)
                    continue
                }
                // Rows equal to the stored ones are left alone. When either side has flag 1,
                // noLogin just follows defult. Otherwise a channel that becomes a default while
                // unsubscribed is subscribed, one that stops being a default while subscribed and
                // logged out is unsubscribed, and in any other case the stored noLogin is kept.
                // isNew always comes from the stored row.
                if (!sample.equals(dingyueListXhn)) {
                    if (!(dingyueListXhn.flag == 1 || sample.flag == 1)) {
                        if ((dingyueListXhn.defult == 1 && sample.defult == 0 && sample.noLogin == 0)) {
                            dingyueListXhn.noLogin = 1
                        } else if (dingyueListXhn.defult == 0 && sample.defult == 1 && sample.noLogin == 1 && !isLoggedIn) { // 未登录
                            dingyueListXhn.noLogin = 0
                        } else {
                            dingyueListXhn.noLogin = sample.noLogin
                        }
                        if (!isLoggedIn) {
                            // 未登录时使用服务器排序
                            dingyueListXhn.dingyue_orders = dingyueListXhn.orders
                        } else {
                            dingyueListXhn.dingyue_orders = sample.dingyue_orders
                        }
                    } else {
                        dingyueListXhn.noLogin = dingyueListXhn.defult
                    }
                    dingyueListXhn.isNew = sample.isNew
                    dingyueListXhnRuntimeExceptionDao.update(dingyueListXhn)
                }
            }
            // When the table holds more rows of this type than the response sent, each stored row
            // whose classid is missing from the group, compared as text ignoring case, gets its
            // type cleared so it drops out of type queries.
            val items = dingyueListXhnRuntimeExceptionDao.queryForEq("type", columnType)
            if (items != null && items.size > itemData.data.size) {
                // 本地存在无效列表数据
                for (item in items) {
                    var canfound = false
                    for (data in itemData.data) {
                        if (data.classid.equals(item.classid.toString(), ignoreCase = true)) {
                            canfound = true
                            break
                        }
                    }
                    if (!canfound) {
                        item.type = ""
                        dingyueListXhnRuntimeExceptionDao.update(item)
                    }
                }
            }
        }
        //清除无效栏目数据
        try {
            // Any stored row whose classid matches none of the response's channels is deleted.
            // Only three columns are loaded, which is enough since delete uses the id, and
            // queryForId above shows the id is classid. A failure is printed and the rest of the
            // sync goes on.
            val datas =
                dingyueListXhnRuntimeExceptionDao.queryBuilder().selectColumns("classid", "class_type", "from").query()
            for (data in datas) {
                var canfound = false
                for (column in columns) {
                    if (data.classid == column.classid) {
                        canfound = true
                        break
                    }
                }
                if (!canfound) {
                    dingyueListXhnRuntimeExceptionDao.delete(data)
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        // 更新栏目名称列表
        SharedPreferencesTools.setColumnNames(context, columnTypes)
        if (hasNew) {
            RxBus.getDefault().post(ShowNewColumnEvent())
        }
        // Returns the subscribed list read after all the writes.
        return getSubscribedList()
    }

    /**
     * Only a DingyueListBeanForRmt with non-null data is synced; any other response still posts,
     * with an empty list. The raw response and the cache flag are passed on to postResult.
     */
    override fun onResult(response: VocBaseResponse?, isCache: Boolean) {
        val list = ArrayList<Dingyue_list_xhn>()
        if (response is DingyueListBeanForRmt) {
            val datas = response.data
            if (datas != null) {
                list.clear()
                list.addAll(syncXhnColumns(ComposeBaseApplication.instance!!, datas))
            }
        }
        postResult(
            response,
            toXhnParamsList(list),
            isCache
        )
    }

    private fun toDingyueList(
        data: DingyueListBean.Channel,
        type: String,
    ): Dingyue_list {
        val dingyueList = Dingyue_list()
        dingyueList.classid = data.classid.toInt()
        dingyueList.title = data.title
        dingyueList.lbo = data.lbo
        // An empty image leaves the field as constructed, and a null isArea likewise leaves the
        // field unset.
        if (!TextUtils.isEmpty(data.image)) {
            dingyueList.image = data.image
        }
        dingyueList.orders = data.orders // 原始排序
        dingyueList.flag = data.flag
        val defult = data.defult
        // A null defult is stored as 0, so the sync rules treat the channel as not a default.
        if (defult != null) {
            dingyueList.defult = defult
        } else {
            dingyueList.defult = 0
        }
        dingyueList.type = type
        val isArea = data.isArea
        if (isArea != null) {
            dingyueList.isArea = isArea
        }
        dingyueList.from = data.from
        dingyueList.class_type = data.class_type
        dingyueList.url = data.url
        return dingyueList
    }


    /**
     * menuId becomes the row key used by queryForId in syncXhnColumns, and the server's classid is
     * kept as displayName, which toXhnNewsListParams later uses as the classId. The same defaults
     * as toDingyueList apply to image, defult and isArea.
     */
    private fun toXhnDingyueList(data: DingyueListBean.Channel, type: String): Dingyue_list_xhn {
        val xhnDingyueList = Dingyue_list_xhn()
        xhnDingyueList.menuId = data.menu_id
        xhnDingyueList.displayName = data.classid
        xhnDingyueList.title = data.title
        xhnDingyueList.lbo = data.lbo
        if (!TextUtils.isEmpty(data.image)) {
            xhnDingyueList.image = data.image
        }
        xhnDingyueList.orders = data.orders // 原始排序
        xhnDingyueList.flag = data.flag
        val defult = data.defult
        if (defult != null) {
            xhnDingyueList.defult = defult
        } else {
            xhnDingyueList.defult = 0
        }
        xhnDingyueList.type = type
        val isArea = data.isArea
        if (isArea != null) {
            xhnDingyueList.isArea = isArea
        }
        xhnDingyueList.classType = data.class_type.toString()
        xhnDingyueList.url = data.url
        xhnDingyueList.areaId = data.areaId
        xhnDingyueList.areaName = data.area_name
        xhnDingyueList.menuIconNormal = data.menu_icon_normal
        xhnDingyueList.menuIconSelected = data.menu_icon_selected
        return xhnDingyueList
    }

    /**
     * Picks the backend by the channel flag. Both send "all" = "1" when
     * EnvironmentActivity.isAllColumnsEnabled() is true.
     */
    override suspend fun fetchData() {
        if (ComposeBaseApplication.isChannelNine) {
            val params: HashMap<String,String> = hashMapOf()
            params["appid"] = ComposeBaseApplication.instance!!.appId
            if (EnvironmentActivity.isAllColumnsEnabled()) {
                params["all"] = "1"
            }
            val xrkai = XhnRmtApi.create(XhnRmtKotlinApiInterface::class.java)
            // Each NetworkResponse case ends in loadFail, except Success, which syncs and posts
            // through onResult with isCache false.
            when (val response = xrkai.getMenu(params)) {
                is NetworkResponse.ApiError -> {
                    loadFail(response.body.toString())
                }
                is NetworkResponse.NetworkError -> {
                    loadFail(response.error.message)
                }
                is NetworkResponse.Success -> {
                    onResult(response.body, false)
                }
                is NetworkResponse.UnknownError -> {
                    loadFail(response.error?.message)
                }
                else -> {
                    loadFail()
                }
            }
        } else {
            // The map from commonParams is cast to HashMap and filled with type and all before the
            // request. When dingyueList returns null, no observer is attached and nothing is
            // delivered.
            ApixhncloudApi.create(QxrmtApiInterface::class.java).dingyueList((ApixhncloudApi.commonParams() as HashMap<String, String>).apply {
                this["type"] = "news"
                if (EnvironmentActivity.isAllColumnsEnabled()) {
                    this["all"] = "1"
                }
            })?.subscribe(
                BaseObserver<DingyueListBean?>(
                    null,
                    object : MvvmNetworkObserver<DingyueListBean?> {
                        override fun onError(e: ResponseThrowable) {
                            loadFail(e.message)
                        }

                        // A null response or null data posts an empty list. Otherwise syncColumns
                        // runs and its subscribed list is posted with a null raw response.
                        override fun onResult(response: DingyueListBean?, isCache: Boolean) {
                            val list = ArrayList<Dingyue_list>();
                            if (response != null && response.data != null) {
                                list.clear();
                                list.addAll(syncColumns(ComposeBaseApplication.instance!!,
                                    response))
                            }
                            postResult(null, toParamsList(list), isCache);
                        }
                    }
                )
            )
        }
    }
}

/** 取表的 dao（[NewsDBHelper.getDBDao]），主键按任意类型查询。 */
@Suppress("UNCHECKED_CAST")
private fun <T> NewsDBHelper.runtimeDao(clazz: Class<T>): RuntimeExceptionDao<T, Any> =
    getDBDao<RuntimeExceptionDao<T, *>, T>(clazz) as RuntimeExceptionDao<T, Any>
