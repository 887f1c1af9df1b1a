/*
 * Defines the base list item for Compose screens. Each item provides router identifiers and a
 * title, and holds Compose state that the UI changes in place: visibility, scroll status,
 * lifecycle status and visible ratio. The read flag is stored in a private SharedPreferences file
 * named by SP_NEWS_READ_HISTORY and keyed by getBaseRouterId(). isRead loads it lazily, and
 * saveReadHistory writes it and then updates isRead. Fields used only by the UI carry @Exclude and
 * @Transient.
 */
package cn.com.elrotor.composebase.mvvm.composablemodel

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.ui.text.AnnotatedString
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.mvvm.composablemodel.ListScrollStatus.ENTERED
import kotlin.jvm.JvmField

abstract class BaseComposableModel {
    open var isTwoComposableInOneColumn = false
    open var isVideoViewModel = false
    open fun getModelPictureUrls(): List<String>? {
        return null
    }

    var isStickyHeader = false
    var willRemoveAfterRefreshed = false

    @Exclude
    @Transient
    var composeTitle: AnnotatedString? = null

    // 标题前的标签（composeTitle 里 "TitleTag" 占位的内容）
    @Exclude
    @Transient
    var composeTagInlineTextContent: Map<String, InlineTextContent>? = null

    @Exclude
    @Transient
    val isVisible: MutableState<Boolean> = mutableStateOf(false)

    abstract fun getBaseRouterId(): String

    abstract fun getBaseRouterClassId(): String

    abstract fun getBaseRouterNewsTitle(): String

    // 已读状态从本地已读记录中读取
    @delegate:Exclude
    @delegate:Transient
    val isRead: MutableState<Boolean> by lazy {
        // Computed once per instance on first read, so getBaseRouterId() must already give its
        // final value by then; a missing key reads as false.
        mutableStateOf(
            ComposeBaseApplication.instance!!.getSharedPreferences(SP_NEWS_READ_HISTORY, Context.MODE_PRIVATE)
                .getBoolean(getBaseRouterId(), false)
        )
    }

    /** 记为已读: the read record isRead reads, keyed by getBaseRouterId() */
    fun saveReadHistory() {
        ComposeBaseApplication.instance!!.getSharedPreferences(SP_NEWS_READ_HISTORY, Context.MODE_PRIVATE)
            .edit().putBoolean(getBaseRouterId(), true).apply()
        // The lazy isRead never reads preferences again, so the state is set here directly to keep
        // the UI in step.
        isRead.value = true
    }

    @Exclude
    @Transient
    val composableStatus: MutableState<ComposableStatus> = mutableStateOf(ComposableStatus.ON_CREATE)
    fun startPreloadPicture() {
    }

    @Exclude
    @Transient
    val lazyColumnItemsKey = System.nanoTime().toString() + ":random_" + (1000000..9999999).random()

    @Exclude
    @Transient
    val isListScrollInProgress: MutableState<ListScrollStatus> = mutableStateOf(ENTERED)
    @Exclude
    @Transient
    public val isFirstMaxVisibleItemOfThisType = mutableStateOf(false)
    // 0~1之间，值越大表占比越大
    @Exclude
    @Transient
    val visibleRatio: MutableState<Float> = mutableStateOf(0f)


    companion object {
        @JvmField
        var SP_NEWS_READ_HISTORY = "NEWS_READ_HISTORY_V3"
    }
}
