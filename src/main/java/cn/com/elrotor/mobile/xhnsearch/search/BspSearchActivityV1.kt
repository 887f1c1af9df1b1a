/*
 * Runs a search screen: it reads a search type and default keyword from the launching intent, then
 * builds a search box, a hot-search list, a chip list of past searches, a title versus full-text
 * filter, and a pager of result fragments. Typing plus the keyboard search key, tapping a history
 * chip or receiving a hot-search or full-text event all end in performSearch. performSearch saves
 * the term, redraws the history, hands the keyword to the pager adapter and flips to the results
 * page. The filter choice lives in SharedPreferences under filterTypePrefKey, while
 * allContentSearch records a full-text switch forced by an event so that onDestroy can restore
 * title mode.
 */
package cn.com.elrotor.mobile.xhnsearch.search

import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.IBinder
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.rxbus.Subscribe
import cn.com.elrotor.composebase.utils.GsonUtils
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.basicdata.hotsearch.HotSearchListBean
import cn.com.elrotor.mobile.common.basicdata.hotsearch.HotSearchListUpdateEvent
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.utils.CommonTools
import cn.com.elrotor.mobile.common.utils.Tools
import cn.com.elrotor.mobile.xhnnews.Hot24News.benshipin.BenHot24Model
import cn.com.elrotor.mobile.xhnnews.Hot24News.benshipin.BenHot24ViewModel
import cn.com.elrotor.mobile.xhnsearch.R
import cn.com.elrotor.mobile.xhnsearch.benshipin.BenHotSearchInstance
import cn.com.elrotor.mobile.xhnsearch.benshipin.adapter.BenSearchResultFragmentAdapter
import cn.com.elrotor.mobile.xhnsearch.databinding.ActivitySearchBspBinding
import cn.com.elrotor.mobile.xhnsearch.search.hotsearchview.HotSearchEvent
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.tryallcontentview.TryToSearchAllContentEvent
import cn.com.elrotor.mobile.xhnsearch.search.zhengwuitemview.ChipsLayoutManager
import com.angcyo.tablayout.delegate.ViewPager1Delegate
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * One onClick serves every button and option row that initView registers with this activity as the
 * listener.
 */
class BspSearchActivityV1 : BaseSlideBackActivity(), View.OnClickListener {

    private lateinit var viewBinding: ActivitySearchBspBinding
    private lateinit var historyPrefs: SharedPreferences
    private lateinit var historyAdapter: HistoryRvAdapter
    var viewModel: BenHot24ViewModel? = null
    private var model: BenHot24Model? = null
    /**
     * Comes from the intent's "type" extra; 0 becomes 3 unless
     * ComposeBaseApplication.isChannelNine is set, and its string form keys the stored history
     * list.
     */
    var searchType = 0
    /**
     * Default keyword from the intent; it is shown as the hint and searched instead when
     * performSearch gets empty text.
     */
    var keyword: String? = null
    /**
     * Set only when a TryToSearchAllContentEvent moves the user off title mode; a manual option
     * tap clears it, and onDestroy writes title mode back while it is true.
     */
    private var allContentSearch = false

    /**
     * Shows the clear button while there is text; emptying the box returns the flipper to child 0,
     * leaving the results page (child 1) that performSearch opens.
     */
    private val searchTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {
            if (s.isNotEmpty()) {
                viewBinding.btnClear.visibility = View.VISIBLE
            } else {
                viewBinding.btnClear.visibility = View.GONE
                viewBinding.flipper.displayedChild = 0
            }
        }
    }

    /**
     * Deletes the stored list for the current searchType and hides the whole history section.
     */
    private fun clearSearchHistory() {
        SharedPreferencesTools.clearSearchHistory(searchType.toString())
        viewBinding.historyLayout.visibility = View.GONE
    }

    /**
     * Reached 200 ms after a full-text event; forceUpdate is true so the results reload under the
     * new mode even for an unchanged keyword.
     */
    private fun hideFilterAndSearch() {
        viewBinding.searchOptionLayoutId.visibility = View.GONE
        performSearch(viewBinding.etSearch.text.toString(), true)
    }

    /**
     * Must run before initView, whose when block branches on searchType; for type 2 initView then
     * replaces the hint set here.
     */
    private fun readIntentExtras() {
        searchType = intent.getIntExtra("type", 0)
        keyword = intent.getStringExtra("keyword")
        if (searchType == 0 && !ComposeBaseApplication.isChannelNine) {
            searchType = 3
        }
        if (!TextUtils.isEmpty(keyword)) {
            viewBinding.etSearch.hint = keyword
        }
    }

    private fun initView() {
        viewBinding.btnCancel.setOnClickListener(this)
        viewBinding.btnClear.setOnClickListener(this)
        viewBinding.btnHistoryClear.setOnClickListener(this)
        viewBinding.etSearch.addTextChangedListener(searchTextWatcher)
        viewBinding.etSearch.setOnClickListener { onSearchBoxClick() }
        viewBinding.etSearch.setOnEditorActionListener { view, actionId, event ->
            handleEditorAction(view, actionId, event)
        }
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to a square
        // of the x12 dimension; a missing icon leaves no left drawable.
        val searchIcon: Drawable? = mContext.getDrawable(R.mipmap.search_search_icon)
        if (searchIcon != null) {
            val size = resources.getDimensionPixelOffset(R.dimen.x12)
            searchIcon.setBounds(0, 0, size, resources.getDimensionPixelOffset(R.dimen.x12))
        }
        viewBinding.etSearch.setCompoundDrawables(searchIcon, null, null, null)

        // Types 0 and 3 share the "search_history" file, type 2 has its own file and hint, and any
        // other type assigns nothing.
        when (searchType) {
            0 -> {
                historyPrefs = getSharedPreferences("search_history", MODE_PRIVATE)
            }

            2 -> {
                historyPrefs = getSharedPreferences("zhengwu_search_history", MODE_PRIVATE)
                viewBinding.etSearch.hint = "搜索政务问政、投诉举报内容"
            }

            3 -> {
                historyPrefs = getSharedPreferences("search_history", MODE_PRIVATE)
            }

            else -> {}
        }

        // 热搜
        viewBinding.hotSearchRecyclerView.run {
            // The adapter gets a function, so each call rebuilds the list from the current
            // BenHotSearchInstance.hotItems, copying each item's title into both title and word.
            adapter = BspHotSearchRecyclerViewAdapter {
                BenHotSearchInstance.hotItems.map { HotSearchListBean.HotSearch().apply { title = it.title; word = it.title } }
            }
            layoutManager = GridLayoutManager(this@BspSearchActivityV1, 1)
            adapter!!.itemCount
        }

        viewBinding.searchFilterLayoutId.setOnClickListener(this)
        viewBinding.searchFilterOptionTitleLayoutId.setOnClickListener(this)
        viewBinding.searchFilterOptionAllContentLayoutId.setOnClickListener(this)
        viewBinding.searchOptionLayoutId.setOnClickListener(this)


        viewBinding.mSearchResultViewPager.setAdapter(
            BenSearchResultFragmentAdapter(
                supportFragmentManager
            )
        )
        ViewPager1Delegate.install(
            viewBinding.mSearchResultViewPager,
            viewBinding.searchResultTabLayout
        )
        // Keeps up to four result pages on each side of the current one alive instead of
        // recreating them on each swipe.
        viewBinding.mSearchResultViewPager.setOffscreenPageLimit(4)
        // A missing preference reads as true, so title mode is the default.
        if (SharedPreferencesTools.getBoolean(filterTypePrefKey, true)) {
            selectTitleTab()
        } else {
            selectAllContentTab()
        }
        // Posted so it runs after layout, when searchBarLayout has a measured height to copy.
        viewBinding.suggestionPanel.post { syncResultHeight() }
    }

    /**
     * Puts the chip's text in the box and searches it without forcing a reload.
     */
    private fun onHistoryItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        viewBinding.etSearch.setText(adapter.data[i].toString())
        performSearch(viewBinding.etSearch.text.toString(), false)
    }

    private fun onSearchBoxClick() {
        viewBinding.etSearch.isCursorVisible = true
    }

    /**
     * Only the keyboard's search action is handled; returning false leaves the editor's own
     * handling of the action in place.
     */
    private fun handleEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            val imm = viewBinding.etSearch.context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            val focusedView = currentFocus
            imm.hideSoftInputFromWindow(focusedView!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)

            performSearch(
                viewBinding.etSearch.text.toString(),
                false
            )
        }
        return false
    }

    /**
     * Gives the suggestion panel the search bar's measured height; it returns 0 if called before
     * layout.
     */
    private fun syncResultHeight() {
        val layoutParams = viewBinding.suggestionPanel.layoutParams
        layoutParams.height = viewBinding.searchBarLayout.measuredHeight
        viewBinding.suggestionPanel.requestLayout()
    }

    /**
     * Called 200 ms after the title option is tapped; the mode is already stored, so only the
     * panel is hidden and the current text searched.
     */
    private fun searchWithTitleMode() {
        viewBinding.searchOptionLayoutId.visibility = View.GONE
        performSearch(viewBinding.etSearch.text.toString(), false)
    }

    private fun searchWithAllContentMode() {
        viewBinding.searchOptionLayoutId.visibility = View.GONE
        performSearch(viewBinding.etSearch.text.toString(), false)
    }

    /**
     * Example: empty text with keyword "news" fills the box with "news" and searches it; empty
     * text with no keyword shows a toast and returns before anything is saved or shown.
     */
    fun performSearch(text: String, forceUpdate: Boolean) {
        var text = text
        // Reverses the always-visible keyboard mode that onCreate sets.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        viewBinding.etSearch.isCursorVisible = false
        if (TextUtils.isEmpty(text)) {
            if (!TextUtils.isEmpty(keyword)) {
                viewBinding.etSearch.setText(keyword)
                viewBinding.etSearch.setSelection(text.length)
                text = keyword.toString()
            } else {
                text = ""
            }
        }
        if (TextUtils.isEmpty(text)) {
            MyToast.show(mContext, "请输入关键词")
            return
        }
        // From here the term is saved first so that refreshHistory shows it at the head of the
        // chips.
        Tools.hideKeyboard(this)
        saveHistory(text)
        refreshHistory()
        // Moves the cursor to the end of the final text, which may now be the keyword.
        viewBinding.etSearch.setSelection(text.length)
        (viewBinding.mSearchResultViewPager.getAdapter() as BenSearchResultFragmentAdapter)
            .updateKeyword(viewBinding.etSearch.text.toString(), forceUpdate)
        // Child 1 is the results page; the pager is reset to its first tab for each new search.
        viewBinding.flipper.displayedChild = 1
        viewBinding.mSearchResultViewPager.setCurrentItem(0)
    }

    // 监听热搜榜
    @Subscribe
    fun onHotSearchListUpdate(event: HotSearchListUpdateEvent) {
        (viewBinding.hotSearchRecyclerView.adapter as BspHotSearchRecyclerViewAdapter).refreshHotSearchList()
    }

    /**
     * A tapped hot-search word is copied into the box and then searched.
     */
    @Subscribe
    fun onHotSearchEvent(event: HotSearchEvent) {
        viewBinding.etSearch.setText(event.keyword)
        performSearch(event.keyword, false)
    }

    /**
     * On a touch-down outside the focused EditText the keyboard is hidden, and the event is still
     * passed on normally.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val view = currentFocus
            if (isOutsideEditText(view, ev)) {
                view?.let { hideKeyboard(it.windowToken) }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    // 切换到全文搜索，退出时恢复之前选择的标题搜索
    @Subscribe
    fun onTryToSearchAllContent(event: TryToSearchAllContentEvent) {
        if (SharedPreferencesTools.getBoolean(filterTypePrefKey, true)) {
            // 保存之前选择模式
            allContentSearch = true
        }
        selectAllContentTab()
        SharedPreferencesTools.setBoolean(filterTypePrefKey, false)
        // The delay lets the restyled option rows show before the panel closes and the search
        // reruns.
        viewBinding.searchOptionLayoutId.postDelayed({ hideFilterAndSearch() }, 200)
    }

    /**
     * A null token does nothing.
     */
    fun hideKeyboard(token: IBinder?) {
        if (token != null) {
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    /**
     * Must run before refreshHistory, because historyAdapter is a lateinit property; it starts
     * with an empty list.
     */
    fun initHistoryList() {
        viewBinding.historyRecyclerView.setHasFixedSize(true)
        val layoutManager: RecyclerView.LayoutManager = ChipsLayoutManager()
        layoutManager.isAutoMeasureEnabled = true
        viewBinding.historyRecyclerView.setLayoutManager(layoutManager)
        historyAdapter =
            HistoryRvAdapter(R.layout.item_search_history_layout, ArrayList<String>(), 0)
        historyAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, i: Int ->
            onHistoryItemClick(
                adapter,
                view,
                i
            )
        }
        /* add adapter */
        viewBinding.historyRecyclerView.setAdapter(historyAdapter);
    }


    /**
     * Does nothing when the stored list is empty, so a section hidden by clearSearchHistory stays
     * hidden.
     */
    fun refreshHistory() {
        if (SharedPreferencesTools.getSearchHistory(searchType.toString()).size > 0) {
            viewBinding.historyLayout.visibility = View.VISIBLE
            var serachlist = SharedPreferencesTools.getSearchHistory(searchType.toString());
            historyAdapter.setNewData(serachlist);
        }
    }

    fun hideSuggestionPanel() {
        viewBinding.suggestionPanel.visibility = View.GONE
    }

    /**
     * With text in the box, back only clears it and returns to the start page, so leaving after a
     * search takes two presses.
     */
    override fun onBackPressed() {
        if (TextUtils.isEmpty(viewBinding.etSearch.text)) {
            finish()
        } else {
            viewBinding.etSearch.setText("")
            viewBinding.flipper.setDisplayedChild(0)
            (viewBinding.mSearchResultViewPager.getAdapter() as BenSearchResultFragmentAdapter)
                .verifyFragments()
        }
    }

    /**
     * The filter and option branches return early, so only the remaining branches reach
     * disableViewBriefly.
     */
    override fun onClick(view: View) {
        val id = view.id
        when {
            id == R.id.btnCancel -> finish()

            id == R.id.btnClear -> {
                viewBinding.etSearch.setText("")
                viewBinding.flipper.setDisplayedChild(0)
                (viewBinding.mSearchResultViewPager.getAdapter() as BenSearchResultFragmentAdapter)
                    .verifyFragments()
            }

            id == R.id.btnHistoryClear -> clearSearchHistory()
            // Toggles the option panel open or closed.
            id == R.id.search_filter_layout_id -> {
                if (viewBinding.searchOptionLayoutId.visibility == View.GONE) {
                    viewBinding.searchOptionLayoutId.visibility = View.VISIBLE
                } else {
                    viewBinding.searchOptionLayoutId.visibility = View.GONE
                }
                return
            }

            // An explicit choice clears allContentSearch, so onDestroy will not overwrite it.
            id == R.id.search_filter_option_title_layout_id -> {
                selectTitleTab()
                SharedPreferencesTools.setBoolean(filterTypePrefKey, true)
                viewBinding.searchOptionLayoutId.postDelayed({ searchWithTitleMode() }, 200)
                allContentSearch = false
                return
            }

            // Same flow as the title option, but it stores false, which selects full-text mode.
            id == R.id.search_filter_option_all_content_layout_id -> {
                selectAllContentTab()
                SharedPreferencesTools.setBoolean(filterTypePrefKey, false)
                viewBinding.searchOptionLayoutId.postDelayed({ searchWithAllContentMode() }, 200)
                allContentSearch = false
                return
            }

            // Tapping the panel itself closes it.
            id == R.id.search_option_layout_id -> viewBinding.searchOptionLayoutId.visibility = View.GONE
        }
        CommonTools.disableViewBriefly(view)
    }

    /**
     * Order matters: the binding must exist first, readIntentExtras sets searchType before
     * initView reads it, and initHistoryList creates the adapter that refreshHistory fills.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivitySearchBspBinding.inflate(
            layoutInflater,
            null,
            false
        )
        val contentView = viewBinding.root
        setContentView(contentView)
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(
            this,
            true,
            false,
            contentView
        )
        // The keyboard opens with the screen; performSearch later switches it to hidden.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        readIntentExtras()
        initView()
        initHistoryList()
        //显示历史搜索
        refreshHistory()
        //隐藏搜索建议
        hideSuggestionPanel()
        // Registered after the views are built, since every @Subscribe handler touches
        // viewBinding.
        RxBus.getInstance().register(this)
        BenHotSearchInstance.refresh();
    }

    /**
     * If an event forced full-text mode, title mode is written back so the next visit starts where
     * the user was.
     */
    override fun onDestroy() {
        super.onDestroy()
        RxBus.getInstance().unregister(this)
        if (allContentSearch) {
            SharedPreferencesTools.setBoolean(filterTypePrefKey, true)
        }
        (viewBinding.mSearchResultViewPager.getAdapter() as BenSearchResultFragmentAdapter)
            .verifyFragments()
    }

    /**
     * Compares the touch against the EditText's window rectangle; the bounds are strict, so a
     * point on an edge counts as outside. Example: a 300x48 box at (40,100) contains only x in
     * (40,340) and y in (100,148), so y = 148 is outside; a non-EditText or null view gives false.
     */
    fun isOutsideEditText(view: View?, event: MotionEvent): Boolean {
        var result = false
        if (view != null && view is EditText) {
            val coordinate = intArrayOf(0, 0)
            view.getLocationInWindow(coordinate)
            val left = coordinate[0]
            val top = coordinate[1]
            val buttom = coordinate[1] + view.height
            val right = coordinate[0] + view.width
            result =
                !(event.x > left && event.x < right && event.y > top && event.y < buttom)
        }
        return result
    }

    /**
     * Keeps at most 10 terms, newest first. Example: ["a","b"] plus "c" gives ["c","a","b"].
     * Saving "a" again changes nothing and does not move it, and an 11th term drops the last one
     * before the list is stored as JSON.
     */
    fun saveHistory(str: String) {
        val list: ArrayList<String> = ArrayList()
        if (SharedPreferencesTools.getSearchHistory(searchType.toString()).size > 0) {
            list.addAll(SharedPreferencesTools.getSearchHistory(searchType.toString()))
        }
        if (list.contains(str)) {
            return
        }
        list.add(0, str)
        if (list.size > 10) {
            list.removeAt(list.size - 1)
        }
        SharedPreferencesTools.saveSearchHistory(searchType.toString(), GsonUtils.toJson(list))
    }

    /**
     * 选中全文搜索，标题搜索置灰
     */
    fun selectAllContentTab() {
        viewBinding.searchFilterOptionTitleText.setTextColor((Color.parseColor("#FF505154")))
        viewBinding.searchFilterOptionAllContentText.setTextColor((Color.parseColor("#FF191F24")))
        viewBinding.searchFilterOptionTitleText.typeface = (Typeface.DEFAULT)
        viewBinding.searchFilterOptionAllContentText.typeface = (Typeface.DEFAULT_BOLD)

        // The tick icon shows only beside the selected option.
        viewBinding.searchFilterOptionTitleIcon.visibility = View.GONE
        viewBinding.searchFilterOptionAllContentIcon.visibility = View.VISIBLE
        viewBinding.searchTypeText.text = ("全文搜索")
    }

    /**
     * 选中标题搜索，全文搜索置灰
     */
    fun selectTitleTab() {
        viewBinding.searchFilterOptionTitleText.setTextColor((Color.parseColor("#FF191F24")))
        viewBinding.searchFilterOptionAllContentText.setTextColor((Color.parseColor("#FF505154")))
        viewBinding.searchFilterOptionTitleText.typeface = (Typeface.DEFAULT_BOLD)
        viewBinding.searchFilterOptionAllContentText.typeface = (Typeface.DEFAULT)

        viewBinding.searchFilterOptionTitleIcon.visibility = View.VISIBLE
        viewBinding.searchFilterOptionAllContentIcon.visibility = View.GONE
        viewBinding.searchTypeText.text = ("标题搜索")
    }

    companion object {
        /**
         * 是否选中标题搜索
         */
        private val filterTypePrefKey = "search_option_filter_type_title_selected_pref_key"

        /**
         * Exposes the same key publicly so other code can read the stored mode.
         */
        val filterTypeKey: String
            get() =
                filterTypePrefKey
    }

}
