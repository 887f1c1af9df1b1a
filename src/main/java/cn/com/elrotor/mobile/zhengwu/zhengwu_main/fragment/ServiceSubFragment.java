/*
 * Shows a vertical list of services, loading either the zhengwu or the minsheng set according to
 * the "type" argument. init builds the RecyclerView, the tips helper, the AdapterHelper and the
 * IServicesPresenter, then starts a load. The presenter answers through the view callbacks below,
 * which update the adapter or show the empty tip and then clear the loading state. A
 * ServicesRefreshEvent on RxBus (registered in onCreate, unregistered in onDestroy) or the tips
 * helper's refresh action repeats the load.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.fragment.BaseMvpFragment;
import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.composebase.rxbus.Subscribe;
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper;
import cn.com.elrotor.mobile.base.tips.TipsHelper;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.db.tables.News_ad;
import cn.com.elrotor.mobile.zhengwu.R;
import cn.com.elrotor.mobile.zhengwu.events.ServicesRefreshEvent;
import cn.com.elrotor.mobile.zhengwu.views.ZhengWuBanShiListItemViewMode;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.IServicesItemContract;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.WZServicePackage;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.presenter.IServicesPresenter;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.widget.AdapterHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import model.services.ServicePackage;

@SuppressLint("ValidFragment")
public class ServiceSubFragment extends BaseMvpFragment<IServicesPresenter> implements IServicesItemContract.View, View.OnClickListener {
	private RecyclerView recyclerView;//用于构造服务列表,列表项为服务项
	private IServicesPresenter presenter;
	private AdapterHelper adapterHelper;
	private TipsHelper tipsHelper;
	private List<ZhengWuBanShiListItemViewMode> items = new ArrayList<ZhengWuBanShiListItemViewMode>();
	
	@Override
	public void showLoading() {

	}

	/**
	 * Ends a load by hiding the loading tip and clearing both isShangla and isXiala; the success,
	 * empty and failure callbacks all finish here.
	 */
	private void resetLoading(){
		tipsHelper.hideLoading();
		isShangla = false;
		isXiala = false;
	}


	/**
	 * Always restarts from the first page, marking the load as a pull-down with isXiala and
	 * setting pageId to 0. The type comes from the fragment arguments rather than the type field,
	 * and a value other than "zhengwu" or "minsheng" starts no request. Nothing happens while
	 * mContext is null.
	 */
	private void loadData(){
		if(mContext != null){
			isXiala = true;
			pageId = 0;

			String typeArg = getArguments().getString("type");
			if (typeArg.equals("zhengwu")) {
				presenter.loadZhengwuServices(getContext());
			}
			if (typeArg.equals("minsheng")) {
				presenter.loadServices(getContext());
			}
		}
	}

	private void reloadData(){
		loadData();
	}

	private void initViews(){
		LinearLayout topBar = (LinearLayout)  contentView.findViewById(R.id.top_bar);
		if (topBar!=null) { topBar.setVisibility(View.GONE); }
		recyclerView = (RecyclerView) contentView.findViewById(R.id.services_recyclerview);
		//设置固定大小
		recyclerView.setHasFixedSize(true);
		//创建线性布局
		LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
		//设置布局管理器
		recyclerView.setLayoutManager(layoutManager);

		// The tips helper's refresh action reruns loadData, which resets pageId to 0.
		tipsHelper = new DefaultTipsHelper(mContext, recyclerView, new DefaultTipsHelper.RefreshListener() {
			@Override
			public void callRefresh() {
				loadData();
			}
		});
	}


	private String type;

	@SuppressLint("ValidFragment")
	public ServiceSubFragment(String type) {
		this.type = type;
	}

	@Override
	public void onBannersLoaded(List<News_ad> list) {

	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void showErrorTips(String msg) {
		resetLoading();
	}

	/**
	 * Order matters here: initViews creates recyclerView and tipsHelper, which the adapter setup
	 * and showLoading need, and the presenter must exist before reloadData calls it.
	 */
	@Override
	public void init() {
		initViews();

		adapterHelper = new AdapterHelper(mContext);
		adapterHelper.setDisplayMode(1);
		//初始化服务列表presenter
		presenter = new IServicesPresenter(this, "");
		adapterHelper.setupBanshiAdapters(items, recyclerView);
		reloadData();
		//显示加载动画
		tipsHelper.showLoading(true);
		//加载服务列表
		loadData();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		RxBus.getDefault().register(this);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		RxBus.getDefault().unregister(this);

	}

	@Override
	public void onNoData() {
		// Only a non-pull-down load rolls back: pageId steps back one and totalPages is capped
		// there, e.g. pageId 3 becomes 2 and totalPages becomes 2; a pull-down reload keeps pageId
		// at 0.
		if(!isXiala){
			pageId--;
			totalPages = pageId;
		}
		resetLoading();
	}

	@Override
	public void onNoMore() {
		if(!isXiala){
			pageId--;
			totalPages = pageId;
		}

		// Same page rollback as onNoData, but the user also sees a toast saying there is nothing
		// more.
		MyToast.show(getActivity(), "没有更多了！");

		resetLoading();
	}

	@Override
	protected int setContentView() {
		return R.layout.fragment_sub_service;
	}

	@Override
	public void onLoadFinished() {
		resetLoading();
	}

	@SuppressLint("CheckResult")
	@Override
	public void onServicesLoaded(ServicePackage sp) {
		//切换到UI线程，刷新服务列表
		Observable.just(sp).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ServicePackage>() {
			// Subscribing on the main-thread scheduler makes Observable.just emit there, so this
			// consumer touches the views on the UI thread.
			@Override
			public void accept(@NonNull ServicePackage servicePackage) throws Exception {
				tipsHelper.hideLoading();
				// A null package or null datas shows the empty tip; an empty datas list neither
				// shows empty nor touches the adapter; only a non-empty list reaches
				// adapterHelper.
				if(servicePackage == null || servicePackage.datas == null){
					tipsHelper.showEmpty();
				}else if(servicePackage.datas.size() > 0) {
					adapterHelper.updateServices(servicePackage);
				}
				resetLoading();
			}
		});
	}

	@SuppressLint("CheckResult")
	@Override
	public void onOtherServicesLoaded(ServicePackage sp) {
		//切换到UI线程，刷新服务列表
		Observable.just(sp).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ServicePackage>() {
			@Override
			public void accept(@NonNull ServicePackage servicePackage) throws Exception {
				tipsHelper.hideLoading();
				// Handled exactly like onServicesLoaded: null shows empty, a non-empty list
				// updates the adapter.
				if(servicePackage == null || servicePackage.datas == null){
					tipsHelper.showEmpty();
				}else if(servicePackage.datas.size() > 0) {
					adapterHelper.updateServices(servicePackage);
				}
				resetLoading();
			}
		});
	}

	@Override
	public void onLoadFailed(String msg) {
		resetLoading();
	}


	@Override
	public void onWZServicesLoaded(WZServicePackage wzsp) {

	}

	/**
	 * RxBus delivers ServicesRefreshEvent here while the fragment is registered, reloading from
	 * the first page.
	 */
	@Subscribe
	public void onServicesRefresh(ServicesRefreshEvent servicesRefreshEvent){
		loadData();
	}

}
