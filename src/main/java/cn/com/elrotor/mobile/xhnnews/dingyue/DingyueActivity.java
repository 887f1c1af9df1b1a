/*
 * Shows a channel subscription panel with three parts: a draggable grid of the user's channels at
 * the top, one grid per category below it, and a left-hand tab list kept in step with the scroll
 * position. onCreate injects the route extra, binds the views, starts a network load and renders
 * at once from stored data; the load callback then renders again. Tapping a channel moves it
 * between the top grid and its category grid, using a bitmap snapshot animated over an overlay.
 * Leaving through OK, back, a search result or a channel tap calls saveChanges, which persists
 * edits and posts a DingyueChangeEvent on RxBus. Tab index 0 means my channels, and index i+1
 * means columnTypes[i].
 */
package cn.com.elrotor.mobile.xhnnews.dingyue;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.model.NoRefreshCallbackInterface;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.recyclerview.SpaceItemDecoration;
import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.composebase.rxbus.Subscribe;
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper;
import cn.com.elrotor.mobile.base.tips.TipsHelper;
import cn.com.elrotor.mobile.base.umeng.Monitor;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.beans.DingyueListBean;
import cn.com.elrotor.mobile.common.db.NewsDBHelper;
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list;
import cn.com.elrotor.mobile.common.rxbusevent.DingyueChangeEvent;
import cn.com.elrotor.mobile.common.rxbusevent.DisNewColumnEvent;
import cn.com.elrotor.mobile.common.rxbusevent.JumpColumnEvent;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.dingyue.bean.DingyueParent;
import cn.com.elrotor.mobile.xhnnews.dingyue.search.DingyueSearchActivity;
import cn.com.elrotor.mobile.xhnnews.dingyue.views.OtherAdapter;
import cn.com.elrotor.mobile.xhnnews.dingyue.views.OtherGridView;
import cn.com.elrotor.mobile.xhnnews.dingyue.views.TitleGridView;
import cn.com.elrotor.mobile.xhnnews.dingyue.views.TitleGridViewModel;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 栏目订阅面板
 */
@Route(path = "/xhnnews/dingyue/panel")
public class DingyueActivity extends BaseSlideBackActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * Outer scroll view. Its scrollY drives tab selection in bindScrollListener, and scrollToTab
     * moves it.
     */
    private NestedScrollView columnScrollView;
    private LinearLayout myChannelLayout;
    private TextView myChannelText;
    private DragGrid dragGrid;                // 可拖动的网格视图，上部菜单，用来显示用户已选栏目
    /**
     * Rebuilt by every refreshData from myChannels. Its orderChanged flag and removed-channel list
     * are read by saveChanges.
     */
    DragAdapter dragAdapter;

    /**
     * Reloaded by each refreshData. Its size decides the error style in onFailure, and saveChanges
     * persists it.
     */
    List<Dingyue_list> myChannels;
    private String[] columnTypes;            // 分标签名列表

    private ImageView okButton;            // 确认按钮
    private TextView modifyButton;            // 编辑按钮
    private TextView dragHintText;            // 作标题行中的说明

    private TipsHelper tipsHelper;

    private ListView parentList;            // 左侧分标签列表
    private DingyueParentAdapter parentAdapter;    //左侧分标签列表对应的适配器
    RecyclerView titleRecyclerView;       //栏目标题对应的RecyclerView
    private AppCompatImageView selectedIndicator;

    @Autowired
    String scrollToClassId;

    /**
     * Used only for loadChannels; the other DingyueListModel calls here are static.
     */
    DingyueListModel listModel = new DingyueListModel();
    /**
     * True from the moment a move is scheduled until onAnimationEnd. onItemClick ignores every tap
     * while it is set, so only one snapshot moves at a time.
     */
    boolean animating = false;
    /**
     * Set by each add or remove tap, so that saveChanges writes myChannels back on exit.
     */
    boolean channelsChanged = false;
    boolean pendingChangeEvent = false;    // 数据加载成功后置为true，退出时需要通知主面板频道数据变了。


    private boolean modifyMode = false;                // 编辑模式
    private BroadcastReceiver receiver = null;


    /**
     * 0 is my channels and i+1 is columnTypes[i]. selectTab returns early when the new index
     * equals this value.
     */
    private int currentTab = 0;   //当前选中的tab
    /**
     * Holds one TitleGridViewModel per column type, in columnTypes order. findGridView and
     * findAdapter assume that child i of titleRecyclerView shows titleModels[i].
     */
    private ArrayList<BaseViewModel> titleModels = new ArrayList<>();
    /**
     * Index into columnTypes of the type that contains scrollToClassId. It stays -1 until a match
     * is found.
     */
    int scrollTargetIndex = -1;
    /**
     * refreshData runs again after the network load and on each DingyueChangeEvent. This flag
     * keeps the jump to scrollToClassId to the first run only.
     */
    boolean initialScrollDone = false;

    /**
     * The next scroll callback clears this flag and skips recomputing the tab, so a programmatic
     * scroll does not overwrite the tab that was just chosen.
     */
    boolean ignoreScroll = false;	// 是否忽略滚动事件，在点击tab和初始滚动时为true

    /**
     * Created on the UI thread during construction. scrollToTab posts to it so that scrolling
     * happens after pending layout.
     */
    private Handler handler = new Handler();

    /**
     * Also serves as the retry action of tipsHelper. Results arrive through dataCallback.
     */
    private void loadData() {
        tipsHelper.showLoading(true);
        listModel.loadChannels(this, dataCallback);
    }

    /**
     * Adds a full-size layer to the window's decor view, so the animated snapshot draws above both
     * grids and is not clipped by either.
     */
    private ViewGroup createOverlayLayer() {
        //添加一个浮层用于播放动画
        ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
        LinearLayout animLayout = new LinearLayout(DingyueActivity.this);
        animLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        decorView.addView(animLayout);
        return animLayout;
    }

    /**
     * 设置左侧分类标签列表
     */
    @SuppressLint("SetTextI18n")
    private void setupParentList() {
        // Only refreshData calls this, after it has filled columnTypes and parents. The adapter
        // shows parents: index 0 is my channels, followed by one entry per type.
        if (columnTypes != null) {
            try {
                parentAdapter = new DingyueParentAdapter(this, parents);
                // A new adapter is built on every refresh, so the current highlight has to be
                // restored here.
                parentAdapter.setSelectedPosition(currentTab);
                parentList.setAdapter(parentAdapter);
                parentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The list position is used directly as the tab index. The flag stops the
                        // scroll that scrollToTab causes from re-deriving the tab.
                        ignoreScroll = true;
                        scrollToTab(position);
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Receives the result of listModel.loadChannels started in loadData.
     */
    private NoRefreshCallbackInterface<BaseBean> dataCallback = new NoRefreshCallbackInterface<BaseBean>() {
        @Override
        public void onFailure(BaseBean baseBean) {
            String errorMsg = baseBean.message;
            MyToast.show(DingyueActivity.this, errorMsg);
            // The first argument to showError depends on whether more than four channels are
            // already stored. This matches refreshData, which hides loading in that case.
            if (myChannels.size() <= 4) {
                tipsHelper.showError(true, baseBean.message);
            } else {
                tipsHelper.showError(false, baseBean.message);
            }
        }

        @Override
        public void onSuccess(BaseBean baseBean) {
            tipsHelper.hideLoading();

            if (baseBean instanceof DingyueListBean) {
                List<DingyueListBean.ChannelCategory> channelBean = ((DingyueListBean) baseBean).data;
                // Only a non-null empty list shows the empty tip. A null data list falls through
                // to refreshData, the same as a non-empty one.
                if (channelBean != null && channelBean.size() <= 0) {
                    tipsHelper.showEmpty();
                } else {
                    refreshData();
                    // Makes saveChanges post a change event on exit even when the user edited
                    // nothing.
                    pendingChangeEvent = true;
                }
            }
        }

        @Override
        public void onNoRefresh() {
            // Re-renders from stored data without setting pendingChangeEvent, so exiting without
            // edits posts no event.
            tipsHelper.hideLoading();
            refreshData();
        }

        @Override
        public void onFinish() {

        }
    };

    /**
     * 用来刷新列表数据
     */
    private void refreshData() {
        // Rebuilds the tabs, the top grid and the category grids from column types in
        // SharedPreferences and channels from DingyueListModel. Any exception shows the
        // load-failed tip.
        try {
            columnTypes = SharedPreferencesTools.getColumnType(DingyueActivity.this);     // 获取分标签名列表

            DingyueParent parent = new DingyueParent();
            // Cleared first because refreshData runs several times. The layout parents[i+1] ==
            // columnTypes[i] == titleModels[i] is relied on below and in scrolling.
            parents.clear();
            parent.setTitle("我的频道");
            parents.add(0, parent);
            for (String type : columnTypes) {
                DingyueParent p = new DingyueParent();
                p.setTitle(type);
                parents.add(p);
            }

            myChannels = DingyueListModel.getMyChannels(DingyueActivity.this);        // 获取已选中栏目

            // A count of 1 marks a tab that holds at least one channel with isNew == 1. Otherwise
            // the count is 0.
            parents.get(0).setCount(hasNewChannel(myChannels));       // 我的频道的尖角标记
            dragAdapter = new DragAdapter(this, myChannels);
            dragGrid.setAdapter(dragAdapter);
            dragGrid.setOnItemClickListener(this);

            // With more than four stored channels the local data is treated as usable, so the
            // loading tip is hidden even while the network load is still running.
            if (myChannels.size() > 4) {
                tipsHelper.hideLoading();
            }


            titleModels.clear();
            for (int i = 0; i < columnTypes.length; i++) {
                String type = columnTypes[i];
                TitleGridViewModel viewModel = new TitleGridViewModel();
                viewModel.type = type;
                viewModel.channels = DingyueListModel.getChannelsByType(this, type);
                // Offset by one because parents[0] is my channels. For example, columnTypes[2]
                // sets the count on parents[3].
                parents.get(i + 1).setCount(hasNewChannel(viewModel.channels));
                titleModels.add(viewModel);
            }

            titleRecyclerView = findViewById(R.id.title_grid_recycler_view_id);
            titleRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            titleRecyclerView.addItemDecoration(new SpaceItemDecoration(130));
            // The adapter is replaced with the freshly built titleModels on each call.
            titleRecyclerView.setAdapter(new DingyueRecyclerViewAdapter(titleModels, null, DingyueActivity.this));

            //首次加载时滚动到指定栏目所在的tab
            if (!initialScrollDone) {
                // Suppresses the first scroll callback after the rebuild, so it does not reset the
                // tab before the delayed jump.
                ignoreScroll = true;
                initialScrollDone = true;
                if (scrollToClassId != null) {
                    // The extra is parsed as an integer. A non-numeric value or any other
                    // exception here lands in the outer catch and shows the error tip.
                    Dingyue_list column = NewsDBHelper.getColumnById(Integer.valueOf(scrollToClassId));
                    for (int i = 0; i < columnTypes.length; i++) {
                        String type = columnTypes[i];
                        // Types are compared case-insensitively. For example, a match at
                        // columnTypes[2] sets scrollTargetIndex to 2, and tab 3 is scrolled to.
                        if (type.equalsIgnoreCase(column.getType())) {
                            scrollTargetIndex = i;
                            //延迟滚动
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    scrollToTab(scrollTargetIndex + 1);
                                }
                            }, 100);
                            break;
                        }
                    }
                }
            }

            // Runs last so the adapter sees the new-channel counts set above.
            setupParentList();

        } catch (Exception e) {
            tipsHelper.showError(true, "加载失败！");
            e.printStackTrace();
        }
    }

    /**
     * 监听滚动事件
     * 判断当前滚到哪个tab，并更新左侧分类导航中的选中状态
     */
    private void bindScrollListener() {
        // Maps the vertical scroll position to a tab and highlights it in the left list.
        columnScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {

            //视图滚动
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (ignoreScroll) {
                    ignoreScroll = false;
                    return;
                }

                // Walks from the last group down and picks the first group whose top is at or
                // above scrollY. The top is offset by dragGrid's bottom because the category list
                // sits below the my-channels grid. Example: with three types, child 2 is checked
                // first; if scrollY >= child2.top + dragGrid.bottom, tab 3 is selected. At
                // groupNumber 0, getChildAt(-1) returns null, so the loop ends.
                for (int groupNumber = titleModels.size(); groupNumber >= 0; groupNumber--) {
                    if (titleRecyclerView.getChildAt(groupNumber - 1) != null &&
                            scrollY >= titleRecyclerView.getChildAt(groupNumber - 1).getTop() +
                                    dragGrid.getBottom()) {
                        selectTab(groupNumber);
                        return;
                    }
                }
                // Reached when scrollY is above every group, which selects my channels.
                selectTab(0);
            }
        });

    }

    /**
     * 初始化控件
     */
    private void initViews() {
        dragHintText = findViewById(R.id.tv_darg_and_sort);
        okButton = findViewById(R.id.sub_top_ok);
        okButton.setOnClickListener(this);
        modifyButton = findViewById(R.id.btn_modify);
        modifyButton.setOnClickListener(this);
        parentList = findViewById(R.id.dingyue_parent_list);
        dragGrid = findViewById(R.id.dingyueGridView);
        columnScrollView = findViewById(R.id.sv_column);
        myChannelLayout = findViewById(R.id.ll_my);
        myChannelText = findViewById(R.id.tv_my);
        // The retry action re-runs the network load.
        tipsHelper = new DefaultTipsHelper(this, columnScrollView, new DefaultTipsHelper.RefreshListener() {
            @Override
            public void callRefresh() {
                loadData();
            }
        });
        findViewById(R.id.search_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DingyueActivity.this, DingyueSearchActivity.class);
                // Request code 65534 is matched in onActivityResult.
                startActivityForResult(intent, 65534);
            }
        });

        selectedIndicator = findViewById(R.id.my_channel_selected_id);
    }

    /**
     * 保存发生更改后的数据
     */
    private void saveChanges() {
        // Edits made by tapping or dragging persist myChannels together with the removed channels,
        // then post the change event. Without edits, an event is posted only once after a
        // successful load.
        if (channelsChanged || dragAdapter.orderChanged) {
            DingyueListModel.saveMyChannels(this, myChannels, dragAdapter.getRemovedChannels());
            RxBus.getDefault().post(new DingyueChangeEvent());
        } else if (pendingChangeEvent) {
            RxBus.getDefault().post(new DingyueChangeEvent());
            pendingChangeEvent = false;
        }
    }

    /**
     * 更新选中状态的三角形标识
     */
    private void updateSelectedIndicator(int item) {
        // The triangle under my channels shows only for tab 0. For other tabs, titleModels[item -
        // 1] is marked selected; for example, item 2 selects titleModels[1].
        selectedIndicator.setVisibility(item == 0 ? View.VISIBLE : View.GONE);
        for (int i = 0; i < titleModels.size(); i++) {
            TitleGridViewModel viewModel = (TitleGridViewModel) titleModels.get(i);
            viewModel.selected.set(item - 1 == i);
        }
    }

    /**
     * 选中item标识
     */
    private void selectTab(int item) {
        // Because of this early return, a repeated selection neither scrolls the list nor redraws
        // it.
        if (currentTab == item) {
            return;
        }

        updateSelectedIndicator(item);
        currentTab = item;
        parentAdapter.setSelectedPosition(currentTab);
        parentList.smoothScrollToPosition(item);
        parentAdapter.notifyDataSetChanged();
    }


    @Override
    public void finish() {
        // Runs onPanelClosed before closing, then applies the panel's own exit transition. Every
        // exit path in this class ends here.
        DingyueListModel.onPanelClosed(this);
        super.finish();
        overridePendingTransition(R.anim.scale_in, R.anim.exit_pop);
    }

    final List<DingyueParent> parents = new ArrayList<>();


    /**
     * 判断是否有新增订阅
     */
    public int hasNewChannel(List<Dingyue_list> channels) {
        // Returns a flag, not a count: 1 as soon as any non-null channel has isNew == 1, and 0 for
        // a null or empty list.
        if (channels != null) {
            for (Dingyue_list list : channels) {
                if (list != null && list.getIsNew() == 1) return 1;
            }
        }

        return 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles the search result. The chosen column is saved with noLogin 1, a change event and
        // a jump event are posted, pending edits are saved, and the panel closes.
        if (requestCode == 65534 && resultCode == RESULT_OK) {
            Dingyue_list newChannnel = NewsDBHelper.getColumnById(Integer.valueOf(data.getStringExtra("clicked_class_id")));
            //更新插入的数据
            newChannnel.setNoLogin(1);
            DingyueListModel.saveChannel(this, newChannnel);
            //发送更新事件
            RxBus.getDefault().post(new DingyueChangeEvent());
            //跳转到对应的新闻频道
            JumpColumnEvent jumpColumnEvent = new JumpColumnEvent();
            // The jump event carries the channel's classid, not a position.
            jumpColumnEvent.setColumnIndex(newChannnel.getClassid());
            RxBus.getDefault().post(jumpColumnEvent);
            //保存更改
            saveChanges();
            //关闭当前Activity
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.sub_top_ok) {
            Monitor.instance().onEvent("channel_close");
            // Closing with OK saves any edits before finishing.
            saveChanges();
            finish();
        } else if (id == R.id.btn_modify) {

            // Toggles edit mode. The adapter and the grid both receive the new mode, so removal
            // taps and dragging follow it.
            if (!modifyMode) {
                modifyMode = true;
                modifyButton.setText(R.string.dingyue_sub_down);
                dragHintText.setVisibility(View.VISIBLE);
            } else {
                modifyMode = false;
                modifyButton.setText(R.string.dingyue_sub_begin);
                dragHintText.setVisibility(View.INVISIBLE);
                Monitor.instance().onEvent("channel_sort_and_delete_done");
            }
            dragAdapter.setModify(modifyMode);
            dragGrid.setModify(modifyMode);

            // Logged on every toggle. Leaving edit mode also logs the done event above.
            Monitor.instance().onEvent("channel_sort_and_delete");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false); //不可滑动关闭
        setContentView(R.layout.activity_dingyue);
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, false, findViewById(R.id.dingyue_main_layout));

        // Must come before refreshData, which reads scrollToClassId.
        ARouter.getInstance().inject(this);
        initViews();
        // loadData only starts the fetch, so the refreshData call below shows stored data straight
        // away. The callback renders again once the fetch finishes.
        loadData();
        refreshData();
        bindScrollListener();
        bindRxBus();
    }

    @Subscribe
    public void onDingyueChanged(DingyueChangeEvent event) {
        // Re-renders from stored data whenever any DingyueChangeEvent arrives.
        refreshData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted after super.onDestroy on every destruction of this panel.
        RxBus.getDefault().post(new DisNewColumnEvent());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
        // Taps are dropped while a move animation is pending or running.
        if (animating) return;

        // A tap on the top grid removes the channel or jumps to it, depending on edit mode. Any
        // other grid is a category grid, and a tap there adds the channel.
        if (parent.getId() == R.id.dingyueGridView) {
            if (modifyMode) {
                // 编辑模式下，则删除点中的选项
                // 不允许删除左上角栏标
                if (!dragAdapter.isFixedItem(position)) {
                    // Requires more than five items so that at least five remain: six items allow
                    // a removal, five show the toast.
                    if (parent.getAdapter().getCount() > 5) {
                        // 至少保留五个栏目
                        // 获取view的绝对位置
                        final ImageView moveImageView = createItemSnapshot(view);
                        if (moveImageView != null) {
                            TextView newTextView = (TextView) view.findViewById(R.id.text_item);
                            final int[] startLocation = new int[2];
                            newTextView.getLocationInWindow(startLocation);
                            final Dingyue_list column = ((DragAdapter) parent.getAdapter()).getItem(position);
                            //无需登录状态
                            column.setNoLogin(0);

                            //添加删除行为的数据统计
                            Map<String, String> map = new HashMap<>();
                            map.put("channel_title ", column.getTitle());
                            map.put("channel_id ", String.valueOf(column.getClassid()));
                            Monitor.instance().onEvent("channel_subscription_remove", map);
                            // Finds the category grid adapter by the channel's type. When none is
                            // found, the item is removed at once without animation.
                            final OtherAdapter adapter = findAdapter(column);
                            if (adapter != null) {
                                // The channel is added as a hidden last item, so its target cell
                                // exists when endLocation is read. onAnimationEnd makes it
                                // visible.
                                adapter.setLastItemVisible(false);
                                adapter.addItem(column);

                                animating = true;
                                // The 50 ms delay lets the category grid lay out the added cell
                                // before its last visible child is measured. Exceptions inside are
                                // swallowed.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            int[] endLocation = new int[2];
                                            // 获取终点的坐标
                                            OtherGridView gridView = findGridView(column);
                                            gridView.getChildAt(gridView.getLastVisiblePosition()).getLocationInWindow(endLocation);

                                            animateItemMove(moveImageView, startLocation, endLocation, column, dragGrid, adapter);
                                            // Only marks the position; removeMarkedItem at the end
                                            // of the animation drops it.
                                            dragAdapter.setRemovePosition(position);
                                        } catch (Exception localException) {
                                        }
                                    }
                                }, 50L);
                            } else {
                                dragAdapter.setRemovePosition(position);
                                dragAdapter.removeMarkedItem();
                            }

                            channelsChanged = true;
                        }
                    } else {
                        MyToast.show(this, "至少保留五个栏目");
                    }
                }
            } else {
                // 非编辑模式下，则跳转到该栏目
                saveChanges();
                JumpColumnEvent jumpColumnEvent = new JumpColumnEvent();
                jumpColumnEvent.setColumnIndex(dragAdapter.getItem(position).getClassid());
                RxBus.getDefault().post(jumpColumnEvent);
                finish();
            }
        } else {
            // Moves a category channel into the top grid: it is appended hidden to dragAdapter,
            // and the animation ends on dragGrid's last visible cell.
            final ImageView moveImageView = createItemSnapshot(view);
            if (moveImageView != null) {
                TextView newTextView = (TextView) view.findViewById(R.id.text_item);
                final int[] startLocation = new int[2];
                newTextView.getLocationInWindow(startLocation);
                final Dingyue_list column = ((OtherAdapter) parent.getAdapter()).getItem(position);
                column.setNoLogin(1);

                //添加添加行为的数据统计
                Map<String, String> map = new HashMap<>();
                map.put("channel_title ", column.getTitle());
                map.put("channel_id ", String.valueOf(column.getClassid()));
                Monitor.instance().onEvent("channel_subscription_add", map);
                dragAdapter.setLastItemVisible(false);
                dragAdapter.addItem(column);

                animating = true;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            int[] endLocation = new int[2];
                            // 获取终点的坐标
                            OtherAdapter adapter = findAdapter(column);
                            OtherGridView gridView = findGridView(column);
                            dragGrid.getChildAt(dragGrid.getLastVisiblePosition()).getLocationInWindow(endLocation);

                            animateItemMove(moveImageView, startLocation, endLocation, column, gridView, adapter);
                            // Marks the tapped item, which removeSelectedItem drops from the
                            // category grid when the animation ends.
                            adapter.setSelectedPosition(position);
                        } catch (Exception localException) {
                        }

                    }
                }, 50L);

                channelsChanged = true;

            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key follows the same save-then-close path as OK, but logs no event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            saveChanges();
            this.finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 滚动到指定tab
     *
     * @param tab tab数值
     */
    private void scrollToTab(int tab) {
        // Posted so that it runs after pending layout. Tab 0 scrolls to the my-channels block; tab
        // n scrolls to child n-1 offset by dragGrid's bottom, the same offset bindScrollListener
        // uses.
        handler.post(new Runnable() {
            @Override
            public void run() {
                selectTab(tab);
                if (tab == 0) {
                    //我的频道
                    columnScrollView.scrollTo(0, myChannelLayout.getTop());
                } else {
                    if (titleRecyclerView.getChildAt(tab - 1) != null && dragGrid != null) {
                        columnScrollView.scrollTo(0, titleRecyclerView.getChildAt(tab - 1).getTop() + dragGrid.getBottom());
                    }
                }
            }
        });
    }

    /**
     * 获取列表gridview
     */
    private OtherGridView findGridView(Dingyue_list column) {
        // Matches the channel's type against titleModels and returns the inner grid of recycler
        // child i. A cast failure or a missing child is caught and yields null.
        if (column != null) {
            try {
                String tagType = column.getType();
                for (int i = 0; i < titleModels.size(); i++) {
                    if (tagType.equals(((TitleGridViewModel) titleModels.get(i)).type)) {
                        //列表中的item是TitleGridView，内部包含一个OtherGridView
                        TitleGridView title = (TitleGridView) titleRecyclerView.getChildAt(i);
                        return title.getGridView();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 移动item栏目到另一个gridview中
     *
     * @param moveImageView 被移动的imageview
     * @param startLocation 起始位置
     * @param endLocation   终点位置
     * @param moveChannel   被移动的栏目
     * @param clickGridView 起点的gridview
     * @param adapter       分类栏目gridview的adapter
     */
    private void animateItemMove(View moveImageView, int[] startLocation, int[] endLocation, final Dingyue_list moveChannel, final GridView clickGridView, final OtherAdapter adapter) {
        // The snapshot is a fresh, unattached view, so it reports (0,0) and is placed at the
        // overlay's origin. The translation deltas are therefore the absolute window coordinates
        // of the start and end cells.
        int[] initLocation = new int[2];
        moveImageView.getLocationInWindow(initLocation);
        // 创建用于播放动画的浮层
        final ViewGroup moveGrounp = createOverlayLayer();
        final View moveView = placeView(moveGrounp, moveImageView, initLocation);
        TranslateAnimation moveAnimation = new TranslateAnimation(startLocation[0], endLocation[0],
                startLocation[1], endLocation[1]);
        // Runs for 300 ms. fillAfter is false because the snapshot is removed when the animation
        // ends.
        moveAnimation.setDuration(300L);
        AnimationSet moveAnimationSet = new AnimationSet(true);
        moveAnimationSet.setFillAfter(false);
        moveAnimationSet.addAnimation(moveAnimation);
        moveView.startAnimation(moveAnimationSet);
        moveAnimationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {

                moveGrounp.removeView(moveView);    //删除浮层
                // The source grid sets the direction. From DragGrid, the channel is revealed in
                // the category grid and the marked item is dropped from the top grid. Otherwise
                // the channel is revealed in the top grid and removed from its category.
                if (clickGridView instanceof DragGrid) {
                    adapter.setLastItemVisible(true);
                    adapter.notifyDataSetChanged();
                    dragAdapter.removeMarkedItem();
                } else {
                    dragAdapter.setLastItemVisible(true);
                    dragAdapter.notifyDataSetChanged();
                    adapter.removeSelectedItem();
                }

                animating = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
                animating = true;
            }
        });
    }

    /**
     * 找到对应栏目的adapter
     */
    private OtherAdapter findAdapter(Dingyue_list col) {
        // Uses the same type-to-child mapping as findGridView, but returns the grid's adapter; on
        // any failure it returns null.
        if (col != null) {
            try {
                String tagType = col.getType();
                for (int i = 0; i < titleModels.size(); i++) {
                    if (tagType.equals(((TitleGridViewModel) titleModels.get(i)).type)) {
                        TitleGridView title = (TitleGridView) titleRecyclerView.getChildAt(i);
                        return title.getAdapter();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * 拷贝选中的item的view
     */
    private ImageView createItemSnapshot(View view) {
        // Rebuilds the view's drawing cache and creates a bitmap from it before the cache is
        // disabled.
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        ImageView result = new ImageView(this);
        result.setImageBitmap(bitmap);

        return result;
    }

    /**
     * 在指定位置放置view
     */
    private View placeView(ViewGroup group, View view, int[] location) {
        // Positions the view by setting margins inside the LinearLayout overlay, which uses window
        // coordinates because the overlay fills the decor view.
        int x = location[0];
        int y = location[1];
        group.addView(view);

        LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        localLayoutParams.leftMargin = x;
        localLayoutParams.topMargin = y;

        view.setLayoutParams(localLayoutParams);

        return view;

    }
}
