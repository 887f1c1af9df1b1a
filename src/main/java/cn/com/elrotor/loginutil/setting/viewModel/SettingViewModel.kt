/*
 * Holds the settings screen's plain mutable fields (switch states and display strings) with no
 * observable state; each starts as false or empty.
 */
package cn.com.elrotor.loginutil.setting.viewModel

import androidx.lifecycle.ViewModel

/**
 * 设置页面 ViewModel
 */
class SettingViewModel : ViewModel() {
    var pushEnabled: Boolean = false
    var autoUpdate: Boolean = false
    var wifiOnly: Boolean = false
    var notifyEnabled: Boolean = false
    var cacheSize: String = ""
    var versionName: String = ""
    var userName: String = ""
    var reporterName: String = ""
}
