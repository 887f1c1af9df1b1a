package cn.com.elrotor.mobile.common.webview.javascriptinterface

/**
 * 承载网页的页面（如 WebPageActivity）提供给 JS 接口的功能。
 */
interface WebActivityFunctionsInterface {
    /** 在新页面打开地址 */
    fun openUrl(url: String)

    /** 分享，参数为页面给出的分享 JSON */
    fun shareContent(json: String)

    /** 复制文本到剪贴板 */
    fun copyText(text: String)

    /** 关闭页面 */
    fun finishPage()

    /** 设置标题 */
    fun setTitle(title: String)

    /** 导航栏是否可见、是否全屏 H5、是否分页 */
    fun setNavigationFlags(visible: Boolean, h5: Boolean, paging: Boolean)
}
