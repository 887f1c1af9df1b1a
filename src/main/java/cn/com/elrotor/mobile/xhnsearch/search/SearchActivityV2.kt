/*
 * Drives the search page. Under the edit box, the flipper shows either history and hot words
 * (child 0) or the result pager (child 1). performSearch is the single entry for searches from the
 * keyboard, the search button, history chips and hot-word taps: it saves history, flips to results
 * and hands the text to SearchResultFragmentAdapter. RxBus events, registered in onCreate and
 * unregistered in onDestroy, refresh hot words, start searches or move between result pages. The
 * title/full-text choice is stored under SEARCH_TITLE_KEY and restored on exit when a
 * try-full-text row changed it.
 */
package cn.com.elrotor.mobile.xhnsearch.search

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.rxbus.Subscribe
import cn.com.elrotor.composebase.utils.GsonUtils
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.basicdata.hotsearch.HotSearchInstance
import cn.com.elrotor.mobile.common.basicdata.hotsearch.HotSearchListUpdateEvent
import cn.com.elrotor.mobile.common.utils.CommonTools
import cn.com.elrotor.mobile.common.utils.Tools
import cn.com.elrotor.mobile.xhnsearch.R
import cn.com.elrotor.mobile.xhnsearch.databinding.ActivitySearchV2Binding
import cn.com.elrotor.mobile.xhnsearch.search.hotsearchview.HotSearchEvent
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.SearchResultFragmentAdapter
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.activityview.JumpToActivityEvent
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.tryallcontentview.TryToSearchAllContentEvent
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.xhnhaotitleview.JumpSearchTypeEvent
import cn.com.elrotor.mobile.xhnsearch.search.zhengwuitemview.ChipsLayoutManager
import com.angcyo.tablayout.delegate.ViewPager1Delegate
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * The search page (SearchService.openSearchV2): search box, history, hot words, and the result
 * pages (综合, 专题, 视频, 编辑, 活动, 新湖南号, 湘问) under a tab row.
 *
 * Extras: "type" (search type, also keys the history) and "keyword" (shown as the hint and
 * searched when the box is left empty).
 */
class SearchActivityV2 : BaseSlideBackActivity(), View.OnClickListener {

    /**
     * Assigned in onCreate before any other member uses it; every handler reaches the views
     * through it.
     */
    lateinit var viewBinding: ActivitySearchV2Binding
    private lateinit var historyAdapter: HistoryRvAdapter
    /**
     * Its count limits page jumps and sets how many pages the pager keeps alive.
     */
    private lateinit var resultAdapter: SearchResultFragmentAdapter
    /**
     * 0 when the extra is missing; converted to a string wherever it is used as a history key.
     */
    var searchType = 0
    /**
     * Null or empty means an empty box gives the "请输入关键词" toast instead of a search.
     */
    var keyword: String? = null
    /** Set when a "试试全文搜索" row switched from title search; title search comes back on exit. */
    private var allContentSearch = false

    /**
     * Registered in initView; only afterTextChanged does any work.
     */
    private val searchTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        // An empty box goes back to history and hot words (child 0); child 1 holds the results.
        override fun afterTextChanged(s: Editable) {
            if (s.isNotEmpty()) {
                viewBinding.clearButton.visibility = View.VISIBLE
            } else {
                viewBinding.clearButton.visibility = View.GONE
                viewBinding.flipper.displayedChild = 0
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivitySearchV2Binding.inflate(layoutInflater, null, false)
        setContentView(viewBinding.root)
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, false, viewBinding.root)
        // The keyboard is shown on entry; performSearch switches the mode to hidden.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        searchType = intent.getIntExtra("type", 0)
        keyword = intent.getStringExtra("keyword")
        // The hint is set only when there is a keyword; otherwise the layout's own hint stays.
        if (!TextUtils.isEmpty(keyword)) {
            viewBinding.searchEdit.hint = keyword
        }
        initView()
        initHistoryList()
        // refreshHistory uses historyAdapter, so it must come after initHistoryList. The reverse
        // order would throw UninitializedPropertyAccessException on the lateinit.
        refreshHistory()
        // Registering before HotSearchInstance.refresh() lets an update posted by that call reach
        // onHotSearchListUpdate.
        RxBus.getInstance().register(this)
        // The list is filled when HotSearchListUpdateEvent arrives.
        HotSearchInstance.refresh()
    }

    private fun initView() {
        viewBinding.backButton.setOnClickListener(this)
        viewBinding.clearButton.setOnClickListener(this)
        viewBinding.searchButton.setOnClickListener(this)
        viewBinding.historyClearButton.setOnClickListener(this)
        viewBinding.filterLayout.setOnClickListener(this)
        viewBinding.filterTitleLayout.setOnClickListener(this)
        viewBinding.filterAllContentLayout.setOnClickListener(this)
        viewBinding.optionLayout.setOnClickListener(this)
        viewBinding.searchEdit.addTextChangedListener(searchTextWatcher)
        // Returning false leaves the action unconsumed, so the editor still runs its default
        // handling after a search.
        viewBinding.searchEdit.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                performSearch(viewBinding.searchEdit.text.toString(), false)
            }
            false
        }

        // 热搜
        viewBinding.hotSearchRecyclerView.layoutManager = LinearLayoutManager(this)
        // Built with the default source, HotSearchInstance.hotSearches. onHotSearchListUpdate
        // later casts the adapter back to this type.
        viewBinding.hotSearchRecyclerView.adapter = BspHotSearchRecyclerViewAdapter()
        showHotSearch()

        resultAdapter = SearchResultFragmentAdapter(supportFragmentManager)
        viewBinding.resultViewPager.adapter = resultAdapter
        // The activity, 新湖南号 and 湘问 pages exist only in the channel-nine build.
        if (!ComposeBaseApplication.isChannelNine) {
            viewBinding.activityId.visibility = View.GONE
            viewBinding.xhnHaoId.visibility = View.GONE
            viewBinding.xiangwenId.visibility = View.GONE
        }
        ViewPager1Delegate.install(viewBinding.resultViewPager, viewBinding.resultTabLayout)
        // Set to the page count, so the pager keeps every result page alive while the user moves
        // between tabs.
        viewBinding.resultViewPager.offscreenPageLimit = resultAdapter.count
        // A missing preference counts as title search, because the default is true.
        if (SharedPreferencesTools.getBoolean(SEARCH_TITLE_KEY, true)) {
            selectTitleTab()
        } else {
            selectAllContentTab()
        }
    }

    private fun initHistoryList() {
        val layoutManager = ChipsLayoutManager()
        viewBinding.historyRecyclerView.layoutManager = layoutManager
        // Starts empty; refreshHistory fills it.
        historyAdapter = HistoryRvAdapter(R.layout.item_search_history_layout, ArrayList(), searchType)
        historyAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, _: View, i: Int ->
            viewBinding.searchEdit.setText(adapter.data[i].toString())
            performSearch(viewBinding.searchEdit.text.toString(), false)
        }
        viewBinding.historyRecyclerView.adapter = historyAdapter
    }

    fun refreshHistory() {
        val history = SharedPreferencesTools.getSearchHistory(searchType.toString())
        // Empty history hides the whole history block rather than showing an empty chip area.
        viewBinding.historyFrameLayout.visibility = if (history.isNotEmpty()) View.VISIBLE else View.GONE
        // Passes a new ArrayList, so the adapter does not hold the list object returned from
        // storage.
        historyAdapter.setNewData(ArrayList(history))
    }

    /**
     * Keeps at most 10 words per search type, newest first; a word already there stays where it
     * is.
     */
    fun saveHistory(str: String) {
        // Works on a copy of the stored list, then writes the whole list back as JSON.
        val list = ArrayList<String>(SharedPreferencesTools.getSearchHistory(searchType.toString()))
        // Example: with history [b, a], saving a leaves [b, a] unchanged, while saving c gives [c,
        // b, a].
        if (list.contains(str)) {
            return
        }
        list.add(0, str)
        // Only one word is added per call, so removing one from the end restores the limit: 11
        // entries become 10, and the oldest is dropped.
        if (list.size > 10) {
            list.removeAt(list.size - 1)
        }
        SharedPreferencesTools.saveSearchHistory(searchType.toString(), GsonUtils.toJson(list))
    }

    private fun clearSearchHistory() {
        SharedPreferencesTools.clearSearchHistory(searchType.toString())
        // Re-reads storage, which hides the history block if the stored list is now empty.
        refreshHistory()
    }

    private fun showHotSearch() {
        // Reads HotSearchInstance directly rather than the adapter's copy.
        viewBinding.hotSearchListLayout.visibility =
            if (HotSearchInstance.hotSearches.isEmpty()) View.GONE else View.VISIBLE
    }

    fun performSearch(input: String, forceUpdate: Boolean) {
        var text = input
        // Runs before the empty check, so the keyboard mode becomes hidden even when the search is
        // refused.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        // An empty box searches the keyword the page was opened with (shown as the hint).
        if (TextUtils.isEmpty(text) && !TextUtils.isEmpty(keyword)) {
            text = keyword!!
            // Writing the keyword into the box also makes the text watcher show the clear button.
            viewBinding.searchEdit.setText(text)
        }
        // Example: an empty box with no keyword gives the toast, saves no history and leaves the
        // results hidden.
        if (TextUtils.isEmpty(text)) {
            MyToast.show(mContext, "请输入关键词")
            return
        }
        Tools.hideKeyboard(this)
        // Saved before refreshHistory, so the new word appears at once as the first chip.
        saveHistory(text)
        refreshHistory()
        // Every caller in this class puts text into the box first, so its length is a valid cursor
        // position after the last character.
        viewBinding.searchEdit.setSelection(text.length)
        // Switches to the results child; the text watcher switches back when the box is emptied.
        viewBinding.flipper.displayedChild = 1
        // The second argument is always false here; forceUpdate only decides whether the pager
        // jumps back to page 0.
        resultAdapter.search(text, false)
        if (!forceUpdate) {
            // Every new search starts on the composite page.
            viewBinding.resultViewPager.currentItem = 0
        }
    }

    // 监听热搜榜
    @Subscribe
    fun onHotSearchListUpdate(event: HotSearchListUpdateEvent) {
        (viewBinding.hotSearchRecyclerView.adapter as BspHotSearchRecyclerViewAdapter).refreshHotSearchList()
        // Visibility is rechecked after the reload, so an update with no entries hides the
        // section.
        showHotSearch()
    }

    @Subscribe
    fun onHotSearchEvent(event: HotSearchEvent) {
        // The box is filled before the search, so the text shown matches the word searched.
        viewBinding.searchEdit.setText(event.keyword)
        performSearch(event.keyword, false)
    }

    // "更多" of a result section: show that section's page.
    @Subscribe
    fun onJumpSearchType(event: JumpSearchTypeEvent) {
        // Indices at or beyond the page count are ignored; with 3 pages, for example, a searchType
        // of 3 does nothing.
        if (event.searchType < resultAdapter.count) {
            viewBinding.resultViewPager.currentItem = event.searchType
        }
    }

    @Subscribe
    fun onJumpToActivity(event: JumpToActivityEvent) {
        // ACTIVITY_PAGE is 4, so the jump needs at least 5 pages.
        if (ACTIVITY_PAGE < resultAdapter.count) {
            viewBinding.resultViewPager.currentItem = ACTIVITY_PAGE
        }
    }

    // 切换到全文搜索，退出时恢复之前选择的标题搜索
    @Subscribe
    fun onTryToSearchAllContent(event: TryToSearchAllContentEvent) {
        // A restore is marked only when title search was on; if full-text was already chosen,
        // there is nothing to undo on exit.
        if (SharedPreferencesTools.getBoolean(SEARCH_TITLE_KEY, true)) {
            allContentSearch = true
        }
        selectAllContentTab()
        setTitleSearch(false)
        // After 200 ms the option panel is hidden and the box text is searched again. forceUpdate
        // true keeps the current result page.
        viewBinding.optionLayout.postDelayed({
            viewBinding.optionLayout.visibility = View.GONE
            performSearch(viewBinding.searchEdit.text.toString(), true)
        }, 200)
    }

    override fun onBackPressed() {
        // Back first clears a non-empty box and returns to history; only an empty box closes the
        // page.
        if (TextUtils.isEmpty(viewBinding.searchEdit.text)) {
            finish()
        } else {
            viewBinding.searchEdit.setText("")
            viewBinding.flipper.displayedChild = 0
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.common_left -> finish()
            R.id.btnClear -> {
                viewBinding.searchEdit.setText("")
                viewBinding.flipper.displayedChild = 0
            }

            R.id.btnSearch -> performSearch(viewBinding.searchEdit.text.toString(), false)
            R.id.btnHistoryClear -> clearSearchHistory()
            R.id.search_filter_layout_id -> {
                // Toggles the option panel; the return skips the brief disable below.
                viewBinding.optionLayout.visibility =
                    if (viewBinding.optionLayout.visibility == View.GONE) View.VISIBLE else View.GONE
                return
            }

            R.id.search_filter_option_title_layout_id -> {
                selectTitleTab()
                setTitleSearch(true)
                // A manual choice cancels any pending restore set by onTryToSearchAllContent.
                allContentSearch = false
                viewBinding.optionLayout.postDelayed({
                    viewBinding.optionLayout.visibility = View.GONE
                    performSearch(viewBinding.searchEdit.text.toString(), true)
                }, 200)
                return
            }

            R.id.search_filter_option_all_content_layout_id -> {
                selectAllContentTab()
                setTitleSearch(false)
                allContentSearch = false
                viewBinding.optionLayout.postDelayed({
                    viewBinding.optionLayout.visibility = View.GONE
                    performSearch(viewBinding.searchEdit.text.toString(), true)
                }, 200)
                return
            }

            R.id.search_option_layout_id -> viewBinding.optionLayout.visibility = View.GONE
        }
        // Reached only by the cases that do not return: back, clear, search, history clear and the
        // option layout itself.
        CommonTools.disableViewBriefly(view)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onCreate.
        RxBus.getInstance().unregister(this)
        // Restores title search only when onTryToSearchAllContent switched away from it and no
        // option was picked by hand since.
        if (allContentSearch) {
            setTitleSearch(true)
        }
    }

    private fun setTitleSearch(title: Boolean) {
        SharedPreferencesTools.setBoolean(SEARCH_TITLE_KEY, title)
    }

    /** 选中全文搜索，标题搜索置灰 */
    fun selectAllContentTab() {
        // Changes only the filter row's look; the stored choice is changed separately through
        // setTitleSearch.
        viewBinding.filterTitleText.setTextColor(Color.parseColor("#FF505154"))
        viewBinding.filterAllContentText.setTextColor(Color.parseColor("#FF191F24"))
        viewBinding.filterTitleText.typeface = Typeface.DEFAULT
        viewBinding.filterAllContentText.typeface = Typeface.DEFAULT_BOLD
        viewBinding.filterTitleImage.visibility = View.GONE
        viewBinding.filterAllContentImage.visibility = View.VISIBLE
        viewBinding.selectText.text = "全文搜索"
    }

    /** 选中标题搜索，全文搜索置灰 */
    fun selectTitleTab() {
        // Mirror of selectAllContentTab. Callers that also change the setting pair it with
        // setTitleSearch(true).
        viewBinding.filterTitleText.setTextColor(Color.parseColor("#FF191F24"))
        viewBinding.filterAllContentText.setTextColor(Color.parseColor("#FF505154"))
        viewBinding.filterTitleText.typeface = Typeface.DEFAULT_BOLD
        viewBinding.filterAllContentText.typeface = Typeface.DEFAULT
        viewBinding.filterTitleImage.visibility = View.VISIBLE
        viewBinding.filterAllContentImage.visibility = View.GONE
        viewBinding.selectText.text = "标题搜索"
    }

    companion object {
        /** true while title search (标题搜索) is selected, false for full-text search (全文搜索). */
        const val SEARCH_TITLE_KEY = "search_option_filter_type_title_selected_pref_key"

        /**
         * Read by the composite page: with title search on, a short result ends with the
         * "试试全文搜索" row. The same setting as SEARCH_TITLE_KEY.
         */
        const val KEY_TOP_RESULT = SEARCH_TITLE_KEY

        /** Page of the activity results in SearchResultFragmentAdapter. */
        private const val ACTIVITY_PAGE = 4
    }
}
