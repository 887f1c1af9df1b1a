/*
 * Shows a paged, single-column list of complaint items with pull-to-refresh and load-more, and
 * reports each item the user sees. onCreateView inflates the layout once, and initViews wires the
 * RecyclerView, SmartRefreshLayout, tips and arguments; loadData then asks WZItemModel for the
 * page in pageId. The shared callback appends results, advances pageId and keeps lastTime from the
 * first page, and its onFinish stops the refresh animations. The refresh, load-more and scroll
 * paths share pageId, items, lastTime and viewedIds.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.fragment.BaseFragment;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.composebase.rxbus.Subscribe;
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper;
import cn.com.elrotor.mobile.base.umeng.Monitor;
import cn.com.elrotor.mobile.zhengwu.R;
import cn.com.elrotor.mobile.zhengwu.events.ServicesRefreshEvent;
import cn.com.elrotor.mobile.zhengwu.views.ZWItemViewModel;
import cn.com.elrotor.mobile.zhengwu.views.ZhengWuBanShiListItemViewMode;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.adapter.ZhengWuRecyclerViewAdapter;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.WZPackage;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.YongXingDeptPackage;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.model.WZItemModel;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class TouSuFragment extends BaseFragment implements View.OnClickListener{

	private RecyclerView recyclerView;
	private GridLayoutManager layoutManager;
	private ZhengWuRecyclerViewAdapter adapter;
	private SmartRefreshLayout refreshLayout;
	private WZItemModel wzItemModel;
	/**
	 * Query filters, filled in readArguments; these defaults stay when an argument key is missing.
	 */
	private int typeId = 0;
	private String orgId = "0";
	private String typeIds = "";
	private String classIds = "";
	private List<ZhengWuBanShiListItemViewMode> zhengWuItems = new ArrayList<>();
	private List<ZWItemViewModel> items = new ArrayList<>();
	private List<YongXingDeptPackage.DataBean> deptItems = new ArrayList<>();
	/**
	 * Set only when a page-0 request returns data, and sent with every later page request.
	 */
	private String lastTime = "";
	private boolean needUid = false;
	/**
	 * Ids already reported as viewed; each id is reported once until the next successful load
	 * clears this list.
	 */
	private ArrayList<String> viewedIds = new ArrayList<>();

	public TouSuFragment(){
	}

	/**
	 * Stops whichever SmartRefreshLayout animation is running, so both pull-down and load-more end
	 * here once a request finishes.
	 */
	private void resetLoading(){
		hideLoading();
		isShangla = false;
		isXiala = false;
		if(refreshLayout != null && refreshLayout.isRefreshing())
			refreshLayout.finishRefresh();

		if(refreshLayout != null && refreshLayout.isLoading())
			refreshLayout.finishLoadMore();
	}

	/**
	 * Requests the page in pageId with the current filters without resetting pageId, so callers
	 * that want the first page set it to 0 first. wzItemModel is created in readArguments, so this
	 * must run after initViews.
	 */
	private void loadData(){
		if(mContext != null){
			wzItemModel.queryWZItems(typeId, orgId, typeIds, pageId, lastTime, needUid,callback);
		}
	}

	private void readArguments() {
		Bundle args = getArguments();
		typeId = args.getInt("type_id", 0);
		orgId = args.getString("org_id", "0");
		classIds = args.getString("classids", "");
		typeIds = args.getString("type_ids", "");
		wzItemModel = new WZItemModel();
        needUid = args.getBoolean("isNeedUid", false);
	}

	private void setupRefresh(){
		if(refreshLayout != null) {
			refreshLayout.setBackgroundColor(mContext.getResources().getColor(R.color.refresh_bg_color));
			refreshLayout.setEnableLoadMore(true);
			refreshLayout.setEnableAutoLoadMore(true);
			refreshLayout.setOnRefreshListener(new OnRefreshListener() {
				@Override
				public void onRefresh(@NonNull RefreshLayout refreshLayout) {
					// Pull-down restarts at page 0 and empties the list before the request, so the
					// new first page replaces the old items instead of being appended.
					pageId = 0;
					items.clear();
					adapter.notifyDataSetChanged();
					loadData();
				}
			});
		}
	}

	private void initViews(){
		LinearLayout topBar = (LinearLayout)  contentView.findViewById(R.id.top_bar);
		if (topBar!=null) { topBar.setVisibility(View.GONE); }
		findViewById(R.id.top_line).setVisibility(View.GONE);

		recyclerView = (RecyclerView) contentView.findViewById(R.id.mRecyclerView);
		//设置固定大小
		recyclerView.setHasFixedSize(true);
		//创建线性布局
		layoutManager = new GridLayoutManager(mContext,1);

		recyclerView.setLayoutManager(layoutManager);

		refreshLayout = (SmartRefreshLayout) contentView.findViewById(R.id.mSmartRefreshLayout);
		refreshLayout.setEnableLoadMore(true);
		// Load-more requests the page in pageId, which onSuccess already advanced past the last
		// page received.
		refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
				loadData();
			}
		});

		adapter = new ZhengWuRecyclerViewAdapter(items);
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				if(newState == RecyclerView.SCROLL_STATE_IDLE){
					Log.d("readdid","scroll stopped.");
					reportVisibleItems();
				}
			}

			@Override
			public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
			}
		});
		recyclerView.setAdapter(adapter);

		setupRefresh();
		// A retry from the tips view also restarts at page 0, but unlike pull-down it does not
		// notify the adapter before loading.
		initTips(recyclerView, new DefaultTipsHelper.RefreshListener() {
			@Override
			public void callRefresh() {
				pageId = 0;
				items.clear();
				loadData();
			}
		});
		// Runs before the first loadData because it creates wzItemModel and sets the filters.
		readArguments();
	}

	private BaseCallbackInterface callback = new BaseCallbackInterface<WZPackage>() {
		@Override
		public void onSuccess(WZPackage item) {
			// Only a non-empty page advances pageId; e.g. after pages 0 and 1 return data pageId
			// is 2, and an empty page 2 leaves it at 2 and shows empty only when no items are
			// listed at all.
			if(item.data.getData().size() > 0){
				if(pageId == 0){
					lastTime = item.data.getLasttime();
				}
				pageId++;
				items.addAll(item.data.getData());
				adapter.notifyDataSetChanged();
			}else if(items.size() <= 0){
				showEmpty();
			}

			adapter.notifyDataSetChanged();
			// Clearing viewedIds after each successful load lets the items on screen be reported
			// again at the next scroll stop.
			viewedIds.clear();
		}

		@Override
		public void onFailure(WZPackage errorItem) {
			// The first argument tells showError whether the list is empty.
			showError(items.size() <= 0, errorItem.message);
		}

		@Override
		public void onFinish() {
			resetLoading();
		}
	};

	private void reportVisibleItems() {
		// Walks the positions on screen when scrolling stops, skipping positions past the end of
		// items; each id string not yet in viewedIds is recorded and sent once as a
		// gov_complaints_view event.
		int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
		int lastVisiblePotion = layoutManager.findLastVisibleItemPosition();
		for(int i=firstVisiblePosition;i<=lastVisiblePotion;i++){
			if(items.size()>i){
				ZWItemViewModel item = items.get(i);
				if (item!=null && !TextUtils.isEmpty(item.getId()+"") && !viewedIds.contains(item.getId()+"")) {
					//统计代码
					viewedIds.add(item.getId()+"");
					Monitor.instance().onEvent("gov_complaints_view", Monitor.getParamMap(
							new Pair<>("complaints_id", item.getId()+"")
					));
					//统计代码
				}
			}
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// contentView is inflated only once and reused if the view is recreated, while initViews
		// runs each time; setupRefresh runs again here even though initViews already called it.
		if(contentView == null) contentView = inflater.inflate(R.layout.activity_yong_xing_org_list_for_zhengwu, container, false);
		initViews();
		setupRefresh();
		loadData();
		return contentView;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			default: break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		RxBus.getDefault().unregister(this);
	}

	/**
	 * A ServicesRefreshEvent requests the page in pageId without resetting it to 0.
	 */
	@Subscribe
	public void onServicesRefresh(ServicesRefreshEvent servicesRefreshEvent){
		loadData();
	}
}
