package cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.selectfocus

import android.content.Context
import android.widget.Toast
import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.services.IXinHuNanHaoService
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.xhnnews.xinhunanhao.event.XinHuNanHaoFocusChangeEvent
import com.evnedor.wxhn.newslist.home.views.xinhunanhao.recommend.XinHuNanHaoRecommendItemViewModel
import kotlinx.coroutines.CoroutineScope

internal class XinHuNanHaoSelectFocusFragmentFocusBottomComposableClosure1x1x1(
    private val context: Context,
    private val fragment: XinHuNanHaoSelectFocusFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // When not logged in, login is started and the selection check and focus request below
        // are skipped.
        if (!SharedPreferencesTools.isLogin()) {
            SPIInstance.login.startLogin(context)
            return
        }

        // Join the ids of all selected items with commas
        var selectedFocusIds = ""
        fragment.focusModel?.displayedItems?.forEach { item ->
            if (item is XinHuNanHaoRecommendItemViewModel && item.flagState.value) {
                // The separator depends only on whether earlier ids were added, so ids "a", null,
                // "", "b" give "a,b" with no stray commas.
                val commaTag = if (selectedFocusIds.isNotEmpty()) "," else ""
                val id = item.account_id ?: return@forEach
                if (id.isNotEmpty()) {
                    selectedFocusIds = "${selectedFocusIds}${commaTag}${id}"
                }
            }
        }
        // This is reached when nothing is selected or every selected id was null or empty, and no
        // request is sent.
        if (selectedFocusIds.isEmpty()) {
            Toast.makeText(context, "未选中关注", Toast.LENGTH_SHORT).show()
            return
        }
        val accountService = VocServiceLoader.load(IXinHuNanHaoService::class.java)
        val focusBean = accountService.apiFocus(selectedFocusIds, 1)
        // A stateCode of 1 is treated as success and broadcast as a focus change. Any other code
        // (or no response) shows the server message, or an empty toast when it is null.
        if (focusBean?.stateCode == 1) {
            RxBus.getDefault().post(XinHuNanHaoFocusChangeEvent(0))
        } else {
            Toast.makeText(context, focusBean?.message ?: "", Toast.LENGTH_SHORT).show()
        }
    }
}
