/*
 * Holds the Compose state for the subscribed news column tabs: the column list, the selected tab
 * index, the loading flag, the refresh flag, the new-column bubble and the activity entry. On
 * channel nine the constructor first fills the tabs from the locally stored subscriptions. It then
 * registers on RxBus, pushes the stored location into ChangeCityColumnLiveData and reads the
 * activity JSON from preferences. Remote results arrive through onLoadFinish and onLoadFail, which
 * replace the tabs via updateColumns, subscribe the located area for logged-out users and, if
 * logged in, pull the selection past the pinned columns. RxBus handlers only change selectedIndex,
 * showNewColumn or huodong.
 */
package cn.com.elrotor.mobile.xhnnews.main.news

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.PagingResult
import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.composebase.newslist.basenewslist.NewsListParams
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.rxbus.Subscribe
import cn.com.elrotor.composebase.utils.GsonUtils
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.basicdata.welcome.bean.Huodong
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list_xhn
import cn.com.elrotor.mobile.common.livedata.ChangeCityColumnLiveData
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.rxbusevent.DingyueChangeEvent
import cn.com.elrotor.mobile.common.rxbusevent.DisNewColumnEvent
import cn.com.elrotor.mobile.common.rxbusevent.HuodongEvent
import cn.com.elrotor.mobile.common.rxbusevent.JumpColumnEvent
import cn.com.elrotor.mobile.common.rxbusevent.JumpXiangWenEvent
import cn.com.elrotor.mobile.common.rxbusevent.ShowNewColumnEvent
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.services.newslist.NewsListStringType
import cn.com.elrotor.mobile.common.router.newslist.NewsListType
import cn.com.elrotor.mobile.network.environment.LocationSuccessEvent
import cn.com.elrotor.mobile.xhnnews.R

/**
 * 新闻主页订阅栏目的 ViewModel：
 * <ul>
 *   <li>持有由[NewsSubscribeModel]下发的栏目列表及选中项；</li>
 *   <li>首屏先用 DB 数据展示，再由远端刷新覆盖；</li>
 *   <li>监听订阅变更、跳栏、活动入口变更等 RxBus 事件，同步 Compose 状态。</li>
 * </ul>
 */
class NewsSubscribeComposableModel : ViewModel(), IBaseModelListener<List<NewsListParams>> {

    /**
     * Built with this view model; refresh only delegates to it.
     */
    private val subscribeModel = NewsSubscribeModel(this)

    /** 加载失败且没有可展示的栏目时为 true。 */
    var loading = mutableStateOf(false)

    /** 控制「新栏目」气泡显隐。 */
    var showNewColumn = mutableStateOf(false)

    /** 活动入口数据，为 null 表示没有可用的活动。 */
    var huodong = mutableStateOf<Huodong?>(null)

    /** 栏目数据源。 */
    val columns = SnapshotStateList<NewsListParams>()

    /** 默认选中索引。 */
    var defaultIndex = calculateDefaultIndex()

    /**
     * Starts at 0 or 1 before any column exists; updateColumns, the clamp and the event handlers
     * overwrite it later, and none of them checks it against the current size.
     */
    var selectedIndex = mutableStateOf(defaultIndex)
    /** 下拉刷新状态。 */
    val refreshing = mutableStateOf(false)

    /**
     * Runs after all property initializers above, so columns and selectedIndex already exist when
     * updateColumns is called here.
     */
    init {
        // 1. 先从本地数据库加载栏目
        if (ComposeBaseApplication.isChannelNine) {
            val dbList = NewsSubscribeModel.getXhnSubscribedList()
            // An empty local list leaves the tabs empty until a remote result or a local fallback
            // arrives.
            if (dbList.isNotEmpty()) {
                updateColumns(NewsSubscribeModel.toXhnParamsList(dbList))
            }
        }

        // 2. 注册 RxBus，接收订阅变更、跳栏、新栏目气泡等事件
        RxBus.getInstance().register(this)

        // 3. 同步城市栏目状态
        updateCityColumn()

        // 4. 读取活动入口数据
        loadHuodong()
    }

    // ========== 数据更新核心方法 ==========

    /**
     * 更新栏目数据：频道九下选中“头条”，并替换列表。
     */
    private fun updateColumns(list: List<NewsListParams>?) {
        // A null or empty list returns early, so an empty result never wipes tabs that are already
        // shown.
        if (list == null || list.isEmpty()) return
        // 选中“头条”栏目
        if (ComposeBaseApplication.isChannelNine) {
            // Scanning from the end with break selects the last tab titled 头条: for titles [A, 头条,
            // B, 头条] it picks 3. If no tab has that title, the selection stays as it was.
            for (i in list.indices.reversed()) {
                if (list[i].title == "头条") {
                    selectedIndex.value = i
                    break
                }
            }
        }

        // 替换列表
        columns.clear()
        columns.addAll(list)
    }

    // ========== RxBus 事件订阅 ==========

    /** 订阅栏目有变化，重新读取列表。 */
    @Subscribe
    fun onDingyueChange(event: DingyueChangeEvent) {
        // An empty local result keeps the current tabs.
        val params = NewsSubscribeModel.getAllNewsListParams()
        if (params.isNotEmpty()) {
            updateColumns(params)
        }
    }

    /** 隐藏「新栏目」气泡。 */
    @Subscribe
    fun onDisNewColumn(event: DisNewColumnEvent) {
        showNewColumn.value = false
    }

    /** 活动入口信息变更时重新读取 SP 刷新 UI。 */
    @Subscribe
    fun onHuodong(event: HuodongEvent) {
        loadHuodong()
    }

    /**
     * 跳转栏目，延迟 300ms 执行。
     */
    @Subscribe
    fun onJumpColumn(event: JumpColumnEvent) {
        // Posted to the main thread after 300 ms, so jumpToColumn searches the tabs as they are at
        // that moment, not when the event was sent.
        Handler(Looper.getMainLooper()).postDelayed({
            jumpToColumn(event, this)
        }, 300)
    }

    /** 跳转 XiangWen 栏目。 */
    @Subscribe
    fun onJumpXiangWen(event: JumpXiangWenEvent) {
        for ((index, data) in columns.withIndex()) {
            // The first tab with this classId wins; if none matches, the selection is unchanged.
            if (data.classId == "xhn_2638") {
                selectedIndex.value = index
                break
            }
        }
    }

    /** 显示「新栏目」气泡。 */
    @Subscribe
    fun onShowNewColumn(event: ShowNewColumnEvent) {
        showNewColumn.value = true
    }

    /** 定位成功：按定位同步订阅并更新城市栏目。 */
    @Subscribe
    fun onLocationSuccess(event: LocationSuccessEvent) {
        // syncSubscription can post DingyueChangeEvent, which this object also receives and
        // answers by reloading the tabs.
        syncSubscription()
        updateCityColumn()
    }

    // ========== Composable 状态更新逻辑 ==========

    /** 计算默认选中索引：非频道九且为本视频或 appid 为 "77" 时选中第二项，否则选中第一项。 */
    fun calculateDefaultIndex(): Int {
        var defaultIndex = 0
        if (!ComposeBaseApplication.isChannelNine) {
            // Both checks dereference the application instance with !!, so it must be set before
            // this view model is built.
            if (ComposeBaseApplication.instance!!.resources.getBoolean(R.bool.isBenShiPin)
                    || ComposeBaseApplication.instance!!.resources.getString(R.string.appid) == "77") {
                defaultIndex = 1
            }
        }
        return defaultIndex
    }

    /** 首个栏目是否为 SCHEME 类型。 */
    val isSchemeFirstColumn: Boolean
        get() = columns.isNotEmpty() && NewsListStringType.SCHEME.value == columns[0].type

    // ========== 栏目订阅业务方法 ==========

    /**
     * 将栏目插入到置顶区之后并保存顺序。返回 true 表示订阅顺序已更新。
     */
    fun subscribeColumn(data: Dingyue_list_xhn): Boolean {
        // Off channel nine nothing is reordered and false is returned.
        if (!ComposeBaseApplication.isChannelNine) return false

        // Pinned entries (flag == 1) are taken to lead the list, and the loop stops at the first
        // unpinned one; areaPosi ends as the number of leading pinned entries.
        val dingyue_lists = NewsSubscribeModel.getXhnSubscribedList()
        val updates = ArrayList<Dingyue_list_xhn>()
        var areaPosi = 0
        // 置顶区 flag==1
        for (dyList in dingyue_lists) {
            if (dyList.flag != 1) break

            if (dyList.displayName == data.displayName) {
                // 已在置顶区，不做处理
                return false
            }
            areaPosi++
        }

        // For [P1, P2, X], areaPosi is 2 and list[2] is X, so a different column goes on. If the
        // column already sits right after the pinned block, nothing changes and false is returned.
        val noArea = dingyue_lists.size == areaPosi
        val notSamePosi = dingyue_lists.size > areaPosi
                && dingyue_lists[areaPosi].displayName != data.displayName
        if (noArea || notSamePosi) {
            data.noLogin = 1
            var dbhave = false
            // The list is changed inside this loop, but break follows at once, so iteration never
            // continues over the altered list.
            for ((posi, dyList) in dingyue_lists.withIndex()) {
                if (dyList.displayName == data.displayName) {
                    dbhave = true
                    dingyue_lists.removeAt(posi)
                    // 原位置补入置顶区后的地区栏目
                    if ((dingyue_lists.size > areaPosi) && (1 == dingyue_lists[areaPosi].isArea)) {
                        // When the slot just after the pinned section holds an area column (isArea
                        // == 1), that column is moved into the position the subscribed column
                        // left.
                        dingyue_lists.add(posi - 1, dingyue_lists.removeAt(areaPosi))
                    }
                    break
                }
            }
            // Only when the column was not stored yet is a leading area entry replaced: it gets
            // noLogin 0, is collected for update and is taken out of the order.
            if (!dbhave && dingyue_lists.size > areaPosi && 1 == dingyue_lists[areaPosi].isArea) {
                val area = dingyue_lists[areaPosi]
                area.noLogin = 0
                updates.add(area)
                dingyue_lists.removeAt(areaPosi)
            }
            // Example: [P1, P2, A(area), X] with a new column D gives updates [A] and order [P1,
            // P2, D, X].
            dingyue_lists.add(areaPosi, data)

            // Both the new order and the separately updated entries are handed over to be stored.
            NewsSubscribeModel.saveXhnOrders(dingyue_lists, updates)
            return true
        }
        return false
    }

    /** 同步城市（地区）栏目状态，必要时刷新 ChangeCityColumnLiveData。 */
    fun updateCityColumn() {
        if (!ComposeBaseApplication.isChannelNine) return
        // Index 0 is compared with the live data's city and index 4 with its district. The live
        // data is set again only when one of them differs, so an equal pair is a no-op.
        val sharedPreference = SharedPreferencesTools.getLocationInfo()
        val oldProvince = SharedPreferencesTools.getLocationInfo()[0]
        val oldCity = SharedPreferencesTools.getLocationInfo()[4]
        if (oldProvince == ChangeCityColumnLiveData.getInstance().value?.city &&
                oldCity == ChangeCityColumnLiveData.getInstance().value?.district) {
        } else {
            ChangeCityColumnLiveData.getInstance()
                    .setCityAndDistrict(sharedPreference[0], sharedPreference[4])
        }
    }

    /** 已登录时延迟 1s 校正选中项（[clampSelectedIndex]）。 */
    fun scheduleClampSelection() {
        // Logged-out users keep their selection; the clamp runs on the main thread one second
        // later.
        if (SharedPreferencesTools.isLogin()) {
            Handler(Looper.getMainLooper()).postDelayed({
                clampSelectedIndex()
            }, 1000)
        }
    }

    /** 未登录时按定位地区订阅对应栏目。 */
    fun syncSubscription() {
        // Acts only on channel nine, with tabs loaded and no login; an empty area name does
        // nothing.
        if (ComposeBaseApplication.isChannelNine && columns.isNotEmpty()
                && !SharedPreferencesTools.isLogin()) {
            val sharedPreference = SharedPreferencesTools.getLocationInfo()
            val area = sharedPreference[0]
            if (!TextUtils.isEmpty(area)) {
                NewsSubscribeModel.getXhnByAreaName(area)?.let { data ->
                    if (data.flag != 1) {
                        if (subscribeColumn(data)) {
                            RxBus.getInstance().post(DingyueChangeEvent())
                        }
                    }
                }
            }
        }
    }

    /** 按置顶栏目数量校正选中项。 */
    private fun clampSelectedIndex() {
        // size is the number of pinned columns, and the selection moves to the first tab after
        // them. Example: 3 pinned of 8 tabs selects index 3. With no pinned columns, or no tab
        // beyond them, the selection stays.
        var size = 0
        if (ComposeBaseApplication.isChannelNine) {
            size = NewsSubscribeModel.getXhnFlaggedList(ComposeBaseApplication.instance)
                    ?.size ?: 0
        } else {
            size = NewsSubscribeModel.getFlaggedList(ComposeBaseApplication.instance)
                    ?.size ?: 0
        }
        if (0 != size) {
            if (columns.size > size) {
                selectedIndex.value = size
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Pairs with the register call in init, so the bus stops calling a cleared view model.
        RxBus.getInstance().unregister(this)
    }

    // ========== IBaseModelListener 远端加载回调 ==========

    override fun onLoadFail(model: MvvmBaseModel<*, *>?, response: VocBaseResponse?,
            vararg pageResult: PagingResult) {
        // 加载失败且当前无栏目时，尝试读取本地栏目。
        if (columns.isEmpty()) {
            // The loading flag is set only when the local fallback is empty as well. The toast
            // below shows even when tabs are already on screen.
            val paramsList = NewsSubscribeModel.getAllNewsListParams()
            if (paramsList.isNotEmpty()) {
                loading.value = false
                updateColumns(paramsList)
            } else {
                loading.value = true
            }
        }
        MyToast.show(response?.message)
    }

    override fun onLoadFinish(model: MvvmBaseModel<*, *>?,
            list: List<NewsListParams>?, vararg pageResult: PagingResult) {
        // An empty remote list keeps the current tabs and loading flag, but the subscription sync
        // and clamp still run.
        if (list != null && list.isNotEmpty()) {
            updateColumns(list)
            loading.value = false
        }
        syncSubscription()
        scheduleClampSelection()
    }

    // ========== 活动入口 ========== //

    /** 从 SP 读取活动入口数据构建 [Huodong] 对象并放到 [huodong]。 */
    fun loadHuodong() {
        val readData = SharedPreferencesTools.getHuodongJson()
        // An empty string, a null parse result or a parse exception all keep the previous huodong
        // value, so this method never resets it to null.
        if (!TextUtils.isEmpty(readData)) {
            try {
                val data = GsonUtils.fromJson(readData, Huodong::class.java)
                if (data != null) {
                    huodong.value = data
                }
            } catch (ignored: Exception) {
                // 数据异常不展示入口。
            }
        }
    }

    /** 刷新栏目数据。 */
    fun refresh() {
        subscribeModel.refresh()
    }

    // ========== 批量栏目集合 Helper ==========

    /**
     * 将订阅栏目实体转换为 [NewsListParams]。
     */
    fun toNewsListParams(data: Dingyue_list_xhn, i: Int): NewsListParams {
        // Only position 0 is marked first; classId comes from displayName and listType is always
        // NORMAL.
        return NewsListParams().also { params ->
            params.title = data.title
            params.classId = data.displayName
            params.lbo = data.lbo
            params.listType = NewsListStringType.NORMAL.value
            params.type = data.classType
            params.fromSubscription = true
            params.isFirst = (i == 0)
        }
    }

    companion object {
        /** 按栏目 id 切换选中项，SCHEME 类型栏目则直接打开其链接。 */
        fun jumpToColumn(event: JumpColumnEvent, model: NewsSubscribeComposableModel) {
            // The loop has no break, so every tab with the id is handled: a SCHEME tab opens its
            // url instead of being selected, and with duplicate ids the last match sets the
            // selection.
            if (!event.columnId.isNullOrEmpty()) {
                for ((i, data) in model.columns.withIndex()) {
                    if (data.classId == event.columnId) {
                        if (NewsListStringType.SCHEME.value == model.columns[i].type) {
                            SPIInstance.umeng
                                    .openUrl(ComposeBaseApplication.instance, model.columns[i].url)
                        } else {
                            model.selectedIndex.value = i
                        }
                    }
                }
            }
        }
    }
}
