/*
 * Models an app configuration response as a BaseBean carrying a nullable data payload, plus nested
 * inner classes for tabs, short-video limits, sharing, tab colours and detail-page styling. The
 * nested classes are Kotlin inner classes, so each one can only be created through an
 * AppConfigBean instance and keeps a reference to it. Several of them define an equals overload
 * that takes their own type. These overloads compare selected fields and are separate from
 * Any.equals, so the == operator and collections do not use them.
 */
package cn.com.elrotor.mobile.common.beans

import cn.com.elrotor.mobile.common.utils.NotProguard
import cn.com.elrotor.mobile.common.basicdata.welcome.bean.NewsTopBg
import cn.com.elrotor.mobile.network.beans.BaseBean

@NotProguard
class AppConfigBean : BaseBean {
    /**
     * Typed as the top-level AppConfigData in this package, not the inner AppConfigData class
     * declared below; it stays null until assigned.
     */
    var data: cn.com.elrotor.mobile.common.beans.AppConfigData? = null

    @NotProguard
    inner class TabsBean {
        /**
         * 类型id，  0: 新闻，1: 视频，2: 报料，3: 服务，4: 发现，5: h5页面
         */
        var id = 0

        /**
         * 名称
         */
        var name: String = ""

        /**
         * 是否为h5页
         */
        var is_h5 = false

        /**
         * 是否显示
         */
        var is_show = false

        /**
         * 默认图标
         */
        var icon_normal: String = ""

        /**
         * 选中状态图标
         */
        var icon_selected: String = ""

        /**
         * 发现组件的导航配置
         */
        var short_video: ArrayList<ShortVideoNavBean> = ArrayList()

        /**
         * 比较导航配置信息是否相同
         * @param tab
         * @return
         */
        fun equals(tab: TabsBean): Boolean {
            // Compares only id, name, both flags and both icons. short_video is not compared, so
            // two tabs that differ only in their short-video navigation count as equal.
            return this.id == tab.id &&
                    this.name == tab.name &&
                    this.is_h5 == tab.is_h5 &&
                    this.is_show == tab.is_show &&
                    this.icon_normal == tab.icon_normal &&
                    this.icon_selected == tab.icon_selected
        }
    }

    /**
     * Plain holder for one short-video navigation entry, with no equals overload, unlike the tab,
     * short-video and colour beans.
     */
    @NotProguard
    inner class ShortVideoNavBean {
        var type: String = ""
        var title: String = ""
        var url: String = ""
    }

    @NotProguard
    inner class ShortVideoBean {
        var record_max_duration = 0

        var short_video_watermark: String = ""
        var video_max_size = 0

        /**
         * 比较视频配置信息是否相同
         * @param config
         * @return
         */
        fun equals(config: ShortVideoBean?): Boolean {
            // Passing null throws NullPointerException through the non-null assertion instead of
            // returning false.
            return this.record_max_duration == config!!.record_max_duration &&
                    this.short_video_watermark == config.short_video_watermark &&
                    this.video_max_size == config.video_max_size
        }
    }

    @NotProguard
    inner class ShareBean {
        /**
         * 分享图标
         */
        var share_img = ""

        /**
         * 分享描述
         */
        var share_description = ""
    }

    @NotProguard
    inner class TabTextColorBean {
        /**
         * 未选中颜色
         */
        var normal = ""

        /**
         * 选中颜色
         */
        var selected = ""

        fun equals(tabTextColorBean: TabTextColorBean?): Boolean {
            // Both colours must match exactly; a null argument throws NullPointerException instead
            // of returning false.
            return normal == tabTextColorBean!!.normal && selected == tabTextColorBean.selected
        }
    }

    @NotProguard
    inner class AppConfigData {

        /**
         * Null until assigned, so callers must check it before calling its equals overload, which
         * also needs a non-null argument.
         */
        var tab_text_color: TabTextColorBean? = null

        /**
         * 默认是4秒
         */
        var welcome_show_time = 4

        /**
         * 广告链接
         */
        var allow_scheme: List<String>? = null

        /**
         * 广告提示
         */
        var allow_scheme_toast: List<String>? = null

        var app_name: String = ""

        var description: String = ""

        var org_name: String = ""

        /**
         * share and detail stay null unless assigned, unlike the string fields of this class,
         * which default to empty.
         */
        var share: ShareBean? = null

        var detail: DetailBean? = null

        var tabs: List<TabsBean>? = null

        /**
         * 是否更新消息，仅作参考
         */
        var update = 0

        var app_id = 0

        /**
         * 政务机构id
         */
        var org_id = 0

        /**
         * 首页服务轮播图模块id
         */
        var service_lbt_id = 0

        /**
         * 政务list（政务精选列表）
         */
        var gov_list: List<String>? = null

        /**
         * 政务banner（政务精选）
         */
        var gov_lbt_id = 0

        /**
         *政务动画的classid 前缀
         */
        var zhengwu_classid = 0

        /**
         *文明动画的classid 前缀
         */
        var wenming_classid = 0

        /**
         *文化动画的classid 前缀
         */
        var wenhua_classid = 0

        /**
         *党建动画的classid 前缀
         */
        var dangjian_classid = 0

        /**
         *民生动画的classid 前缀
         */
        var minsheng_classid = 0

        /**
         *教育动画的classid 前缀
         */
        var jiaoyu_classid = 0

        /**
         * 行政管理classid
         */
        var admin_root_class_id = 0

        /**
         * 移动直播的栏目 id
         */
        var live_cate_id = 0

        /**
         * 移动电台的栏目 id
         */
        var radio_cate_id = 0

        /**
         * 移动电视的栏目 id
         */
        var tv_cate_id = 0

        /**
         * 关于页 classid
         */
        var about_id = 0

        /**
         * 首页导航栏的头部背景图
         */
        var news_top_bg: NewsTopBg? = null

        /**
         * Null until assigned; comparing two configurations with ShortVideoBean.equals needs a
         * non-null argument as well.
         */
        var short_video: ShortVideoBean? = null
    }

    @NotProguard
    inner class DetailBean {
        /**
         * 内容页自定义样式css
         */
        var content_css: String = ""

        /**
         * 内容页自定义样式js
         */
        var content_js: String = ""
    }

    /**
     * Forwards the status code, error id and message unchanged to BaseBean.
     */
    constructor(statecode: Int, errorID: Int, message: String?) : super(statecode, errorID, message) {}
    constructor(baseBean: BaseBean?) : super(baseBean) {}

    /**
     * The no-argument form passes status code 0, error id 0 and an empty message, and leaves data
     * null.
     */
    constructor() : super(0, 0, "")
}
