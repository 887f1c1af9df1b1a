package cn.com.elrotor.mobile.common.actionbar

import androidx.annotation.ArrayRes
import androidx.annotation.DrawableRes
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import cn.com.elrotor.mobile.common.R

/**
 * 顶部栏的配置，见 [ActionBarComposable]。
 *
 * [elevation] is a string-array resource: each entry is one slot of the bar ("avatar", "search",
 * "search_layout", "message", "todaysign", "newspaper", "video", "vocchat", "city_select", "title",
 * "back", ...); an empty entry is a flexible gap, and slot 3 is centred.
 */
class ActionBarParams {
    /** 顶部栏各位置的配置（string-array） */
    @ArrayRes
    var elevation: Int = R.array.action_bar_config_for_first_tab

    /** 标题（"title" 位置显示；城市选择时为城市名） */
    val title: MutableState<String> = mutableStateOf("")

    /** 背景图；显示头像且服务端配置了顶部背景时用配置的图 */
    @DrawableRes
    var backgroundRes: Int = R.drawable.action_bar_bg

    /** 是否显示头像（及服务端配置的顶部背景） */
    var showAvatar: Boolean = true

    /** 是否为返回按钮留出状态栏高度 */
    var showBackButton: Boolean = false

    /** 是否绘制背景图 */
    var showDivider: Boolean = true

    /** 深色背景（如沉浸视频页）时为 true，图标换成白色 */
    val expanded: MutableState<Boolean> = mutableStateOf(false)

    /** 头像、搜索等是否可见；城市选择时表示是否显示“县级融媒” */
    val visible: MutableState<Boolean> = mutableStateOf(true)

    /** 城市选择：当前选中的页（0 城市，1 县级融媒） */
    val counter: MutableIntState = mutableIntStateOf(0)

    /** 城市选择：点击城市名 */
    var onBackClick: () -> Unit = {}

    /** 城市选择：点击“县级融媒” */
    var onAvatarClick: () -> Unit = {}
}
