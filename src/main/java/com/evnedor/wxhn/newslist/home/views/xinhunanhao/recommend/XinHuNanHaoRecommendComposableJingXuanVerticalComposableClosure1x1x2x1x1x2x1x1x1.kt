/*
 * Function object run on a follow tap. It uses the application instance as context for both the
 * login page and the toast, so it needs no Activity.
 */
package com.evnedor.wxhn.newslist.home.views.xinhunanhao.recommend

import android.widget.Toast
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.services.IXinHuNanHaoService
import cn.com.elrotor.mobile.common.services.loginutil.ILoginService
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * A tap on a card's 「关注」: follows the account (v5 focus API); without a login it opens the login page instead.
 */
internal class XinHuNanHaoRecommendComposableJingXuanVerticalComposableClosure1x1x2x1x1x2x1x1x1(
    private val model: XinHuNanHaoRecommendItemViewModel
) : () -> Unit {
    override fun invoke() {
        val context = ComposeBaseApplication.instance!!
        if (!SharedPreferencesTools.isLogin()) {
            VocServiceLoader.load(ILoginService::class.java).toLogin(context)
            return
        }
        // Each tap launches on a new MainScope, so apiFocus runs as a coroutine and the toast
        // shows on the main thread after it returns. A null result shows an empty toast, and a
        // null account_id is sent as an empty string.
        MainScope().launch {
            val result = VocServiceLoader.load(IXinHuNanHaoService::class.java).apiFocus(model.account_id ?: "", 1)
            Toast.makeText(context, result?.message ?: "", Toast.LENGTH_SHORT).show()
        }
    }
}
