/*
 * Lets the user reorder, add and remove subscribed channels in two four-column grids: a draggable
 * grid of subscribed items, and a grid of recommended items of the first stored column type. A tap
 * that moves an item adds it to the target adapter hidden, snapshots the tapped cell, and animates
 * the snapshot over an overlay on the decor view. The item leaves its source adapter only when the
 * animation ends. Changes are saved through NewsSubscribeModel and announced with a
 * DingyueChangeEvent on RxBus when the user confirms, presses back, leaves edit mode or opens a
 * subscribed item outside edit mode. While a move animation runs, further grid taps are ignored.
 */
package cn.com.elrotor.mobile.xhnnews.dingyue.clouddingyue;

import android.content.BroadcastReceiver;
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

import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.composebase.rxbus.Subscribe;
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper;
import cn.com.elrotor.mobile.base.tips.TipsHelper;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.common.rxbusevent.DingyueChangeEvent;
import cn.com.elrotor.mobile.common.rxbusevent.DisNewColumnEvent;
import cn.com.elrotor.mobile.common.rxbusevent.JumpColumnEvent;
import cn.com.elrotor.mobile.common.utils.CommonTools;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.dingyue.DragAdapter;
import cn.com.elrotor.mobile.xhnnews.dingyue.DragGrid;
import cn.com.elrotor.mobile.xhnnews.dingyue.views.OtherAdapter;
import cn.com.elrotor.mobile.xhnnews.dingyue.views.OtherGridView;
import cn.com.elrotor.mobile.xhnnews.main.news.NewsSubscribeModel;

import java.util.List;

/**
 * 频道订阅Activity
 *
 * 功能：
 * - 调整我的频道的顺序
 * - 添加或删除频道
 */
public class CloudDingyueActivity extends BaseSlideBackActivity implements
        AdapterView.OnItemClickListener, View.OnClickListener {

    public TextView dragSortHint;              // 拖动排序提示
    public ImageView topOkButton;              // 顶部确定按钮
    public TextView modifyButton;              // 进入或退出编辑模式按钮
    public DragGrid dragGrid;                  // 我的频道网格（可拖动）
    public OtherGridView recommendGridView;    // 推荐频道网格

    public DragAdapter dragAdapter;          // 我的频道适配器
    public OtherAdapter otherAdapter;        // 推荐频道适配器
    public List<Dingyue_list> subscribedList;              // 我的频道数据
    public List<Dingyue_list> recommendList;               // 推荐频道数据
    public TipsHelper tipsHelper;

    public boolean isAnimating = false;     // 频道转移动画是否正在进行
    public boolean hasChanged = false;      // 是否修改过（顺序或列表）
    public boolean needsNotify = false;     // 是否需要发送订阅变化事件
    public boolean editMode = false;        // 是否在编辑模式
    public BroadcastReceiver broadcastReceiver = null;

    public String[] userColumns;   // 用户目前订阅的分类列表

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_dingyue);
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, false, findViewById(R.id.dingyue_main_layout));
        // Views must exist before loadColumns binds adapters to them, and loadUserColumns must run
        // first because the recommended list is chosen by userColumns[0].
        initView();
        loadUserColumns();
        loadColumns();
        bindRxBus();
    }

    private void initView() {
        dragSortHint = (TextView) this.findViewById(R.id.tv_darg_and_sort);
        topOkButton = (ImageView) this.findViewById(R.id.sub_top_ok);
        topOkButton.setOnClickListener(this);
        modifyButton = (TextView) this.findViewById(R.id.btn_modify);
        modifyButton.setOnClickListener(this);

        dragGrid = (DragGrid) this.findViewById(R.id.dingyueGridView);
        // Both grids use four columns, so the snapshot start and end positions come from a
        // four-wide layout.
        dragGrid.setNumColumns(4);

        recommendGridView = (OtherGridView) this.findViewById(R.id.tuijianGridView);
        recommendGridView.setNumColumns(4);

        tipsHelper = new DefaultTipsHelper(this, findViewById(R.id.activity_dingyue_scrollview), null);
    }

    /**
     * 加载频道类型，目前仅用最前面的那组
     */
    private void loadUserColumns() {
        // May yield null or an empty array, in which case loadColumns leaves the recommended grid
        // without an adapter.
        userColumns = SharedPreferencesTools.getColumnTypes(this);
    }

    /**
     * 加载用户订阅列表及推荐列表
     */
    private void loadColumns() {
        //加载用户订阅列表
        try {
            // Builds new adapters on each call. onDingyueChange calls this again, so both grids
            // are rebound to freshly loaded lists.
            subscribedList = NewsSubscribeModel.Companion.getSubscribedList();
            dragAdapter = new DragAdapter(this, subscribedList);
            dragGrid.setAdapter(dragAdapter);
            dragGrid.setOnItemClickListener(this);
            // The loading tip is hidden once the subscribed grid is bound, even if loading
            // recommendations later fails and shows the error.
            tipsHelper.hideLoading();

            //加载推荐列表
            if (userColumns != null && userColumns.length > 0) {
                recommendList = NewsSubscribeModel.Companion.getColumnsByTypeList(userColumns[0]);
                otherAdapter = new OtherAdapter(this, recommendList);
                recommendGridView.setAdapter(otherAdapter);
                recommendGridView.setOnItemClickListener(this);
            }
        } catch (Exception e) {
            // Any exception in either load replaces the content with an error tip.
            tipsHelper.showError(true, "加载失败！");
            e.printStackTrace();
        }
    }

    /**
     * 保存我的频道的顺序
     */
    private void saveColumns() {
        // Persists the order and the removed channels only when a tap changed the lists or the
        // drag adapter reports a reordering. Otherwise it posts the change event alone if
        // needsNotify is set.
        if (dragAdapter != null && (hasChanged || dragAdapter.orderChanged)) {
            NewsSubscribeModel.saveOrders(subscribedList, dragAdapter.getRemovedChannels());
            RxBus.getDefault().post(new DingyueChangeEvent());
        } else if (needsNotify) {
            RxBus.getDefault().post(new DingyueChangeEvent());
            needsNotify = false;
        }
    }

    /**
     * Called when an item of GridView has been clicked
     */
    @Override
    public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
        // Taps are dropped while a snapshot is moving, so the two adapters are not changed
        // mid-transfer.
        if (isAnimating) {
            return;
        }

        int parentId = parent.getId();
        if (parentId == R.id.dingyueGridView) {
            // 点击"我的频道"区域
            if (editMode) {
                // 编辑状态下，从"我的频道"区域中删除单个频道项,并显示在"推荐频道"区域中
                if (!dragAdapter.isFixedItem(position)) {
                    // Removal needs more than five items. With 6 items one can go, leaving 5, but
                    // with exactly 5 the toast is shown and nothing moves.
                    if (parent.getAdapter().getCount() > 5) {
                        final ImageView moveImageView = createViewSnapshot(view);
                        if (moveImageView != null) {
                            TextView newTextView = (TextView) view.findViewById(R.id.text_item);
                            final int[] startLocation = new int[2];
                            newTextView.getLocationInWindow(startLocation);
                            final Dingyue_list dingyueObject = ((DragAdapter) parent.getAdapter()).getItem(position);
                            // A removed item is flagged 0 here, while an item added from the
                            // recommended grid is flagged 1.
                            dingyueObject.setNoLogin(0);
                            final OtherAdapter otherAdapter = findOtherAdapter(dingyueObject);
                            if (otherAdapter != null) {
                                // The newly added recommended cell stays hidden until
                                // onAnimationEnd makes it visible again, so the snapshot appears
                                // to land in it.
                                otherAdapter.setLastItemVisible(false);
                                // 在推荐栏目中按顺序找到插入位置，找不到时插入到最前面
                                int targetPosition = 0;
                                // For example, with recommended orders [2, 5, 9] and an item of
                                // order 6, the first entry with orders >= 6 is index 2, so the
                                // item goes before 9. An item of order 10 matches nothing and goes
                                // to index 0.
                                for (int index = 0; index < otherAdapter.getList().size(); index++) {
                                    if (otherAdapter.getList().get(index).getOrders() >= dingyueObject.getOrders()) {
                                        targetPosition = index;
                                        break;
                                    }
                                }
                                otherAdapter.addItem(targetPosition, dingyueObject);
                                final int finalTargetPosition = targetPosition;
                                // The 50 ms delay lets the grid lay out the inserted cell, so a
                                // child view exists at the target position to measure the end
                                // point.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            int[] endLocation = new int[2];
                                            OtherGridView tmpOtherGridView = findOtherGridView(dingyueObject);
                                            // If the target cell is not laid out yet, the grid's
                                            // own screen position is used as the end point.
                                            if (tmpOtherGridView.getChildAt(finalTargetPosition) != null) {
                                                tmpOtherGridView.getChildAt(finalTargetPosition).getLocationInWindow(endLocation);
                                            } else
                                                tmpOtherGridView.getLocationOnScreen(endLocation);
                                            startMoveAnimation(moveImageView, startLocation, endLocation, dingyueObject, dragGrid, otherAdapter);
                                            // Only marks the item. It is removed from the
                                            // subscribed list in onAnimationEnd through
                                            // removeMarkedItem.
                                            dragAdapter.setRemovePosition(position);
                                        } catch (Exception localException) {
                                            localException.printStackTrace();
                                        }
                                    }
                                }, 50L);
                            } else {
                                // With no matching recommended adapter there is nothing to animate
                                // into, so the item is marked and removed at once.
                                dragAdapter.setRemovePosition(position);
                                dragAdapter.removeMarkedItem();
                            }
                            // Set as soon as the move starts, so a later save writes the lists
                            // even while the animation is still running.
                            hasChanged = true;
                        }
                    } else {
                        MyToast.INSTANCE.show(this, "至少保留五个栏目");
                    }
                }
            } else {
                // 非编辑状态下，点击频道项则保存已修改过的频道顺序并跳转到该频道对应页面
                saveColumns();
                JumpColumnEvent jumpEvent = new JumpColumnEvent();
                jumpEvent.setColumnIndex(dragAdapter.getItem(position).getClassid());
                RxBus.getDefault().post(jumpEvent);
                finish();
            }
        } else if (parentId == R.id.tuijianGridView) {
            final ImageView moveImageView = createViewSnapshot(view);
            if (moveImageView != null) {
                TextView newTextView = (TextView) view.findViewById(R.id.text_item);
                final int[] startLocation = new int[2];
                newTextView.getLocationInWindow(startLocation);
                // 此处获取到的是当前点击的adapter
                final Dingyue_list dingyueObject = ((OtherAdapter) parent.getAdapter()).getItem(position);
                // Flags the item 1 and appends it to the subscribed grid hidden. onAnimationEnd
                // makes the last subscribed cell visible again once the snapshot arrives.
                dingyueObject.setNoLogin(1);
                dragAdapter.setLastItemVisible(false);
                dragAdapter.addItem(dingyueObject);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            int[] endLocation = new int[2];
                            // 获取终点的坐标
                            OtherAdapter tmpAdapter = findOtherAdapter(dingyueObject);
                            OtherGridView tmpOtherGridView = findOtherGridView(dingyueObject);
                            // The end point is the last visible cell of the subscribed grid, which
                            // is where the added item is expected to appear.
                            dragGrid.getChildAt(dragGrid.getLastVisiblePosition()).getLocationInWindow(endLocation);
                            startMoveAnimation(moveImageView, startLocation, endLocation, dingyueObject, tmpOtherGridView, tmpAdapter);
                            // Marks the tapped recommended item, which removeSelectedItem drops
                            // when the animation ends.
                            tmpAdapter.setSelectedPosition(position);
                        } catch (Exception localException) {

                        }
                    }
                }, 50L);
                hasChanged = true;
            }
        }
    }

    /**
     * 根据分类查找对应的{@link OtherAdapter}
     * @param dingyue 查找的依据
     * @return 推荐频道的{@link OtherAdapter}
     */
    public final OtherAdapter findOtherAdapter (Dingyue_list dingyue) {
        OtherAdapter targetAdapter = null;
        try {
            // Only items whose type equals userColumns[0] map to the single recommended adapter,
            // and any other type yields null. A null userColumns or item type throws inside the
            // try and also yields null.
            if (dingyue != null && dingyue.getType().equals(userColumns[0])) {
                targetAdapter = otherAdapter;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return targetAdapter;
    }

    /**
     * 根据分类查找对应的{@link OtherGridView}
     * @param dingyue 查找的依据
     * @return 推荐频道的{@link OtherGridView}
     */
    public final OtherGridView findOtherGridView (Dingyue_list dingyue) {
        OtherGridView targetOtherGridView = null;
        try {
            if (dingyue != null && dingyue.getType().equals(userColumns[0])) {
                targetOtherGridView = recommendGridView;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return targetOtherGridView;
    }

    /**
     * 创建点击频道项的View快照以用于移动动画
     */
    private ImageView createViewSnapshot(View view) {
        // Destroys any old cache first, so the snapshot reflects the cell as it looks now. The
        // bitmap is built while the cache is enabled, before caching is turned back off.
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(true);
        Bitmap cache = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);

        ImageView moveImageView = new ImageView(this);
        moveImageView.setImageBitmap(cache);

        return moveImageView;
    }



    /**
     * 将View插入到指定位置
     * @param vg 父容器
     * @param view 被添加的View
     * @param index 添加位置的坐标
     * @return 返回被添加的View
     */
    private View addViewAtPosition(ViewGroup vg, View view, int[] index) {
        int x = index[0];
        int y = index[1];
        // The view is added before its params are set. The left and top margins inside the
        // LinearLayout overlay place it at the given x and y.
        vg.addView(view);
        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mLayoutParams.leftMargin = x;
        mLayoutParams.topMargin = y;
        view.setLayoutParams(mLayoutParams);
        return view;
    }

    /**
     * 创建覆盖在当前页面上的一个默认布局用于执行移动动画
     */
    private ViewGroup createOverlayLayout () {
        // A new full-size LinearLayout is added to the decor view for each animation, so the
        // moving snapshot draws above the whole screen.
        ViewGroup moveLayout = new LinearLayout(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        moveLayout.setLayoutParams(layoutParams);
        ViewGroup vg = (ViewGroup) this.getWindow().getDecorView();
        vg.addView(moveLayout);
        return moveLayout;
    }

    /**
     * 执行移动动画
     *
     * @param view 被点击的View
     * @param startLocation moveView开始的坐标
     * @param endLocation moveView结束的坐标
     * @param dingyueObject 被选中的频道对象（被添加或是被移除)
     * @param clickGridView 点击事件的来源
     * @param clickGridViewAdapter 推荐频道的Adapter
     */
    public final void startMoveAnimation (View view, int[] startLocation, int[] endLocation, final Dingyue_list dingyueObject,
                                       final GridView clickGridView, final OtherAdapter clickGridViewAdapter) {
        int [] initLocation = new int[2];
        view.getLocationInWindow(initLocation);
        // 得到要移动的View,并放入对应的容器中
        final ViewGroup moveLayout = createOverlayLayout();
        final View moveView = addViewAtPosition(moveLayout, view, initLocation);

        // 创建移动动画
        TranslateAnimation moveAnimation = new TranslateAnimation(startLocation[0], endLocation[0], startLocation[1], endLocation[1]);

        moveAnimation.setDuration(300L);//动画时间

        // 动画集合
        AnimationSet moveAnimationSet = new AnimationSet(true);
        moveAnimationSet.setFillAfter(false);//动画效果执行完毕后，View对象不保留在终止的位置

        moveAnimationSet.addAnimation(moveAnimation);
        moveView.startAnimation(moveAnimationSet);

        moveAnimationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Set when the animation starts and cleared after the adapters are updated, which
                // gates onItemClick for the whole move.
                isAnimating = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // 移动动画结束后移除当前View对象
                moveLayout.removeView(moveView);
                // 判断点击的是DragGrid还是OtherGridView
                if (clickGridView instanceof DragGrid) {
                    clickGridViewAdapter.setLastItemVisible(true);
                    clickGridViewAdapter.notifyDataSetChanged();
                    dragAdapter.removeMarkedItem();
                } else {
                    dragAdapter.setLastItemVisible(true);
                    dragAdapter.notifyDataSetChanged();
                    clickGridViewAdapter.removeSelectedItem();
                }
                isAnimating = false;
            }
        });
    }

    /**
     * 点击进入或退出编辑状态
     */
    @Override
    public void onClick(View clickedView) {
        int viewId = clickedView.getId();
        if (viewId == R.id.sub_top_ok) {
            saveColumns();
            this.finish();
        } else if (viewId == R.id.btn_modify) {
            // Toggles edit mode. Leaving edit mode also saves, so reordering done while editing is
            // kept.
            if (!editMode) {
                editMode = true;
                modifyButton.setText(R.string.dingyue_sub_down);
                dragSortHint.setVisibility(View.VISIBLE);
            } else {
                editMode = false;
                modifyButton.setText(R.string.dingyue_sub_begin);
                dragSortHint.setVisibility(View.INVISIBLE);
                saveColumns();
            }
            // dragAdapter is null if loading the subscribed list threw before the adapter was
            // created, but the grid still gets the mode.
            if (dragAdapter != null) {
                dragAdapter.setModify(editMode);
            }
            dragGrid.setModify(editMode);
        }

        // Runs for every click handled here, whichever branch was taken.
        CommonTools.disableViewBriefly(clickedView);
    }

    /**
     * 监听手机返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back saves pending changes and closes the screen, returning true so the default handling
        // does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            saveColumns();
            this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Subscribe
    public void onDingyueChange(DingyueChangeEvent dingyueChangeEvent) {
        // Reloads both lists and rebuilds their adapters whenever a subscription change event is
        // delivered to this handler.
        loadColumns();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs on every way this screen closes through finish, whether by back, the top button or
        // opening a channel.
        NewsSubscribeModel.resetNewFlags();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Posts DisNewColumnEvent once the activity is destroyed.
        RxBus.getDefault().post(new DisNewColumnEvent());
    }
}
