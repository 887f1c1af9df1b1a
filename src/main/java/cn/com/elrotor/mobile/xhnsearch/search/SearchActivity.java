/*
 * Runs keyword searches in one of four modes chosen by type, keeps a search history per mode in
 * SharedPreferences, and filters channel rows read from the local database by title or Pinyin. A
 * search reads the box, saves the term and calls autoRefresh; the refresh listener sets isRefresh,
 * and loadData sends page zero to the model for the mode, while load-more asks for later pages.
 * The shared callbackInterface then fills results and the adapter for the mode, using isRefresh
 * and isLoadMore to choose between replacing and appending. The ViewFlipper moves between child 0
 * when there is no history, the history list (1) and the results (2) as the text, history and
 * responses change. onCreate must inject type before findViews, because the view setup, the
 * preferences file and the adapter all depend on it.
 */
package cn.com.elrotor.mobile.xhnsearch.search;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper;
import cn.com.elrotor.mobile.base.tips.TipsHelper;
import cn.com.elrotor.mobile.base.umeng.Monitor;
import cn.com.elrotor.mobile.base.util.CommonTools;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.beans.xiangwen.XW_list;
import cn.com.elrotor.mobile.common.db.NewsDBHelper;
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list;
import cn.com.elrotor.mobile.common.db.tables.News_list;
import cn.com.elrotor.mobile.common.router.IntentUtil;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.xhnsearch.R;
import cn.com.elrotor.mobile.xhnsearch.model.WenzhengSearchModel;
import cn.com.elrotor.mobile.xhnsearch.model.XWSearchModel;
import cn.com.elrotor.mobile.xhnsearch.model.XhnSearchModel;
import cn.com.elrotor.mobile.xhnsearch.search.channelview.ChannelViewModel;
import cn.com.elrotor.mobile.xhnsearch.search.datepop.DatePopupView;
import cn.com.elrotor.mobile.xhnsearch.search.datepop.DateSelectManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.github.promeg.pinyinhelper.Pinyin;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Opened through this ARouter path; besides clicks, it receives remove requests from history rows
 * and date choices from the date popup.
 */
@Route(path = "/xhnsearch/search")
public class SearchActivity extends BaseSlideBackActivity implements View.OnClickListener, SearchHistoryAdapter.HistoryRemoveInterface, DatePopupView.ChangeDateType {
    /**
     * Used both as the preferences file name for types 0 and 3 and as the single key under which
     * every mode's file stores its comma-joined history.
     */
    public static final String SEARCH_HISTORY = "search_history";
    public static final String XIANGWEN_SEARCH_HISTORY = "xiangwen_search_history";
    public static final String ZHENGWU_SEARCH_HISTORY = "zhengwu_search_history";
    private View dateLayout;
    private TextView dateTitleView;
    private ImageButton backButton;
    private TextView searchButton;
    private AutoCompleteTextView searchEditText;
    private ImageView deleteButton;
    private ViewFlipper viewFlipper;
    private ListView lv;
    private TextView listAllButton;
    private SharedPreferences sp;
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    private SearchRvAdapter adapter;
    private SearchChannelRecyclerViewAdapter channelRecyclerViewAdapter;
    /**
     * Filled from the Intent by ARouter injection. Types 0 and 3 search through XhnSearchModel, 1
     * through XWSearchModel and 2 through WenzhengSearchModel with its own adapter; onCreate turns
     * 0 into 3 when the app_type resource is "1".
     */
    @Autowired
    int type = 0;
    /**
     * History last read from preferences, newest first; the history adapter and the item click
     * handler both index into it.
     */
    private List<String> datas = new ArrayList<>();
    /**
     * Zero-based page of the current result set; onLoadMore raises it before the request, and the
     * callbacks lower it again when that page brings nothing or fails.
     */
    private int page = 0;
    /**
     * isLoadMore and isRefresh say which kind of request is in flight. Success and failure clear
     * both, so a late callback with neither flag set changes no list.
     */
    private boolean isLoadMore = false;
    private boolean isRefresh = false;
    /**
     * Result adapter for type 2 only; the other types use the SearchRvAdapter built in
     * setupResultList.
     */
    private ZhengWuRecyclerViewAdapter zhengWuRecyclerViewAdapter = new ZhengWuRecyclerViewAdapter();
    private SearchHistoryAdapter searchHistoryAdapter;
    /**
     * Filled once from the database by loadChannels and narrowed by filterChannels on every
     * search.
     */
    List<ChannelViewModel> channelViewModels = new ArrayList<>();
    private TextView channelsTextView;
    private TipsHelper tipsHelper;
    private TextView newsTextView;
    private RecyclerView channelRecyclerView;
    private DateSelectManager dateSelectManager;
    private View cleanHistoryView;
    private ImageView cleanHistoryImg;
    /**
     * Enter in the search box runs a search; returning false still lets the view handle the key
     * itself.
     */
    private View.OnKeyListener onKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                doSearch();
            }
            return false;
        }
    };
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Runs on every edit, so any empty or error tip left from the last search is cleared as
        // soon as the text changes.
        @Override
        public void afterTextChanged(Editable s) {
            tipsHelper.hideEmpty();
            tipsHelper.hideError();
            // A non-empty box shows the delete icon and a red search button; clearing the box
            // drops the shown results and falls back to the history page, or to child 0 when no
            // history is stored.
            if (s.length() > 0) {
                deleteButton.setVisibility(View.VISIBLE);
                searchButton.setBackgroundResource(R.drawable.search_tv_bg_red);
                searchButton.setTextColor(Color.parseColor("#ffffff"));
            } else {
                searchButton.setBackgroundResource(R.drawable.search_tv_bg_normal);
                searchButton.setTextColor(Color.parseColor("#666666"));
                deleteButton.setVisibility(View.GONE);
                results.clear();
                datas = readHistory();
                if (datas != null && datas.size() > 0) {
                    viewFlipper.setDisplayedChild(1);
                    // The adapter is null only while findViews has not yet built it, since the
                    // watcher is attached earlier in that method.
                    if (searchHistoryAdapter != null) {
                        searchHistoryAdapter.setHistoryList(datas);
                    }
                    showHistory();
                } else {
                    viewFlipper.setDisplayedChild(0);
                }
            }
        }
    };

    /**
     * One model per search backend; only xhnSearchModel is given the range from onDateChange, so
     * the date filter affects types 0 and 3 alone.
     */
    XWSearchModel xwSearchModel = new XWSearchModel();
    XhnSearchModel xhnSearchModel = new XhnSearchModel();
    WenzhengSearchModel wenzhengSearchModel = new WenzhengSearchModel();
    private String keyword = "";
    /**
     * Raw list shared by both callbacks and the result adapters; it holds News_list items for
     * types 0 and 3 and XW_list items for type 1, as the click handler casts them.
     */
    private List results = new ArrayList<>();
    /**
     * Receives every model response: a List is a page of results, a BaseBean is routed to
     * onFailure, and onFinish stops whichever pull indicator is running.
     */
    private BaseCallbackInterface<Object> callbackInterface = new BaseCallbackInterface<Object>() {
        @Override
        public void onSuccess(Object data) {
            if (data != null && data instanceof List) {
                tipsHelper.hideLoading();
                List list = (List) data;
                // An empty page means different things: after a refresh there are no matches at
                // all, so the list is cleared and the empty tip shown; after a load-more it only
                // marks the end, so page steps back to the last page that had data.
                if (list.size() == 0) {
                    if (isRefresh) {
                        results.clear();
                        if (type == 2) {
                            zhengWuRecyclerViewAdapter.setItems(results);
                        } else {
                            adapter.setNewData(results);
                        }
                        tipsHelper.showEmpty(R.mipmap.bg_no_found);
                    } else if (isLoadMore) {
                        page--;
                        MyToast.show(mContext, "没有更多了！");
                    }
                } else {
                    // Any non-empty page switches to the results page; on refresh it replaces
                    // everything and restarts paging at zero.
                    viewFlipper.setDisplayedChild(2);
                    if (isRefresh) {
                        results.clear();
                        results.addAll(list);
                        page = 0;
                        if (type == 2) {
                            zhengWuRecyclerViewAdapter.setItems(results);
                        } else {
                            adapter.setNewData(results);
                        }
                        // Load-more starts disabled in setupResultList and is switched on only
                        // when the first page holds at least ten items; with 7 items it stays off
                        // and only pull-to-refresh remains.
                        if (results.size() >= 10) {
                            smartRefreshLayout.setEnableLoadMore(true);
                        }
                    } else if (isLoadMore) {
                        // For type 2 the new page is appended to results and the list is set to
                        // results again.
                        if (type == 2) {
                            results.addAll(list);
                            zhengWuRecyclerViewAdapter.setItems(results);
                        } else {
                            adapter.addData(list);
                        }
                        recyclerView.requestLayout();
                    }
                }
                if (isLoadMore || isRefresh) {
                    isLoadMore = false;
                    isRefresh = false;
                }

            } else if (data instanceof BaseBean) {
                onFailure(data);
            }
        }

        @Override
        public void onFailure(Object data) {
            // Undoes the increment from onLoadMore so a retry asks for the same page. Any failure,
            // after refresh or load-more, clears the whole list and shows the error tip, whose
            // retry runs a fresh refresh.
            if (isLoadMore) {
                page--;
            }
            MyToast.show(mContext, ((BaseBean) data).message);
            results.clear();
            if (type == 2) {
                zhengWuRecyclerViewAdapter.setItems(results);
            } else {
                adapter.setNewData(results);
            }
            isLoadMore = false;
            isRefresh = false;
            viewFlipper.setDisplayedChild(2);
            tipsHelper.showError(true, ((BaseBean) data).message);
        }

        @Override
        public void onFinish() {
            // Both checks are needed because one callback serves pull-to-refresh and load-more
            // alike.
            if (smartRefreshLayout.isRefreshing()) {
                smartRefreshLayout.finishRefresh();
            }
            if (smartRefreshLayout.isLoading()) {
                smartRefreshLayout.finishLoadMore();
            }
        }
    };

    /**
     * editor.clear removes every key in the current preferences file, not just the history key,
     * and types 0 and 3 share that file. showHistory then hides the clean-history header because
     * datas is now empty.
     */
    private void clearHistory() {
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.commit();
        datas.clear();
        showHistory();
    }

    /**
     * Callers set isRefresh or isLoadMore first. A refresh resets to page 0 and shows the
     * full-screen loading tip only when no earlier results are on screen, so pulling to refresh
     * over existing results keeps them visible.
     */
    private void loadData() {
        if (isRefresh) {
            page = 0;
            if (results.size() == 0) {
                tipsHelper.showLoading(true);
            }
        }
        // Types 0 and 3 share a backend and log a search event with the keyword, as type 2 does;
        // any other type value sends no request.
        switch (type) {
            case 0:
            case 3:
                xhnSearchModel.search(page, keyword, callbackInterface);
                Monitor.instance().onEvent("searchpage_search", Monitor.getParamMap(new Pair<String, String>("keyword", keyword)));
                break;
            case 1:
                xwSearchModel.search(page, keyword, callbackInterface);
                break;
            case 2:
                wenzhengSearchModel.search(page, keyword, callbackInterface);
                Monitor.instance().onEvent("gov_search", Monitor.getParamMap(new Pair<String, String>("keyword", keyword)));
                break;
        }
    }

    /**
     * Splits the stored string on commas. Stored "abc,def,," gives [abc, def] because String.split
     * drops trailing empty strings; an empty or missing value gives an empty list.
     */
    private List<String> readHistory() {
        List<String> list = new ArrayList<>();
        String histogramStr = sp.getString(SEARCH_HISTORY, "");
        if (!"".equals(histogramStr)) {
            String[] arr = histogramStr.split(",");
            for (String string : arr) {
                list.add(string);
            }
        }
        return list;
    }

    /**
     * Appends one ChannelViewModel per stored channel row to channelViewModels and returns that
     * same field, so each call adds every channel again; it runs once, from setupResultList.
     */
    private List<ChannelViewModel> loadChannels() {
        List<Dingyue_list> channels = NewsDBHelper.getInstance(this).getDBDao(Dingyue_list.class).queryForAll();
        for (Dingyue_list channel : channels) {
            ChannelViewModel channelViewModel = new ChannelViewModel();
            channelViewModel.parentId = String.valueOf(channel.getClassid());
            channelViewModel.parentName = channel.getTitle();
            // placeholder gets the Pinyin of each title character, which filterChannels matches
            // against the upper-cased keyword so a channel can be found by typing its Pinyin.
            for (char c : channel.getTitle().toCharArray()) {
                channelViewModel.placeholder += Pinyin.toPinyin(c);
            }
            channelViewModels.add(channelViewModel);
        }
        return channelViewModels;
    }

    /**
     * Prepares paging, the result adapter for types other than 2, and the channel list. It must
     * run before findViews sets the RecyclerView adapter, since adapter is built here.
     */
    private void setupResultList() {
        // Load-more stays off until a refresh returns at least ten results.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setRefreshHeader((RefreshHeader) new ClassicsHeader(this));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isRefresh = true;
                loadData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                isLoadMore = true;
                loadData();
            }
        });
        // Type 2 gets no item click handler here; its adapter is attached in findViews.
        if (type != 2) {
            adapter = new SearchRvAdapter(R.layout.search_list_item, results, type, keyword);
            adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
            //给RecyclerView设置监听器
            recyclerView.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Type 1 items come from results and open a detail route with the item's ids;
                    // types 0 and 3 navigate using the router string of the clicked News_list.
                    if (results.size() > 0) {
                        switch (type) {
                            case 1:
                                XW_list xw_list = (XW_list) results.get(position);
                                String id = String.valueOf(xw_list.getDID());
                                String isNews = String.valueOf(xw_list.getIsNews());
                                if (mContext != null && !TextUtils.isEmpty(id) && !TextUtils.isEmpty(isNews)) {
                                    ARouter.getInstance()
                                            .build("/xiangwen/detail")
                                            .withString("id", id)
                                            .withString("isNews", isNews)
                                            .withBoolean("isOpenPl", false)
                                            .navigation();
                                }
                                break;
                            case 0:
                                IntentUtil.navigate(SearchActivity.this, ((News_list) adapter.getItem(position)).getRouter());
                                break;
                            case 3:
                                IntentUtil.navigate(SearchActivity.this, ((News_list) adapter.getItem(position)).getRouter());
                                break;
                        }
                    }
                    CommonTools.setEnableDelay(view);
                }
            });
        }
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        channelRecyclerView = findViewById(R.id.channel_results_recyclerview);
        channelRecyclerViewAdapter = new SearchChannelRecyclerViewAdapter();
        channelRecyclerView.setAdapter(channelRecyclerViewAdapter);
        channelRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Fills channelViewModels once, before any filter runs.
        loadChannels();
    }

    /**
     * Builds the whole screen after type is known: listeners, the preferences file, the result and
     * history lists, the tips and the date picker.
     */
    private void findViews() {
        //下拉刷新上拉加载
        smartRefreshLayout = findViewById(R.id.search_smartLayout);
        recyclerView = findViewById(R.id.search_recyclerview);
        backButton = findViewById(R.id.search_back);
        searchButton = findViewById(R.id.search_ok);
        searchEditText = findViewById(R.id.search_text);
        listAllButton = findViewById(R.id.list_all_id);
        deleteButton = findViewById(R.id.search_del);
        dateLayout = findViewById(R.id.date_ll);
        dateTitleView = findViewById(R.id.tvDateTitle);
        searchEditText.addTextChangedListener(textWatcher);
        searchEditText.setOnKeyListener(onKeyListener);
        //search edittext 控件点击事件
        searchEditText.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        dateLayout.setOnClickListener(this);
        // Types 0 and 3 read and write the same history file; the other two modes each keep their
        // own.
        switch (type) {
            case 0:
                sp = getSharedPreferences(SEARCH_HISTORY, Context.MODE_PRIVATE);
                break;
            case 1:
                sp = getSharedPreferences(XIANGWEN_SEARCH_HISTORY, Context.MODE_PRIVATE);
                searchEditText.setHint("搜索湘问");
                break;
            case 2:
                sp = getSharedPreferences(ZHENGWU_SEARCH_HISTORY, Context.MODE_PRIVATE);
                searchEditText.setHint("搜索政务问政、投诉举报内容");
                break;
            case 3:
                sp = getSharedPreferences(SEARCH_HISTORY, Context.MODE_PRIVATE);
                break;
        }
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_search_new);
        drawable.setBounds(0, 0, getResources().getDimensionPixelOffset(R.dimen.x15), getResources().getDimensionPixelOffset(R.dimen.x15));
        searchEditText.setCompoundDrawables(drawable, null, null, null);
        viewFlipper = findViewById(R.id.search_vf);
        // Must come before the next line, which attaches the adapter that setupResultList creates
        // for types other than 2.
        setupResultList();
        recyclerView.setAdapter(type == 2 ? zhengWuRecyclerViewAdapter : adapter);
        searchEditText.requestFocus();
        // After half a second, brings up the soft keyboard for the focused box: if hiding it
        // succeeded it is shown again directly, otherwise toggleSoftInput flips its state.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) searchEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputManager.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0)) {
                    inputManager.showSoftInput(searchEditText, 0);
                } else {
                    inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }, 500);
        lv = findViewById(R.id.search_history_list);
        // Two headers are added before setAdapter: this one, then the clean-history row; that
        // order gives the offset of two that onItemClick subtracts.
        ViewGroup header = (ViewGroup) getLayoutInflater().inflate(R.layout.search_history_headview, lv, false);
        lv.addHeaderView(header);

        if (type == 2) {
            channelsTextView = findViewById(R.id.search_channels_tv);
            newsTextView = findViewById(R.id.search_news_tv);
            TextView resultTextView = findViewById(R.id.result_type);
            resultTextView.setText(getString(R.string.search_tousu) + getString(R.string.search_jianyi));
            channelsTextView.setText(getResources().getText(R.string.search_tousu));
            newsTextView.setText(getResources().getText(R.string.search_jianyi));
        }
        //历史搜索
        cleanHistoryView = LayoutInflater.from(this).inflate(R.layout.clean_search_history, null);
        cleanHistoryImg = (ImageView) cleanHistoryView.findViewById(R.id.clean_history_btn);
        cleanHistoryImg.setOnClickListener(this);
        datas = readHistory();
        searchHistoryAdapter = new SearchHistoryAdapter(this, datas, this);
        lv.addHeaderView(cleanHistoryView);
        lv.setAdapter(searchHistoryAdapter);
        lv.setOnItemClickListener(onItemClickListener);
        showHistory();

        // Tips are drawn over the result list, and the retry action in an error tip runs a fresh
        // refresh of the current keyword.
        tipsHelper = new DefaultTipsHelper(this, findViewById(R.id.search_recyclerview), new DefaultTipsHelper.RefreshListener() {
            @Override
            public void callRefresh() {
                isRefresh = true;
                loadData();
            }
        });
        ((DefaultTipsHelper) tipsHelper).setPaddingTop(mContext.getResources().getDimensionPixelOffset(R.dimen.x180));
        /**
         * 查看所以关键字
         */
        listAllButton.setOnClickListener(v -> filterChannels(true));
        // The manager reports the chosen range back through onDateChange.
        dateSelectManager = new DateSelectManager(mContext, dateLayout, this);
    }

    /**
     * Always switches to the history page; the clean-history header is shown only when datas has
     * entries.
     */
    private void showHistory() {
        viewFlipper.setDisplayedChild(1);
        if (datas.size() == 0) {
            cleanHistoryView.setVisibility(View.GONE);
        } else {
            cleanHistoryView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears the shown results before anything else, so even an empty keyword leaves an empty
     * list. A non-empty keyword is saved first, then autoRefresh fires the refresh listener, which
     * sets isRefresh and calls loadData.
     */
    private void doSearch() {
        Tools.hideKeyBoard(this);
        keyword = searchEditText.getText().toString();
        results.clear();
        if (type == 2) {
            zhengWuRecyclerViewAdapter.setItems(results);
        } else {
            adapter.setNewData(results);
        }
        if (!"".equals(keyword)) {
            saveHistory(keyword);
            lv.setVisibility(View.GONE);
            if (type != 2) {
                if (adapter != null) {
                    adapter.setKeyword(keyword);
                }
            } else {
                if (zhengWuRecyclerViewAdapter != null) {
                    zhengWuRecyclerViewAdapter.setKeyword(keyword);
                }
            }
            smartRefreshLayout.autoRefresh();
        } else {
            MyToast.show(this, "请输入关键词");
        }
        // Runs in both branches, so the channel matches are refreshed and the results page shown
        // even when no request is made; with an empty box every channel matches, because every
        // string contains the empty string.
        filterChannels(false);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.search_back) {
            //返回
            finish();
        } else if (id == R.id.search_ok) {
            //开始搜索
            doSearch();
            Monitor.instance().onEvent("homepage_search_button");
        } else if (id == R.id.clean_history_btn) {
            //清除搜索历史
            clearHistory();
        } else if (id == R.id.search_del) {
            //清除搜索词
            searchEditText.setText("");
        } else if (id == R.id.search_text) {
            //点击搜索
            Monitor.instance().onEvent("homepage_search_searchframe");
        } else if (id == R.id.date_ll) {
            // The date picker cannot open while a refresh is running, so a date change never
            // starts a second refresh over one in flight.
            if (smartRefreshLayout != null && smartRefreshLayout.isRefreshing()) {
                return;
            }
            dateSelectManager.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, false, findViewById(R.id.search_main_layout));
        // Injection sets type from the Intent; it must come before the app_type check and
        // findViews, which both read type.
        ARouter.getInstance().inject(this);
        if (type == 0 && getResources().getString(R.string.app_type).equals("1")) {
            type = 3;
        }
        findViews();
    }

    /**
     * Matches channels by the current box text, not by the keyword field. Up to five matches are
     * all shown; with more, only the first five are shown and the list-all button appears, and
     * pressing it calls this with listAll true to show every match and hide the button. Example: 8
     * matches give 5 rows plus the button, then 8 rows.
     */
    private void filterChannels(boolean listAll) {
        String keyword = searchEditText.getText().toString();
        List result = new ArrayList<>();
        for (ChannelViewModel model : channelViewModels) {
            if (model.placeholder.contains(keyword.toUpperCase()) || model.parentName.contains(keyword)) {
                model.label = keyword;
                result.add(model);
            }
        }
        if (result.size() >= 0) {
            // The channel section is hidden when nothing matches.
            findViewById(R.id.search_channel_layout_id).setVisibility(result.size() == 0 ? View.GONE : View.VISIBLE);
            if (result.size() <= 5) {
                listAllButton.setVisibility(View.GONE);
            } else {
                if (!listAll) {
                    result = result.subList(0, 5);
                }
                listAllButton.setVisibility(listAll ? View.GONE : View.VISIBLE);
            }
            viewFlipper.setDisplayedChild(2);
        }
        channelRecyclerViewAdapter.setItems(result);
    }

    /*默认保存最新的５条历史搜索,后边的都干掉
    @param :新增的搜索词
     */
    private void saveHistory(String keyword) {
        if ("".equals(keyword)) {
            return;
        }
        // 读取已经记录过的搜索
        String longHistory = sp.getString(SEARCH_HISTORY, "");
        // With no stored history, split still returns one empty string, so histories always has an
        // entry and the keyword is always put first. Example: empty history and "abc" give [abc,
        // ""], stored as "abc,,", which readHistory reads back as [abc].
        String[] tmpHistory = longHistory.split(",");
        List<String> histories = new ArrayList<String>(
                Arrays.asList(tmpHistory));
        if (histories.size() > 0) {
            // Only the first equal entry is removed before the keyword goes first, so repeating a
            // search moves it to the top instead of adding a copy: [a, b, c] plus "b" becomes [b,
            // a, c].
            for (int i = 0; i < histories.size(); i++) {
                if (keyword.equals(histories.get(i))) {
                    histories.remove(i);
                    break;
                }
            }
            histories.add(0, keyword);
        }
        List<String> subList;
        // Only the five newest are kept: [f, a, b, c, d, e] after searching f is cut to [f, a, b,
        // c, d].
        if (histories.size() > 5) {
            subList = new ArrayList<>();
            for (int i = 0; i < 5; i++) {
                subList.add(histories.get(i));
            }
        } else {
            subList = histories;
        }
        // 逐个转成字符串.并且用 "," 分开.
        if (subList.size() > 0) {
            // Every entry, the last included, is followed by a comma.
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < subList.size(); i++) {
                stringBuffer.append(subList.get(i) + ",");
            }
            sp.edit().putString(SEARCH_HISTORY, stringBuffer.toString()).commit();
        } else {
            sp.edit().putString(SEARCH_HISTORY, keyword + ",").commit();
        }
    }

    /**
     * Rewrites the stored history without the first entry equal to keyword and refreshes the list.
     * When nothing is left, as when removing "a" from stored "a,", the whole preferences file is
     * cleared through clearHistory instead.
     */
    @Override
    public void onHistoryRemove(String keyword) {
        if ("".equals(keyword)) {
            return;
        }
        // 读取已经记录过的搜索
        String longHistory = sp.getString(SEARCH_HISTORY, "");
        String[] tmpHistory = longHistory.split(",");
        List<String> histories = new ArrayList<String>(
                Arrays.asList(tmpHistory));
        if (histories.size() > 0) {
            for (int i = 0; i < histories.size(); i++) {
                if (keyword.equals(histories.get(i))) {
                    histories.remove(i);
                    break;
                }
            }
        }

        // 逐个转成字符串.并且用 "," 分开.
        if (histories.size() > 0) {
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < histories.size(); i++) {
                stringBuffer.append(histories.get(i) + ",");
            }
            sp.edit().putString(SEARCH_HISTORY, stringBuffer.toString()).commit();
            datas = readHistory();
            searchHistoryAdapter.setHistoryList(datas);
        } else {
            clearHistory();
        }
    }

    //历史监听
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Example: position 2 is the first history row; pos becomes 1 and datas index 0 is
            // searched. Positions 0 and 1 are the two headers and are ignored.
            int pos = position - 1;
            // the list has two header views before the history entries
            if (pos < 1) {
                return;
            }
            if (datas.size() > 0) {
                // datas is whatever was read last, and it is reread after a history entry is
                // removed.
                keyword = datas.get(pos - 1);
                // The box is filled first because doSearch reads the keyword from the box, not
                // from this field.
                searchEditText.setText(keyword);
                searchEditText.setSelection(keyword.length());
                doSearch();
            }
        }
    };

    /**
     * Only xhnSearchModel keeps the range; autoRefresh then reruns the current search from page 0
     * with the new dates.
     */
    @Override
    public void onDateChange(@NotNull String dateName, String sdate, String edate) {
        dateTitleView.setText(dateName);
        xhnSearchModel.setDateRange(sdate, edate);
        smartRefreshLayout.autoRefresh();
    }
}
