/*
 * Acts as a singleton ViewModel that drives the smart card flow, launching every network call in
 * its viewModelScope and ignoring error, unknown and null responses. loadSmartCard is the entry
 * point: with shouldSubscribe it goes straight to fetchSmartCardDialog, otherwise checkUserRole
 * first stores the server's role and category in DataStore and opens the dialog only when both are
 * empty. readUserSettings and saveUserSettings share the two preference keys declared below.
 * openNewsDetail routes to a news item, logs a tracking event and, for checked items, has
 * loadRelatedRecommendList post the results over RxBus.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.datastore.dataStore
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.services.IntentUtil
import cn.com.elrotor.mobile.common.services.MonitorParams
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.speech.AiBroadcastViewModel
import cn.com.elrotor.mobile.common.utils.Tools
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi
import cn.com.elrotor.mobile.xhnnews.api.xhnrmt.XhnRmtKotlinApiInterface
import cn.com.elrotor.mobile.xhnnews.smartcard.dialog.SmartCardDialogView
import cn.com.elrotor.mobile.xhnnews.smartcard.event.SmartCardUpdateRecommendEvent
import cn.com.elrotor.mobile.xhnnews.smartcard.model.SmartCardListViewModel
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import java.util.Objects
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

object SmartCardUtils : ViewModel() {
    const val TAG = "SmartCardUtils"
    /**
     * Role and category are stored as comma-joined strings under these two keys, which both
     * readUserSettings and saveUserSettings use.
     */
    val userRoleKey = stringPreferencesKey("user_role")
    val userTagKey = stringPreferencesKey("user_tag")

    /**
     * 转换成语音模型
     */
    fun SmartCardListViewModel.toAiBroadcastModel(): AiBroadcastViewModel? {
        // Yields null when newsItem is null; otherwise every missing field becomes an empty
        // string.
        return newsItem?.let { model ->
            AiBroadcastViewModel().apply {
                type = 1
                id = model.tid ?: ""
                pic = model.pictureUrl ?: ""
                title = model.title ?: ""
                // Description wins unless it is null or empty, e.g. description "" with content
                // "abc" gives "abc", and both null gives "".
                content = model.description?.takeIf { it.isNotEmpty() } ?: (model.content ?: "")
                url = model.url ?: ""
            }
        }
    }

    /**
     * 每次加载时检查用户是否发生改变，改变后更新数据
     */
    fun checkUserRole(context: Context, forceShow: Boolean) {
        Tools.getDeviceId()
        SharedPreferencesTools.getString("oauth_token", "")
        // Only a Success response has any effect; the other outcomes leave settings unchanged and
        // show no dialog.
        viewModelScope.launch {
            val response = XhnRmtApi.getApi(XhnRmtKotlinApiInterface::class.java)
                .getFavoriteRole(ComposeBaseApplication.instance!!.appId)
            when (response) {
                is NetworkResponse.ApiError, is NetworkResponse.NetworkError -> {}
                is NetworkResponse.Success -> {
                    val data = response.body.data

                    val roles = data?.role
                    val categories = data?.category

                    Objects.toString(roles)
                    Objects.toString(categories)

                    data?.let { userRole ->
                        val rolesStr = userRole.role?.joinToString(",")
                        val categoriesStr = userRole.category?.joinToString(",")
                        // Saving happens before the emptiness check, so local settings follow the
                        // server even when it returns nothing; a null data object skips both
                        // saving and the dialog.
                        SmartCardUtils.saveUserSettings(rolesStr ?: "", categoriesStr ?: "")
                        // Guidance is shown only when both role and category are null or empty;
                        // either one being set suppresses the dialog.
                        if (rolesStr.isNullOrEmpty() && categoriesStr.isNullOrEmpty()) { // 身份为空，则进行引导
                            // This path always passes shouldSubscribe as false.
                            fetchSmartCardDialog(context, false, forceShow)
                        }
                    }
                }
                is NetworkResponse.UnknownError -> {}
                null -> {}
            }
        }
    }

    /**
     * 请求弹窗
     */
    private fun fetchSmartCardDialog(context: Context, shouldSubscribe: Boolean = false, forceShow: Boolean) {
        viewModelScope.launch {
            val response = XhnRmtApi.getApi(XhnRmtKotlinApiInterface::class.java)
                .getSmartCardIndex(ComposeBaseApplication.instance!!.appId)
            when (response) {
                is NetworkResponse.ApiError, is NetworkResponse.NetworkError -> {}
                is NetworkResponse.Success -> {
                    // The dialog is built only when the response body carries data.
                    response.body.data?.let { model ->
                        val builder = XPopup.Builder(context)
                        val popupInfo = builder.popupInfo
                        popupInfo.isDestroyOnDismiss = true
                        popupInfo.hasShadowBg = true
                        // With back press, outside touch and dragging all disabled, the dialog can
                        // close only through its own view.
                        popupInfo.isDismissOnBackPressed = false
                        popupInfo.isDismissOnTouchOutside = false
                        builder.enableDrag(false)
                        val view: BasePopupView = SmartCardDialogView(
                            context,
                            model,
                            shouldSubscribe,
                            forceShow
                        )
                        // The view gets the options set above through this assignment of the
                        // builder's popupInfo.
                        view.popupInfo = builder.popupInfo
                        view.show()
                    }
                }
                is NetworkResponse.UnknownError -> {}
                null -> {}
            }
        }
    }

    /**
     * 加载相关推荐
     */
    fun loadRelatedRecommendList(model: SmartCardListViewModel) {
        viewModelScope.launch {
            val response = XhnRmtApi.getApi(XhnRmtKotlinApiInterface::class.java)
                .getRelatedRecommend(model.newsItem?.tid)
            when (response) {
                is NetworkResponse.ApiError, is NetworkResponse.NetworkError -> {}
                is NetworkResponse.Success -> {
                    // The event is posted only when the nested list is non-null, and it carries
                    // the originating model so subscribers can match the list to its card.
                    response.body.data?.data?.let {
                        RxBus.getInstance().post(SmartCardUpdateRecommendEvent(model, it))
                    }
                }
                is NetworkResponse.UnknownError -> {}
                null -> {}
            }
        }
    }

    /**
     * 打开新闻详情
     */
    fun openNewsDetail(context: Context, viewModel: SmartCardListViewModel) {
        // Routing happens first; tracking and the recommendation request follow regardless of the
        // route's outcome.
        IntentUtil.route(context, viewModel.getRouter())
        val monitor = SPIInstance.monitor
        val params = MonitorParams.create()
        // classId, tid and title are added as they are, including null values when newsItem is
        // missing.
        params.addParam("class_id", viewModel.newsItem?.classId)
        params.addParam("news_id", viewModel.newsItem?.tid)
        params.addParam("title", viewModel.newsItem?.title)
        monitor.trackEvent("smartcard_news_detail", params)
        // Related recommendations are requested only for cards whose checked flag is set.
        if (viewModel.checked) {
            loadRelatedRecommendList(viewModel)
        }
    }

    /**
     * AI智选读取用户本地存储
     */
    fun readUserSettings(): Flow<Pair<String, String>> =
        ComposeBaseApplication.instance?.dataStore?.data?.map { preferences ->
            Pair(preferences[userRoleKey] ?: "", preferences[userTagKey] ?: "")
        } ?: flowOf(Pair("", ""))

    /**
     * AI智选写用户本地存储
     */
    suspend fun saveUserSettings(role: String, category: String) {
        // Both keys are written in one edit; nothing is written when the application instance is
        // null.
        ComposeBaseApplication.instance?.dataStore?.edit { settings ->
            settings[userRoleKey] = role
            settings[userTagKey] = category
        }
    }

    /**
     * 请求AI智选的入口
     */
    fun loadSmartCard(
        context: Context,
        shouldSubscribe: Boolean = false,
        forceShow: Boolean = false,
    ) {
        // 只有关注加载弹窗
        if (shouldSubscribe) {
            // The subscribe path skips the role check and always shows the dialog when the server
            // returns data.
            fetchSmartCardDialog(context, true, forceShow)
        } else {
            // Without subscribing, the dialog depends on the stored role and category being empty.
            checkUserRole(context, forceShow)
        }

    }

    /**
     * 提交用户数据
     */
    fun submitUserRole(
        role: String = "",
        category: String = "",
        cancelWork: Boolean = false,
        notifyServer: Boolean
    ) {
        // The request runs in viewModelScope, and its arguments come in a different order from
        // this function's parameters, with cancelWork first.
        viewModelScope.launch {
            // 保存用户选择的身份和标签
            submitUserRoleRequest(cancelWork, role, category, notifyServer)
        }
    }
}
