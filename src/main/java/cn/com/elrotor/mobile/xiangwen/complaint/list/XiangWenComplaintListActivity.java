/*
 * Complaint list screen that reads type and areaId from the intent, hands them to its view model,
 * and shows the results in a pull-to-refresh list. The filter bar's city or region, realm and sort
 * views pass each choice to the view model, whose model reloads. Each response arrives in
 * onNetworkResponded, which ends the refresh and load-more animations. The type decides which one
 * of the city and region buttons is shown.
 */
package cn.com.elrotor.mobile.xiangwen.complaint.list;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.view.MvvmActivity;
import cn.com.elrotor.mobile.xiangwen.R;
import cn.com.elrotor.mobile.xiangwen.complaint.XiangWenComplaintTypeActivity;
import cn.com.elrotor.mobile.xiangwen.databinding.ActivityXiangWenComplaintListBinding;
import cn.com.elrotor.mobile.xiangwen.mycomplaint.MyComplaintRecyclerViewAdapter;

import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

/**
 * 投诉列表：extras type（int，1 为市州列表）、areaId、areaName、title。筛选栏可按市州 / 地区、领域、
 * 回复状态筛选；"我要投诉"打开投诉类型选择。
 */
public class XiangWenComplaintListActivity extends MvvmActivity<ActivityXiangWenComplaintListBinding, XiangWenComplaintListViewModel, BaseViewModel> {
    private final MyComplaintRecyclerViewAdapter adapter = new MyComplaintRecyclerViewAdapter();
    /**
     * 0 when the extra is missing, which selects the all-complaints mode.
     */
    private int type;
    private String areaId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, which builds the view model from these extras.
        type = getIntent().getIntExtra("type", 0);
        areaId = getIntent().getStringExtra("areaId");
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_xiang_wen_complaint_list;
    }

    @Override
    protected String getFragmentTag() {
        return "XiangWenComplaintListActivity";
    }

    @Override
    protected int getNoDataResID() {
        return R.mipmap.bg_no_tousu;
    }

    @Override
    public XiangWenComplaintListViewModel createViewModel() {
        return new XiangWenComplaintListViewModel(type, areaId);
    }

    @Override
    public void onNetworkResponded(List<BaseViewModel> list, boolean isSuccess) {
        viewDataBinding.smartRefreshLayout.finishRefresh();
        // Both animations are stopped on every response, success or not, so a failed load does not
        // leave an indicator running.
        viewDataBinding.smartRefreshLayout.finishLoadMore(0);
        if (isSuccess) {
            showSuccess();
            // A failed response leaves the current items on screen.
            adapter.refreshItems(list);
        }
    }

    @Override
    protected void onViewCreated() {
        String title = getIntent().getStringExtra("title");
        String areaName = getIntent().getStringExtra("areaName");
        // The title falls back in order: the title extra, then areaName, then 投诉列表. For example,
        // with no title and areaName set, the area name is shown.
        viewDataBinding.tvTitle.setText(!TextUtils.isEmpty(title) ? title : !TextUtils.isEmpty(areaName) ? areaName : "投诉列表");
        viewDataBinding.btnBack.setOnClickListener(v -> finish());
        viewDataBinding.btnComplaint.setOnClickListener(v -> startActivity(new Intent(this, XiangWenComplaintTypeActivity.class)));
        // 市州列表按地区细分；全部投诉按市州筛选
        if (type == 1) {
            viewDataBinding.btnCity.setVisibility(View.GONE);
            // Type 1 already has an area, so only the region button is shown, and its code
            // replaces areaId in the model.
            viewDataBinding.btnRegion.setComplaintRegionCallBack(regionCode -> viewModel.filterByArea(regionCode));
        } else {
            viewDataBinding.btnRegion.setVisibility(View.GONE);
            // The city name is ignored; only the id reaches the model.
            viewDataBinding.btnCity.setComplaintCityCallBack((cityId, cityName) -> viewModel.filterByArea(cityId));
        }
        viewDataBinding.btnRealm.setComplaintRealmCallBack(realmId -> viewModel.filterByRealm(realmId));
        // Sort 0 (全部) becomes null, so no reply filter is sent; 1 and 2 are sent as "1" and "2".
        viewDataBinding.btnSort.setComplaintTypeCallBack(sort -> viewModel.filterBySort(sort == 0 ? null : String.valueOf(sort)));

        viewDataBinding.recyclerview.setLayoutManager(new LinearLayoutManager(this));
        viewDataBinding.recyclerview.setAdapter(adapter);
        viewDataBinding.smartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        viewDataBinding.smartRefreshLayout.setOnRefreshListener(refreshLayout -> viewModel.refresh());
        viewDataBinding.smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> viewModel.loadNextPage());
        initTips(viewDataBinding.smartRefreshLayout, () -> viewModel.refresh(), false);
    }
}
