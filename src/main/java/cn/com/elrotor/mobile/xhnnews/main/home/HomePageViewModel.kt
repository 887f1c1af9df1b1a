/*
 * Holds the home screen's top tab list and a timed news pop-up flag for Compose UI. Tabs come from
 * the app config's top_tabs, or from a two-entry default list when that is null or empty. Smart
 * card events look up a tab index and send it through a channel, which the UI collects as
 * tabSwitchFlow. A snapshot flow over AppInfoManager.lotteryPopInfo reruns prepareNewsPopUp on
 * each distinct change, which shows the pop-up and starts a timer to hide it. confirmNewsPop
 * cancels that timer, hides the pop-up and reports the event.
 */
package cn.com.elrotor.mobile.xhnnews.main.home

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance
import cn.com.elrotor.mobile.common.basicdata.appinfo.AppInfoManager
import cn.com.elrotor.mobile.common.beans.TopTabPageType
import cn.com.elrotor.mobile.common.beans.TopTabsData
import cn.com.elrotor.mobile.common.rxbusevent.SmartCardChangeTab
import cn.com.elrotor.mobile.common.services.MonitorParams
import cn.com.elrotor.mobile.common.services.SPIInstance

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.receiveAsFlow

class HomePageViewModel : ViewModel() {

    // Data
    val tabs = SnapshotStateList<TopTabsData>()

    private val _newsPopVisible = mutableStateOf(false)

    /**
     * Rendezvous means each send suspends in its launched coroutine until a collector receives it;
     * if none does before viewModelScope is cancelled, that index is lost.
     */
    private val tabSwitchChannel = Channel<Int>(Channel.RENDEZVOUS)
    val tabSwitchFlow = tabSwitchChannel.receiveAsFlow()

    /**
     * Cancelled before each new pop-up or confirm, so an older timer cannot hide a newer pop-up
     * early.
     */
    private var popUpJob: Job? = null

    init {
        loadTabs()
        observeNewsPopUpChanges()
    }

    fun defaultTabs(): List<TopTabsData> {
        return listOf(
            TopTabsData(
                id = "1",
                text = "新湖南",
                type = TopTabPageType.XHN.type
            ),
            TopTabsData(
                id = "2",
                text = "智媒魔方",
                type = TopTabPageType.SMART_CARD.type
            )
        )
    }

    fun handleSmartCardChangeTab(event: SmartCardChangeTab) {
        viewModelScope.launch {
            // An unknown id gives -1 from indexOfFirst, so nothing is sent.
            val tabIndex = tabs.indexOfFirst {
                it.id == event.id
            }

            if (tabIndex != -1) {
                tabSwitchChannel.send(tabIndex)
            }
        }
    }

    fun handleSmartCardSubmit() {
        viewModelScope.launch {
            val tabIndex = tabs.indexOfFirst {
                it.pageType == TopTabPageType.SMART_CARD
            }

            if (tabIndex != -1) {
                tabSwitchChannel.send(tabIndex)
            }
        }
    }

    fun loadTabs() {
        val topTabs = AppConfigInstance.appConfigData?.top_tabs
        val tabData = if (topTabs.isNullOrEmpty()) {
            defaultTabs()
        } else {
            topTabs
        }

        viewModelScope.launch {
            // Clearing before addAll replaces the whole list, so entries from an earlier load
            // never stay.
            tabs.clear()
            tabs.addAll(tabData)
        }
    }

    fun observeNewsPopUpChanges() {
        viewModelScope.launch {
            snapshotFlow {
                AppInfoManager.lotteryPopInfo
            }.distinctUntilChanged()
                .collectLatest {
                    prepareNewsPopUp()
                }
        }
    }

    fun isNewsPopVisible(): Boolean {
        return _newsPopVisible.value
    }

    fun confirmNewsPop() {
        popUpJob?.cancel()
        val newsPopInfo = AppInfoManager.lotteryPopInfo
        SPIInstance.umeng.onEvent(
            ComposeBaseApplication.instance,
            newsPopInfo?.url
        )
        setNewsPopVisible(false)
        SPIInstance.monitor.trackEvent(
            "aiagent_main_pop",
            MonitorParams.create().apply {
                addParam("url", newsPopInfo?.url)
                addParam("title", newsPopInfo?.title)
            }
        )
    }

    fun prepareNewsPopUp() {
        popUpJob?.cancel()
        val newsPopInfo = AppInfoManager.lotteryPopInfo

        // Showing the pop-up needs non-null info with a non-empty title. A null or empty title
        // hides it instead.
        if (newsPopInfo != null && newsPopInfo.title?.isNotEmpty() == true) {
            setNewsPopVisible(true)
            popUpJob = viewModelScope.launch {
                // 10 秒后自动隐藏弹窗
                delay(10 * 1000)
                setNewsPopVisible(false)
            }
        } else {
            setNewsPopVisible(false)
        }
    }

    fun setNewsPopVisible(visible: Boolean) {
        _newsPopVisible.value = visible
    }
}
