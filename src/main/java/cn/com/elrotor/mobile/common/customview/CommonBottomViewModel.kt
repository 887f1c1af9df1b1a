/*
 * Holds the display data for one list item's bottom row as a serializable bean, mostly public JVM
 * fields plus a few small getters the UI reads. The read count is kept in a Compose MutableState,
 * so increment() changes what is drawn without any other refresh. Clicks with a positive type post
 * a ModalBottomSheetLayoutEvent on RxBus that asks for a half-expanded sheet. Channel clicks post
 * a JumpColumnEvent carrying classId. submitShare passes shareUrl, link and source to the
 * IXinHuNanHaoService obtained from VocServiceLoader.
 */
package cn.com.elrotor.mobile.common.customview

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.mvvm.composablemodel.Exclude
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.rxbusevent.ModalBottomSheetLayoutEvent
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.rxbusevent.ModalBottomSheetValue
import cn.com.elrotor.mobile.common.services.IXinHuNanHaoService
import cn.com.elrotor.mobile.common.utils.Tools
import java.io.Serializable

class CommonBottomViewModel : Serializable {
    @JvmField
    var text: String? = null

    @JvmField
    var subtitle: String? = null

    @JvmField
    var description: String? = null
    @JvmField
    var timestamp: Long = 0
    private var time: Long = 0

    @Exclude
    @JvmField
    @Transient
    var count: MutableState<String> = mutableStateOf("")
    @JvmField
    var imageUrl: String? = null
    @JvmField
    var enabledFlag = false
    @JvmField
    var likeCount: String? = null
    @JvmField
    var enabled = true
    private var shareUrl: String? = null
    @JvmField
    var link: String? = null
    @JvmField
    var source: String? = null
    private var shareTitle: String? = null
    @JvmField
    var type: Int = -1
    @JvmField
    var level: Int = 0
        /**
         * Maps type to a label: 1 gives "推送", 2 gives "原创", and any other value, including the
         * default -1, gives an empty string.
         */
        fun getTypeLabel() = when (type) {
        1 -> "推送"
        2 -> "原创"
        else -> ""
    }

    fun getLikeCount(): String? {
        return shareTitle
    }

    fun setLikeCount(title: String?) {
        this.shareTitle = title
    }

    fun isLinkEmpty(): Boolean {
        return TextUtils.isEmpty(link)
    }

    /**
     * True only for a non-empty count other than "0". For example, "" gives false, "0" gives false
     * and "12" gives true.
     */
    fun hasCount(): Boolean {
        return !"0".equals(count.value, true) && TextUtils.isEmpty(count.value).not()
    }

    fun isLikeCountZero(): Boolean {
        return "0" == shareTitle
    }

    /**
     * Adds one only when Tools.isInteger accepts the text and it is above zero. So "5" becomes
     * "6", while "0", "" or text that Tools.isInteger rejects stay unchanged.
     */
    fun increment() {
        if (Tools.isInteger(count.value) && count.value.toLong() > 0L) {
            count.value = (count.value.toLong() + 1).toString()
        }
    }


    /**
     * 点击调用弹窗事件
     */
    @SuppressLint("UnsafeOptInUsageError")
    fun onClick(view: View?){
        // Only positive types open the sheet. The default -1 and 0 post nothing, and the view
        // argument is not read.
        if(type > 0) {
            RxBus.getInstance().post(ModalBottomSheetLayoutEvent(ModalBottomSheetValue.HalfExpanded, type))
        }
    }

    @SuppressLint("UnsafeOptInUsageError")
    fun postEvent(){
        // Posts the same event as onClick, for callers that have no view to pass.
        if(type > 0) {
            RxBus.getInstance().post(ModalBottomSheetLayoutEvent(ModalBottomSheetValue.HalfExpanded, type))
        }
    }

    fun submitShare() {
        // shareUrl, link and source must all be set first, because each is forced non-null with !!
        // and a null one throws before the service is called.
        VocServiceLoader.load(IXinHuNanHaoService::class.java).sendWebShareAction(shareUrl!!, link!!, source!!)

    }

    fun setTime(time: Long) {
        this.time = time
    }

    fun getTime(): Long {
        return time
    }



    fun setShareUrl(shareUrl: String?) {
        this.shareUrl = shareUrl
    }

    fun getShareUrl(): String? {
        return shareUrl
    }

    // The compose news list's bottom row (XhnRmtNewsListConverterUtil fills it, NewsCommonBottomComposable
    // draws it). Read count is `count`, channel name `text`, channel icon `imageUrl`, publish time `timestamp`.
    @JvmField var classId: String? = null
    @JvmField var commentState: Int = 0
    @JvmField var reply: String? = null
    @JvmField var pushTime: Long = 0
    @JvmField var havingReadFlag = false
    @JvmField var hot: Int = 0
    @JvmField var mediaId: String? = null
    @JvmField var mediaName: String? = null
    @JvmField var mediaIcon: String? = null
    @JvmField var mediaStyle: String? = null
    @JvmField var ad_name: String? = null
    @JvmField var link_tag: Int = 0
    @JvmField var goods_text: String? = null
    @JvmField var enabled_witness = false
    @JvmField var isNeedDislike = false
    @JvmField var originName: String? = null
    @JvmField var publish_time_fmt: String? = null

    /** 链接标签文字：1 外链，2 专题 */
    fun tag_text(): String = when (link_tag) {
        1 -> "外链"
        2 -> "专题"
        else -> ""
    }

    /** 有频道名时底栏显示频道入口 */
    fun isHideChannel(): Boolean = !TextUtils.isEmpty(text)

    /** 点频道入口：跳到该频道 */
    fun onChannelClick() {
        // classId is posted as it is, so a null classId reaches the event as a null columnId.
        RxBus.getInstance().post(cn.com.elrotor.mobile.common.rxbusevent.JumpColumnEvent().also { it.columnId = classId })
    }
}
