/*
 * Implements IXinHuNanHaoService, and the AutoService annotation lets a service loader find this
 * class. Most methods build an Intent on the application instance and start one of the account
 * activities. They add FLAG_ACTIVITY_NEW_TASK because they start from a non-activity context.
 * apiFocus calls the follow endpoint and turns every NetworkResponse case into a VocBaseResponse.
 * sendWebShareAction only records a tracking event.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao

import android.content.Intent
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.mobile.common.api.zimeitihao.ZimeitiHaoInterfaceInstance
import cn.com.elrotor.mobile.common.services.IXinHuNanHaoService
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.home.JiaoYuHaoSearchActivity
import cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.home.XinHuNanHaoFocusHomeActivity
import cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.list.XinHuNanHaoFocusListActivity
import cn.com.elrotor.mobile.xhnnews.xinhunanhao.home.XinHuNanHaoHomeActivity
import com.google.auto.service.AutoService

@AutoService(IXinHuNanHaoService::class)
class XinHuNanHaoServiceImpl : IXinHuNanHaoService {
    override fun startXinHuNanHaoFocusListActivity(
        firstCatId: String?,
        firstCatName: String?,
        firstCatImg: String?
    ) {
        var intent: Intent
        // Calling equals on the literal also handles a null id. "0" opens the focus home screen,
        // and any other value, null included, opens the focus list.
        if ("0".equals(firstCatId)) {
            intent = Intent(ComposeBaseApplication.instance, XinHuNanHaoFocusHomeActivity::class.java)
        }else{
            intent = Intent(ComposeBaseApplication.instance, XinHuNanHaoFocusListActivity::class.java)
        }

        intent?.run {
            // firstCatName is stored under "firstGroupId" and firstCatImg under "secondGroupId";
            // the receiving activity must read these keys.
            putExtra("type", firstCatId)
            putExtra("firstGroupId", firstCatName)
            putExtra("secondGroupId", firstCatImg)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // If the application instance is null, no activity is started and nothing is reported.
            ComposeBaseApplication.instance?.startActivity(this)
        }
    }

    override fun clearFocus() {
        var intent = Intent(ComposeBaseApplication.instance, XinHuNanHaoHomeActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ComposeBaseApplication.instance?.startActivity(intent)
    }

    override fun showXinHuNanHaoDetail(mediaId: String) {
        var intent =
            Intent(
                ComposeBaseApplication.instance,
                XinHuNanHaoPersonalActivity::class.java
            )
        // "accountId" is the same key XinHuNanHaoFragment reads from its arguments in onAttach.
        intent.putExtra("accountId", mediaId)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ComposeBaseApplication.instance?.startActivity(intent)
    }

    override fun refreshFocus() {
        var intent =
            Intent(
                ComposeBaseApplication.instance,
                JiaoYuHaoSearchActivity::class.java
            )
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ComposeBaseApplication.instance?.startActivity(intent)
    }

    override fun openXinHuNanHaoArticle(accountId: String, accountName: String, avatar: String) {
        var intent =
            Intent(
                ComposeBaseApplication.instance,
                XinHuNanHaoPersonalActivity::class.java
            ).apply {
                // Unlike showXinHuNanHaoDetail, this also passes the account name and avatar.
                putExtra("accountId", accountId)
                putExtra("accountName", accountName)
                putExtra("avatar", avatar)
            }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ComposeBaseApplication.instance?.startActivity(intent)
    }

    override suspend fun apiFocus(mediaId: String, followStatus: Int?): VocBaseResponse {
        val zhInterface = ZimeitiHaoInterfaceInstance.getInstance()
        // The !! throws a NullPointerException if the application instance is null, before any
        // request is made.
        val appId = ComposeBaseApplication.instance!!.appId
        // The when covers every NetworkResponse case, so each result returns a response. Only
        // ApiError copies the HTTP code into stateCode; the other failures set only message and
        // leave stateCode at its default.
        return when (val response = zhInterface.followAccount(appId, mediaId, followStatus)) {
            is NetworkResponse.Success -> response.body
            is NetworkResponse.ApiError -> VocBaseResponse().apply {
                message = response.body?.toString()
                stateCode = response.code
            }
            is NetworkResponse.NetworkError -> VocBaseResponse().apply {
                message = response.error.message
            }
            is NetworkResponse.UnknownError -> VocBaseResponse().apply {
                message = response.error?.message
            }
        }
    }

    override fun sendWebShareAction(shareUrl: String, link: String, source: String) {
        // Logs a "web_share" event with the three values under fixed keys; nothing is opened or
        // shared here.
        SPIInstance.monitor.trackEvent("web_share", mapOf("share_url" to shareUrl, "link" to link, "source" to source))
    }
}
