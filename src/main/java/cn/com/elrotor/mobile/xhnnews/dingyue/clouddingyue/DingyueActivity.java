/*
 * Shows the user's subscribed channels in a draggable grid and one recommended group in a second
 * grid, and moves channels between the two grids with a flying snapshot animation. onCreate wires
 * the views, reads the column groups, fills both grids from DingyueListModel and starts a load
 * whose callback rebuilds them. A tap that moves an item adds it hidden to the target adapter and
 * waits 50 ms for layout. It then animates a bitmap copy across an overlay, and when the animation
 * ends it reveals the target cell and removes the source. The flags changed and needRefresh, plus
 * the adapter's orderChanged, decide whether saveAndNotify stores the list and posts a
 * DingyueChangeEvent on leaving.
 */
package cn.com.elrotor.mobile.xhnnews.dingyue.clouddingyue;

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
import android.widget.TextView;

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.model.NoRefreshCallbackInterface;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.composebase.rxbus.Subscribe;
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper;
import cn.com.elrotor.mobile.base.tips.TipsHelper;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.beans.DingyueListBean;
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list;
import cn.com.elrotor.mobile.common.rxbusevent.DingyueChangeEvent;
import cn.com.elrotor.mobile.common.rxbusevent.DisNewColumnEvent;
import cn.com.elrotor.mobile.common.rxbusevent.JumpColumnEvent;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.dingyue.DingyueListModel;
import cn.com.elrotor.mobile.xhnnews.dingyue.DragAdapter;
import cn.com.elrotor.mobile.xhnnews.dingyue.DragGrid;
import cn.com.elrotor.mobile.xhnnews.dingyue.clouddingyue.more.DingyueMoreActivity;
import cn.com.elrotor.mobile.xhnnews.dingyue.views.OtherAdapter;
import cn.com.elrotor.mobile.xhnnews.dingyue.views.OtherGridView;

import java.util.List;

/**
 * <p>
 * 推荐订阅
 * </p>
 */
public class DingyueActivity extends BaseSlideBackActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
    private DragGrid dragGrid;
    private OtherGridView otherGrid;
    /**
     * Replaced with a new instance on every refreshGrids call; saveAndNotify reads its
     * orderChanged flag and removed channels, so it must exist before any save.
     */
    DragAdapter dragAdapter;
    OtherAdapter otherAdapter;
    /**
     * <p>
     * 推荐栏目
     * </p>
     */
    List<Dingyue_list> subscribedList;
    /**
     * <p>
     * 订阅栏目
     * </p>
     */
    List<Dingyue_list> recommendList;
    /**
     * <p>
     * 完成按钮
     * </p>
     */
    private ImageView topOkView;
    /**
     * <p>
     * 编辑按钮
     * </p>
     */
    private TextView modifyButton;
    /**
     * <p>
     * 编辑提示语
     * </p>
     */
    private TextView dragSortText;

    /**
     * <p>
     * 更多按钮
     * </p>
     */
    private TextView moreText;
    /**
     * <p>
     * 更多处新的标记图
     * </p>
     */
    private ImageView moreNewImage;
    /**
     * Column groups read from preferences; only the first entry is used, both to fill the
     * recommended grid and to decide whether an item belongs to it.
     */
    private String[] columnTypes;
    private TipsHelper tipsHelper;
    /**
     * <p>
     * 动画开始后，不允许再次点击。
     * </p>
     */
    boolean animating = false;
    /**
     * <p>
     * 如果订阅有变化，退出界面时保存
     * </p>
     */
    boolean changed = false;
    /**
     * Set after a successful remote load so the next saveAndNotify posts one change event even
     * when nothing was edited; cleared once that event is posted.
     */
    boolean needRefresh = false;
    /**
     * Toggled by the modify button; decides whether a tap on a subscribed item moves it out or
     * jumps to its column.
     */
    private boolean editMode = false;
    private BroadcastReceiver receiver = null;
    /**
     * <p>
     * 初始化Model数据
     * </p>
     */
    DingyueListModel listModel = new DingyueListModel();
    /**
     * Receives the result of loadData; each path except onFinish hides the loading tip before
     * showing a toast, an error, an empty state or the rebuilt grids.
     */
    private NoRefreshCallbackInterface<BaseBean> loadCallback = new NoRefreshCallbackInterface<BaseBean>() {
        @Override
        public void onFailure(BaseBean bean) {
            tipsHelper.hideLoading();
            String message = bean.message;
            MyToast.show(DingyueActivity.this, message);
            // The error tip gets true as its first argument when four or fewer channels are
            // subscribed and false otherwise; for example, 3 items gives true and 6 gives false.
            if (DingyueActivity.this.subscribedList.size() <= 4) {
                tipsHelper.showError(true, bean.message);
            } else {
                tipsHelper.showError(false, bean.message);
            }
        }

        @Override
        public void onSuccess(BaseBean bean) {
            tipsHelper.hideLoading();
            if (bean instanceof DingyueListBean) {
                List<DingyueListBean.ChannelCategory> data = ((DingyueListBean) bean).data;
                // Only a non-null, empty category list counts as empty; null data falls through
                // and the grids are rebuilt.
                if (data != null && data.size() <= 0) {
                    tipsHelper.showEmpty();
                    return;
                }
                DingyueActivity.this.refreshGrids();
                needRefresh = true;
            }
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onNoRefresh() {
            tipsHelper.hideLoading();
            // Rebuilds the grids without setting needRefresh, so this case alone posts no change
            // event on exit.
            DingyueActivity.this.refreshGrids();
        }
    };


    /**
     * Shows the loading tip and hands loadCallback to the model; the tips helper's refresh action,
     * set up in initViews, also calls this.
     */
    private void loadData() {
        tipsHelper.showLoading(true);
        listModel.loadChannels(this, loadCallback);
    }


    /**
     * Adds a new full-window LinearLayout to the decor view so the moving snapshot is drawn above
     * both grids and can cross between them; each call adds one more layer.
     */
    private ViewGroup addOverlayLayer() {
        ViewGroup decor = (ViewGroup) getWindow().getDecorView();
        LinearLayout mOverlayLayout = new LinearLayout(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mOverlayLayout.setLayoutParams(params);
        decor.addView(mOverlayLayout);
        return mOverlayLayout;
    }


    /**
     * <p>
     * 加载栏目分组
     * </p>
     */
    private void loadColumnTypes() {
        columnTypes = SharedPreferencesTools.getColumnType(this);
    }


    /**
     * <p>
     * 刷新我的订阅和推荐的Grid
     * </p>
     */
    private void refreshGrids() {
        // Rebuilds the adapters from the model and reattaches this activity as click listener; any
        // exception is caught and shown as a load error.
        try {
            subscribedList = DingyueListModel.getMyChannels(this);
            dragAdapter = new DragAdapter(this, subscribedList);
            dragGrid.setAdapter(dragAdapter);
            dragGrid.setOnItemClickListener(this);
            tipsHelper.hideLoading();
            // Enables the more button, which initViews leaves disabled until a rebuild gets this
            // far.
            moreText.setEnabled(true);
            // 推荐
            if (columnTypes != null && columnTypes.length > 0) {
                // Recommendations come only from the first column group; with no groups, the
                // recommended grid keeps its previous adapter, or none.
                recommendList = DingyueListModel.getChannelsByType(this, columnTypes[0]);
                otherAdapter = new OtherAdapter(this, recommendList);
                otherGrid.setAdapter(otherAdapter);
                otherGrid.setOnItemClickListener(this);
            }
            // The new-column badge beside the more button is shown or hidden on every rebuild,
            // according to the model's flag.
            if (DingyueListModel.hasNewColumn(this)) {
                moreNewImage.setVisibility(View.VISIBLE);
            } else {
                moreNewImage.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            tipsHelper.showError(true, "加载失败！");
            e.printStackTrace();
        }
    }

    /**
     * Must run before refreshGrids, which uses these views; both grids are set to four columns.
     */
    private void initViews() {
        dragSortText = (TextView) findViewById(R.id.tv_darg_and_sort);
        moreNewImage = (ImageView) findViewById(R.id.iv_more_new);
        moreText = (TextView) findViewById(R.id.tv_more);
        moreText.setOnClickListener(this);
        moreText.setEnabled(false);
        topOkView = (ImageView) findViewById(R.id.sub_top_ok);
        topOkView.setOnClickListener(this);
        modifyButton = (TextView) findViewById(R.id.btn_modify);
        modifyButton.setOnClickListener(this);
        dragGrid = (DragGrid) findViewById(R.id.dingyueGridView);
        dragGrid.setNumColumns(4);
        otherGrid = (OtherGridView) findViewById(R.id.tuijianGridView);
        otherGrid.setNumColumns(4);
        // The refresh action of the error or empty state retries loadData.
        tipsHelper = new DefaultTipsHelper(this, findViewById(R.id.activity_dingyue_scrollview), new DefaultTipsHelper.RefreshListener() {
            @Override
            public void callRefresh() {
                loadData();
            }
        });
    }

    /**
     * <p>
     * 保存修改的订阅，发送订阅栏目改变的广播，供其他界面刷新数据。
     * </p>
     */
    private void saveAndNotify() {
        // Saves when an item was moved between grids or the drag adapter reports a reordering,
        // passing the removed channels with the current list, then posts a change event.
        if (changed || dragAdapter.orderChanged) {
            DingyueListModel.saveMyChannels(this, subscribedList, dragAdapter.getRemovedChannels());
            RxBus.getDefault().post(new DingyueChangeEvent());
        } else {
            // With no edits, a change event is still posted once after a successful load; the flag
            // is then cleared so later calls post nothing.
            if (needRefresh) {
                RxBus.getDefault().post(new DingyueChangeEvent());
                needRefresh = false;
            }
        }
    }

    @Override
    public void finish() {
        // The model is told the panel closed after super.finish, and overridePendingTransition
        // then picks the exit animation for this finish.
        super.finish();
        DingyueListModel.onPanelClosed(this);
        overridePendingTransition(R.anim.scale_in, R.anim.exit_pop);
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.sub_top_ok) {
            // Saves before finishing so the change event is posted before the screen closes.
            saveAndNotify();
            finish();
        } else if (id == R.id.btn_modify) {
            // Entering edit mode shows the drag hint; leaving it hides the hint and saves at once.
            if (!editMode) {
                editMode = true;
                modifyButton.setText(R.string.dingyue_sub_down);
                dragSortText.setVisibility(View.VISIBLE);
            } else {
                editMode = false;
                modifyButton.setText(R.string.dingyue_sub_begin);
                dragSortText.setVisibility(View.INVISIBLE);
                saveAndNotify();
            }
            // Adapter and grid are updated together so both agree on the edit state.
            dragAdapter.setModify(editMode);
            dragGrid.setModify(editMode);
        } else if (id == R.id.tv_more) {
            Intent intent = new Intent(this, DingyueMoreActivity.class);
            startActivity(intent);
        }

        Tools.setEnableDelay(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_dingyue);
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, false, findViewById(R.id.dingyue_main_layout));

        // Swipe-back is off, so the exits here are the done button, the back key and an item jump,
        // each of which calls saveAndNotify.
        this.setSwipeBackEnable(false);
        initViews();
        // Column groups must be loaded before refreshGrids, which uses the first group for
        // recommendations.
        loadColumnTypes();
        loadData();
        // Fills the grids at once from the model instead of waiting for loadCallback, which
        // rebuilds them again when the load reports.
        refreshGrids();
        bindRxBus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.getDefault().post(new DisNewColumnEvent());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
        // Ignores taps while a move animation runs, so a second item cannot fly during it.
        if (animating) {
            return;
        }
        int gridId = parent.getId();
        if (gridId == R.id.dingyueGridView) {//订阅GridView
            if (editMode) {
                if (!dragAdapter.isFixedItem(position)) {
                    // Removal needs more than five items in the grid, so at least five remain:
                    // with 6, one can go and 5 are left; with 5, the toast is shown instead.
                    if (parent.getAdapter().getCount() > 5) {
                        // 如果多于5个，可以删除；
                        final ImageView moveImageView = snapshot(view);
                        //满足条件可执行如下添加和动画
                        if (moveImageView != null) {
                            TextView toView = (TextView) view.findViewById(R.id.text_item);
                            final int[] loc = new int[2];
                            // The window position of the item's text view is the start point of
                            // the animation.
                            toView.getLocationInWindow(loc);
                            final Dingyue_list item = ((DragAdapter) parent.getAdapter()).getItem(position);
                            // NoLogin 0 marks an item moving back to the recommendations; the
                            // reverse move sets 1.
                            item.setNoLogin(0);
                            // Null when the item's type is not the first column group, meaning the
                            // recommended grid has no place for it.
                            final OtherAdapter adapter = findAdapterFor(item);
                            //首先在推荐item队尾新建一个item数据
                            if (adapter != null) {
                                // The item is appended to the recommended adapter with its last
                                // cell hidden, so the grid lays out the slot the snapshot flies
                                // into; the end callback reveals it.
                                adapter.setLastItemVisible(false);
                                adapter.addItem(item);
                                // The 50 ms delay lets the grid lay out the new child before its
                                // window location is read; any exception in this runnable is
                                // swallowed.
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        try {
                                            int[] endLocation = new int[2];
                                            GridView gridView = findOtherGridFor(item);
                                            gridView.getChildAt(gridView.getLastVisiblePosition()).getLocationInWindow(endLocation);
                                            //取得推荐GridView最后一个item的位置，之后做动画
                                            animateMove(moveImageView, loc, endLocation, item, dragGrid, adapter);
                                            // The remove mark is set right after the animation is
                                            // started and before it ends, so removeMarkedItem in
                                            // the end callback finds it.
                                            dragAdapter.setRemovePosition(position);
                                        } catch (Exception e) {
                                        }
                                    }
                                }, 50);
                            } else {
                                //表明dragAdapter与otherAdapter没有条目的重合
                                dragAdapter.setRemovePosition(position);
                                // With no matching recommended grid, the item is marked and
                                // removed at once, without animation.
                                dragAdapter.removeMarkedItem();
                            }
                            // Set as soon as a move is started, before the animation finishes, so
                            // a later save includes it.
                            changed = true;
                        }
                    } else {
                        MyToast.show(this, "至少保留五个栏目");
                    }
                }
            } else {
                // 将订阅保存
                saveAndNotify();
                //跳到首页相应的栏目
                JumpColumnEvent myEvent = new JumpColumnEvent();
                // Outside edit mode, a tap saves, posts a jump to that item's classid and closes
                // the screen.
                myEvent.setColumnIndex(dragAdapter.getItem(position).getClassid());
                RxBus.getDefault().post(myEvent);
                this.finish();
            }
        } else if (gridId == R.id.tuijianGridView) {
            final ImageView moveImageView = snapshot(view);
            if (moveImageView != null) {
                TextView wantLoc = (TextView) view.findViewById(R.id.text_item);
                int[] loc = new int[2];
                wantLoc.getLocationInWindow(loc);
                final Dingyue_list item = ((OtherAdapter) parent.getAdapter()).getItem(position);
                // 给他添加上1标签，表明非原始数据源的数据
                item.setNoLogin(1);
                // The item is appended to the subscribed adapter with its last cell hidden until
                // the snapshot lands.
                dragAdapter.setLastItemVisible(false);
                dragAdapter.addItem(item);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        try {
                            // The end point is the last visible child of the subscribed grid;
                            // passing the recommended grid as gridView makes animateMove take its
                            // non-DragGrid branch.
                            int[] eLoc = new int[2];
                            // 推荐GridView的adapter
                            OtherAdapter adapter = findAdapterFor(item);
                            // 推荐GridView
                            OtherGridView gridView = findOtherGridFor(item);
                            // 找出订阅GridView的最后一项
                            dragGrid.getChildAt(dragGrid.getLastVisiblePosition()).getLocationInWindow(eLoc);
                            // 做动画
                            animateMove(moveImageView, loc, eLoc, item, gridView, adapter);
                            // The selected mark is set after the animation starts, so
                            // removeSelectedItem in the end callback removes the tapped
                            // recommended item.
                            adapter.setSelectedPosition(position);
                        } catch (Exception localException) {
                        }
                    }
                }, 50);
                // Set at once, as in the removal path, so saveAndNotify stores the list on exit.
                changed = true;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key saves, finishes and returns true, so the default back handling does not
        // also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            saveAndNotify();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * <p>
     * 找出该订阅Item 对应的推荐GridView
     * </p>
     *
     * @param item
     * @return
     */
    private OtherGridView findOtherGridFor(Dingyue_list item) {
        try {
            // Only the first column group has a grid here; any other type returns null, and so
            // does a null type or missing groups, through the caught exception.
            if (item != null && item.getType().equals(columnTypes[0])) {
                return otherGrid;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * <p>
     * 点击动画
     * </p>
     *
     * @param moveView
     * @param startLocation
     * @param endLocation
     * @param clickedItem
     */
    private void animateMove(final View moveView, int[] startLocation, int[] endLocation, final Dingyue_list clickedItem, final GridView gridView, final OtherAdapter adapter) {

        //1.创建移动VIEW
        int[] initLocation = new int[2];
        //获取传递过来的VIEW的坐标
        moveView.getLocationInWindow(initLocation);
        //将要移动的VIEW，添加到一个布局中
        final ViewGroup moveViewGroup = addOverlayLayer();
        // The snapshot is placed in a fresh overlay at the window position read from it just
        // before.
        final View mMoveView = addViewAt(moveViewGroup, moveView, initLocation);

        //2.位移动画
        TranslateAnimation translateAnimationX = new TranslateAnimation(startLocation[0], endLocation[0], startLocation[1], endLocation[1]);

        // The 300 ms translation runs from the caller's start coordinates to its end coordinates;
        // fill-after is off, so the snapshot is not kept at the target.
        translateAnimationX.setDuration(300L);

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setFillAfter(false);
        animationSet.addAnimation(translateAnimationX);
        mMoveView.startAnimation(animationSet);

        // The listener sets and clears animating, which onItemClick checks to reject taps
        // mid-flight.
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animating = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                //如果是落地动画前隐藏了不可见item，落地后显示出来
                moveViewGroup.removeView(mMoveView);
                // The grid argument gives the direction: a DragGrid means an item left the
                // subscriptions, so the recommended cell is revealed and the marked subscription
                // removed; any other grid means the reverse.
                if (gridView instanceof DragGrid) {
                    //添加推荐数据，更新推荐GridView
                    adapter.setLastItemVisible(true);
                    adapter.notifyDataSetChanged();
                    //删除原始数据（订阅），并刷新非原始GridView，清除非原始数据得勾选情况
                    dragAdapter.removeMarkedItem();
                } else {
                    //重新添加原始数据（订阅），更新订阅GridView，不删除原始数据源
                    dragAdapter.setLastItemVisible(true);
                    dragAdapter.notifyDataSetChanged();
                    //删除推荐数据，更新推荐GridView
                    adapter.removeSelectedItem();
                }
                // Cleared last, so taps resume only after both adapters are updated.
                animating = false;
            }
        });
    }

    /**
     * <p>
     * 找出该订阅Item 对应的推荐GridView的Adapter
     * </p>
     *
     * @param item
     * @return
     */
    private OtherAdapter findAdapterFor(Dingyue_list item) {
        try {
            // Matches findOtherGridFor: the shared recommended adapter is returned only for items
            // of the first column group, otherwise null.
            if (item != null && item.getType().equals(columnTypes[0])) {
                return otherAdapter;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * <p>
     * 获取点击的Item的对应View，
     * </p>
     * <p>
     * 因为需要点击ITEM的动画效果
     * </p>
     * <p>
     * 此处返回该View截图的ImageView
     * </p>
     *
     * @param v
     * @return
     */
    private ImageView snapshot(View v) {
        // Drops any stale cache so the capture shows the view's current look; createBitmap copies
        // the cache, so the image outlives disabling it.
        v.destroyDrawingCache();
        v.setDrawingCacheEnabled(true);
        Bitmap dragBitmap = Bitmap.createBitmap(v.getDrawingCache());
        v.setDrawingCacheEnabled(false);
        ImageView ivImageView = new ImageView(this);
        ivImageView.setImageBitmap(dragBitmap);
        return ivImageView;
    }

    /**
     * <p>
     * 添加一个View到布局中，
     * </p>
     * <p>
     * 使坐标和之前的View的坐标一样
     * </p>
     * <p>
     * 为动画做准备。
     * </p>
     *
     * @param parent
     * @param view
     * @param location
     * @return
     */
    private View addViewAt(ViewGroup parent, View view, int[] location) {
        int x = location[0];
        int y = location[1];
        // The view is added first and then given LinearLayout margins equal to the location, so
        // inside the full-window overlay it sits where the source was; for example, {120, 640}
        // gives leftMargin 120 and topMargin 640.
        parent.addView(view);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = x;
        lp.topMargin = y;
        view.setLayoutParams(lp);
        return view;
    }

    /**
     * <p>
     * 订阅变化时，刷新数据。
     * </p>
     *
     */
    @Subscribe
    public void onDingyueChanged(DingyueChangeEvent event) {
        // Any delivered DingyueChangeEvent rebuilds the grids from the model and replaces their
        // adapters.
        refreshGrids();
    }


}
