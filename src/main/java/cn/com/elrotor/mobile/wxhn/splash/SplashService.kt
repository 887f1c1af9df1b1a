/*
 * Provides the splash screen's composable pieces and actions: tab titles and icons, a scheme
 * launcher, and the ordered list of popup tasks for the main page. composeContent and
 * prepareSplash do nothing. The icon lambda reads its selection state each time it runs, so a
 * change to that state redraws the icon.
 */
package cn.com.elrotor.mobile.wxhn.splash

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.com.elrotor.composebase.splashactivity.ISplashService
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.mainpagefactory.DialogPopupTask
import cn.com.elrotor.mobile.common.webview.SchemeUtil
import cn.com.elrotor.mobile.wxhn.splash.mainpagepopuptasks.huodong.HuodongPopupComposable
import cn.com.elrotor.mobile.wxhn.splash.mainpagepopuptasks.localnews.LocalNewsTask
import cn.com.elrotor.mobile.wxhn.splash.mainpagepopuptasks.loginchecker.LoginCheckerPopupComposable
import cn.com.elrotor.mobile.wxhn.splash.mainpagepopuptasks.tuiguang.TuiguangPopupComposable
import cn.com.elrotor.mobile.wxhn.splash.mainpagepopuptasks.wisdomcard.SmartCardPopupComposable
import coil.compose.AsyncImage
import com.google.auto.service.AutoService

/**
 * 开屏与主页面的服务：底部 tab 的图标与标题、主页面弹窗任务、启动动作
 */
@AutoService(ISplashService::class)
class SplashService : ISplashService {

    @Composable
    override fun composeContent() {
    }

    /**
     * 底部 tab 标题，选中时为主题红色
     */
    @Composable
    override fun composeBanner(visible: Boolean, img: String) {
        // The img parameter is shown as the text; when selected it is drawn in 0xFFF76149,
        // otherwise in 0xFF666666.
        Text(text = img, fontSize = 11.sp, color = if (visible) Color(0xFFF76149) else Color(0xFF666666))
    }

    /**
     * 底部 tab 图标：选中时用 selectedIcon（没有时用 icon）；图标可以是资源 id 或图片地址
     */
    override fun getIcon(
        state: MutableState<Boolean>, name: String, selectedIcon: Any?, icon: Any,
        description: String?, width: Int, height: Int
    ): @Composable () -> Unit = {
        val model = if (state.value) selectedIcon ?: icon else icon
        val modifier = Modifier.size(width.dp, height.dp)
        if (model is Int) {
            // Int models are resource ids. For example, selected with a null selectedIcon falls
            // back to icon. The content description falls back to name when description is null.
            Image(painter = painterResource(id = model), contentDescription = description ?: name, modifier = modifier)
        } else {
            // Any model that is not an Int goes to Coil's AsyncImage to load.
            AsyncImage(model = model, contentDescription = description ?: name, modifier = modifier)
        }
    }

    override fun prepareSplash(context: Context?) {
    }

    /**
     * 按 scheme 链接打开对应页面
     */
    override fun launchAction(context: Context?, action: String?, data: String?) {
        // action is not read; null or empty data does nothing, otherwise the data is parsed as a
        // Uri and routed by SchemeUtil.
        if (!data.isNullOrEmpty()) {
            SchemeUtil.handleScheme(context, Uri.parse(data))
        }
    }

    /**
     * 开屏结束后在主页面依次执行的弹窗任务
     */
    override val dialogPopupTasks: List<DialogPopupTask> = listOf(
        HuodongPopupComposable(),
        SmartCardPopupComposable(),
        LoginCheckerPopupComposable(),
        TuiguangPopupComposable(),
        LocalNewsTask()
    )
}
