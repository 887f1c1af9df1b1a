/*
 * Shows a bottom popup for writing a comment made of text, inline emoji spans and at most one
 * attached GIF. Construction stores the caller's options and inflates the layout, then onCreate
 * binds the views, builds the emoji/GIF pager and its tabs from the shared emoji config, and
 * restores any draft held in CommentDialogV2.draftContent. A text watcher rolls back some
 * two-character inserts, and each text or GIF change refreshes the submit button's style.
 * Submitting hands text and GIF URL to the callback and clears the draft, while any other
 * dismissal saves non-empty text as the draft.
 */
package cn.com.elrotor.mobile.common.views.emojicomment.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.Selection
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ViewFlipper
import androidx.viewpager.widget.ViewPager
import cn.com.elrotor.composebase.dimen.getScreenPixelRect
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.R
import cn.com.elrotor.mobile.common.beans.EmojiConfigBean
import cn.com.elrotor.mobile.common.utils.CommonTools
import cn.com.elrotor.mobile.common.views.CommentDialog
import cn.com.elrotor.mobile.common.views.EmojiCallBack
import cn.com.elrotor.mobile.common.views.GifClickCallBack
import cn.com.elrotor.mobile.common.views.emojicomment.CommentDialogV2
import cn.com.elrotor.mobile.common.views.emojicomment.EmojiConfigInstance
import cn.com.elrotor.mobile.common.views.emojicomment.IEmojiCommentCallback
import cn.com.elrotor.mobile.common.views.emojicomment.adapter.EmojiPagerAdapter
import cn.com.elrotor.mobile.emojilibrary.emojiutils.EmojiConversionUtilsV2
import cn.com.elrotor.mobile.emojilibrary.emojiutils.EmojiEntry
import com.angcyo.tablayout.DslTabLayout
import com.angcyo.tablayout.delegate.ViewPager1Delegate
import com.lxj.xpopup.core.BottomPopupView

/**
 * Acts as its own click listener, GIF callback and emoji callback, so the pager adapter and every
 * button report back into this one object.
 */
@SuppressLint("ViewConstructor")
class CommentDialogPopView(
    context: Context,
    listener: IEmojiCommentCallback,
    hintContent: String,
    emoji: Boolean,
    emojiSwitch: Boolean
) : BottomPopupView(context), View.OnClickListener, GifClickCallBack, EmojiCallBack {

    /**
     * Receives onSubmit on a valid submit and dismiss on every dismissal of the popup.
     */
    private var callback: IEmojiCommentCallback?
    private var hintText: String
    private var emojiVisible: Boolean
    private var emojiEnabled: Boolean
    /**
     * An empty value means no GIF is attached, and both the submit check and updateSubmitButton
     * test it with TextUtils.isEmpty.
     */
    private var gifUrl = ""

    private lateinit var okButton : Button
    private lateinit var editLayout : LinearLayout
    private lateinit var gifCloseButton : ImageView
    private lateinit var editContent: EditText
    private lateinit var emojiButton : ViewFlipper
    private lateinit var backspaceButton : ImageView
    private lateinit var emojiLayout : LinearLayout
    private lateinit var emojiPager : ViewPager
    private lateinit var gifFrame : FrameLayout
    private lateinit var gifImage : ImageView
    private lateinit var tabLayout : DslTabLayout
    private lateinit var bottomLayout : FrameLayout

    /**
     * Holds the text as it was before the latest edit, so the watcher can put it back when an
     * insert is rejected.
     */
    private var previousText = ""
    /**
     * Set only while the watcher's own setText runs, so that nested change neither overwrites
     * previousText nor is checked again.
     */
    private var restoring = false

    init {
        this.callback = listener
        this.emojiVisible = emoji
        this.hintText = hintContent
        this.emojiEnabled = emojiSwitch
        // Inflates the layout from getImplLayoutId into the popup, and initViews later finds its
        // views there by id.
        addInnerContent()
    }

    override fun onCreate() {
        initViews()
    }

    override fun onDismiss() {
        // Saves only non-empty text, so an empty box keeps any older draft; a submit clears the
        // text first, so it never leaves a draft behind.
        if (!TextUtils.isEmpty(editContent.text.toString())) {
            CommentDialogV2.draftContent = editContent.text.toString()
        }
        this.callback?.dismiss()
    }

    private fun initViews() {
        // The bottom spacer is sized to the full screen height, and it is looked up and shown only
        // when that height is positive.
        val realHeight = getScreenPixelRect().height()
        if (realHeight > 0) {
            bottomLayout = findViewById(R.id.bottom_layout)
            bottomLayout.visibility = View.VISIBLE
            val params = bottomLayout.layoutParams
            params.height = realHeight
            bottomLayout.layoutParams = params
        }
        okButton = findViewById(R.id.btn_ok)
        editLayout = findViewById(R.id.edit_ll)
        gifCloseButton = findViewById(R.id.btnGifClose)
        editContent = findViewById(R.id.edit_content)
        emojiButton = findViewById(R.id.btnEmoji)
        backspaceButton = findViewById(R.id.btnBackspace)
        emojiLayout = findViewById(R.id.ll_emoji)
        emojiPager = findViewById(R.id.mViewPager)
        gifFrame = findViewById(R.id.gif_fl)
        gifImage = findViewById(R.id.iv_gif)
        tabLayout = findViewById(R.id.tabLayout)

        okButton.setOnClickListener(this)
        editLayout.setOnClickListener(this)
        editContent.setOnClickListener(this)
        gifCloseButton.setOnClickListener(this)
        emojiButton.setOnClickListener(this)
        backspaceButton.setOnClickListener(this)
        // Gaining focus means the keyboard is coming up, so the emoji panel is closed and the two
        // never show together.
        editContent.onFocusChangeListener = OnFocusChangeListener { v, hasFocus ->
            onEditFocusChange(hasFocus)
        }
        if (!TextUtils.isEmpty(hintText)) {
            editContent.hint = hintText
        } else {
            editContent.hint = context.resources.getString(R.string.comment_sub_hint)
        }


        if (emojiEnabled) {
            EmojiConfigInstance.config?.data?.let { config ->
                if (config.has_emoji == 1 || (!config.animoji.isNullOrEmpty())) {
                    emojiButton.visibility = View.VISIBLE
                    if (emojiVisible) {
                        emojiLayout.visibility = View.VISIBLE
                    }
                    if(config.has_emoji == 1){
                        backspaceButton.visibility = View.VISIBLE
                    }
                    initEmojiPager()
                    fillEmojiTabs(config)
                }
            }
        } else {
            emojiButton.visibility = View.GONE
        }

        // The watcher is attached before the draft is appended, so the restored draft also updates
        // the submit button style.
        editContent.addTextChangedListener(textWatcher)

        if (!TextUtils.isEmpty(CommentDialogV2.draftContent)) {
            editContent.append(EmojiConversionUtilsV2.convertToSpannableBuilder(context, CommentDialogV2.draftContent))
        }
    }

    private fun onEditFocusChange(hasFocus: Boolean) {
        if (hasFocus) {
            if (emojiLayout.visibility == View.VISIBLE) {
                // 键盘显示事件触发时切换emoji
                emojiLayout.visibility = View.GONE
            }
        }

    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_comment_v2
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_ok -> {
                // Mirrors updateSubmitButton: submitting needs non-empty text or an attached GIF,
                // and otherwise the tap does nothing.
                if (editContent.text.toString().isNotEmpty() || (!TextUtils.isEmpty(gifUrl))) {
                    if (TextUtils.isEmpty(hintText)) {
                        this.callback?.onSubmit(editContent.text.toString(), gifUrl)
                    } else {
                        // With a hint set, the hint is put in front of the typed text, e.g. hint
                        // "Re:" and text "ok" are sent as "Re:ok".
                        this.callback?.onSubmit(hintText + editContent.text, gifUrl)
                    }
                    // Clearing the text and the draft before dismiss keeps onDismiss from saving
                    // the sent text as a new draft.
                    editContent.setText("")
                    CommentDialogV2.draftContent = ""
                    dismiss()
                }
            }
            R.id.btnBackspace -> {
                // A synthetic DEL key down/up pair makes the EditText delete as a keyboard
                // backspace would, at the cursor, so an emoji span goes in one step.
                val downEvent =
                    KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)
                val upEvent =
                    KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL)

                editContent.onKeyDown(KeyEvent.KEYCODE_DEL, downEvent)
                editContent.onKeyUp(KeyEvent.KEYCODE_DEL, upEvent)
            }
            R.id.btnEmoji -> {
                if (emojiLayout.visibility == View.GONE) {
                    // 显示emoji
                    setEmojiPanelVisible(true)
                } else {
                    // 隐藏emoji
                    setEmojiPanelVisible(false)
                }
            }
            R.id.edit_ll, R.id.edit_content -> {
                setEmojiPanelVisible(false)
            }
            R.id.btnGifClose -> {
                gifFrame.visibility = View.GONE
                gifUrl = ""
                updateSubmitButton()
            }
        }
    }

    override fun onEmojiSelected(emoji: EmojiEntry) {
        // 添加表情图片到edittext里
        if (!TextUtils.isEmpty(emoji.name)) {
            // The span is always appended at the end of the text, not inserted at the cursor, and
            // entries with an empty name are skipped.
            val sp = EmojiConversionUtilsV2.createEmojiSpan(context, emoji.resId, emoji.name)
            editContent.append(sp)
        }
    }

    override fun onGifSelected(
        pic: String,
        gif: String
    ) {
        // A new pick replaces any earlier GIF, since only one URL is kept.
        gifUrl = gif
        gifFrame.visibility = View.VISIBLE
        CommonTools.loadImage(context, gif, gifImage)
        updateSubmitButton()
    }


    private val textWatcher: TextWatcher = object:TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            if(!restoring) {
                previousText =  s.toString()
            }
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (!restoring) {
                // Only inserts of exactly two chars are checked, such as one character outside the
                // Basic Multilingual Plane stored as a surrogate pair;
                // CommentDialog.isSupportedInput decides whether it may stay.
                if (count ==2) {
                    if(!CommentDialog.isSupportedInput(s.toString().substring(start, start + count))) {
                        restoring = true
                        // This setText calls the watcher again; with restoring set, that nested
                        // call keeps previousText and clears the flag in its onTextChanged.
                        editContent.setText(previousText)
                        editContent.invalidate()
                        if (editContent.text.length > 1) {
                            // set the cursor to the last of the string
                            Selection.setSelection(editContent.text, editContent.text.length)
                        }
                        MyToast.show("不支持其他表情输入")
                    }
                }
            } else {
                // Clears the flag raised in the outer call, so the next user edit is checked
                // again.
                restoring = false
            }
        }

        override fun afterTextChanged(s: Editable) {
            updateSubmitButton()
        }

    }

    /**
     * 设置表情面板的显示隐藏
     */
    private fun setEmojiPanelVisible(visible: Boolean) {
        if (visible) {
            emojiLayout.visibility = View.VISIBLE
            // The ViewFlipper shows child 1 while the panel is open and child 0 while it is
            // closed, so the button's look follows the panel.
            emojiButton.displayedChild = 1
            hideInput()
        } else {
            emojiLayout.visibility = View.GONE
            // Closing goes back to the first page, so the next opening starts on the first tab.
            emojiPager.currentItem = 0
            emojiButton.displayedChild = 0
            showInput()
        }
    }

    /**
     * Highlights the button whenever a GIF is attached or text is present, and shows the grey
     * style only when both are empty.
     */
    private fun updateSubmitButton() {
        context?.let {
            if (TextUtils.isEmpty(gifUrl)) {
                if (editContent.text.isNotEmpty()) {
                    okButton.setTextColor(Color.parseColor("#FFFFFF"))
                    okButton.setBackgroundResource((R.drawable.emoji_comment_submit_bg_on))
                    return
                }
                okButton.setTextColor(Color.parseColor("#9EA4A9"))
                okButton.setBackgroundResource((R.drawable.emoji_comment_submit_bg))
                return
            }
            okButton.setTextColor(Color.parseColor("#FFFFFF"))
            okButton.setBackgroundResource((R.drawable.emoji_comment_submit_bg_on))
        }
    }

    /**
     * 隐藏输入框
     */
    private fun hideInput() {
        // Focus is turned off as well as the keyboard, so touching the field while the panel is
        // open does not raise the keyboard again; showInput turns it back on.
        editContent.isFocusable = false
        editContent.isFocusableInTouchMode = false
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(editContent.windowToken, 0)
    }

    private fun initEmojiPager() {
        //在viewpager滑动emoji时，切换删除button的状态
        emojiPager.offscreenPageLimit = 3
        // Page 0 is the static emoji page only when has_emoji == 1, so backspace shows on that
        // page alone and is hidden on every animoji page.
        emojiPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                if(position == 0) {
                    EmojiConfigInstance.config?.data?.has_emoji?.let { has_emoji->
                        if(has_emoji == 1) {
                            backspaceButton.visibility = View.VISIBLE
                            return
                        }
                    }
                }
                backspaceButton.visibility = View.GONE
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
        // This object is passed twice, once as the GIF callback and once as the emoji callback.
        emojiPager.adapter = EmojiPagerAdapter(context, this, this)
    }

    private fun fillEmojiTabs(data: EmojiConfigBean.DataBean) {
        // Tabs are rebuilt from nothing: one emoji tab when has_emoji == 1, then one per animoji
        // group in config order, so tab indexes match pager pages.
        tabLayout.removeAllViews()

        if (data.has_emoji == 1) {
            val emojiTab = inflate(context, R.layout.item_emoji_tablayout, null)
            emojiTab.findViewById<ImageView>(R.id.iv_cover)!!.setImageResource(R.mipmap.icon_emoji)
            tabLayout.addView(emojiTab)
        }
        data.animoji.forEach {
            val gifTab = inflate(context, R.layout.item_emoji_tablayout, null)
            CommonTools.loadImage(context, it.icon, gifTab.findViewById(R.id.iv_cover))
            tabLayout.addView(gifTab)
        }

        // Links the tab layout and pager, so picking a tab changes the page and swiping a page
        // moves the selected tab.
        ViewPager1Delegate.install(emojiPager, tabLayout)
    }

    /**
     * 显示输入框
     */
    private fun showInput() {
        editContent.isFocusable = true
        editContent.isFocusableInTouchMode = true
        editContent.requestFocus()
        editContent.requestFocusFromTouch()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Flag 1 is InputMethodManager.SHOW_IMPLICIT, and focus is requested first because the
        // keyboard attaches to the focused view.
        imm.showSoftInput(editContent, 1)
    }
}
