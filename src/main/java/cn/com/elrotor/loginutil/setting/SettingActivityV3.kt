/*
 * Shows the settings screen as Compose UI. Before super.onCreate it turns off fitting the decor to
 * the system windows. It then loads UpdateAppService through VocServiceLoader, gets a
 * SettingViewModel, and passes both to mainView inside XhnTheme on a white Surface.
 */
package cn.com.elrotor.loginutil.setting

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material3.Surface
import androidx.compose.ui.graphics.Color
import androidx.core.view.WindowCompat
import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.theme.XhnTheme
import cn.com.elrotor.loginutil.setting.viewModel.SettingViewModel
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity
import cn.com.elrotor.mobile.common.services.UpdateAppService

/**
 * 应用设置页
 */
class SettingActivityV3 : BaseSlideBackActivity() {

    var viewModel: SettingViewModel? = null
    private var updateAppService: UpdateAppService? = null
    var voidValue: Nothing? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        super.onCreate(savedInstanceState)
        val updateAppService = VocServiceLoader.load<UpdateAppService>(UpdateAppService::class.java)
        viewModel = getSettingViewModel(this)
        setContent {
            XhnTheme {
                Surface(color = Color.White) {
                    // Both values are force-unwrapped, so a null service from the loader throws a
                    // NullPointerException when the content is first composed.
                    mainView(viewModel!!, updateAppService!!)
                }
            }
        }
    }
}
