/*
 * Shows one ViewPager page for each category that the view model delivers, with a custom tab
 * indicator above the pages. onViewCreated configures the tab style and the two buttons before any
 * data arrives. onNetworkResponded then builds a fresh pager adapter from each non-empty category
 * list and binds the indicator to the pager. The back button finishes the activity, and the
 * complaint button opens XiangWenComplaintTypeActivity.
 */
package cn.com.elrotor.mobile.xiangwen.consumerprotection;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.mvvm.view.MvvmActivity;
import cn.com.elrotor.mobile.xiangwen.R;
import cn.com.elrotor.mobile.xiangwen.api.CustomerProtectionTypeBean;
import cn.com.elrotor.mobile.xiangwen.complaint.XiangWenComplaintTypeActivity;
import cn.com.elrotor.mobile.xiangwen.databinding.ActivityConsumerProtectionBinding;

import java.util.List;

public class ConsumerProtectionActivity extends MvvmActivity<ActivityConsumerProtectionBinding, ConsumerProtectionViewModel, CustomerProtectionTypeBean.Datum> {

    private ConsumerProtectionRecyclerViewAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_consumer_protection;
    }

    @Override
    public void onNetworkResponded(List<CustomerProtectionTypeBean.Datum> items, boolean success) {
        // A null or empty list leaves the current pages in place, and the success flag is not
        // consulted.
        if (items != null && items.size() > 0) {
            // A new adapter is built on each response over a copy of the list, so later changes to
            // the delivered list do not reach the pager.
            adapter = new ConsumerProtectionRecyclerViewAdapter(getSupportFragmentManager(), new java.util.ArrayList<>(items));
            viewDataBinding.viewPager.setAdapter(adapter);
            // Bound after the adapter is set, so the indicator can read the page count and titles
            // from it.
            viewDataBinding.indicatorTabLayout.setViewPager(viewDataBinding.viewPager);
        }

    }

    @Override
    public void onViewCreated() {

        // Tab style and layout are set up here, before any pager is attached in
        // onNetworkResponded.
        viewDataBinding.indicatorTabLayout.setChangeTitleStyleEnable(true);
        //设置自定义tab布局
        viewDataBinding.indicatorTabLayout.setCustomTabView(R.layout.xw_tab_layout, R.id.custom_tab_title);

        viewDataBinding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        viewDataBinding.complaintButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ConsumerProtectionActivity.this,XiangWenComplaintTypeActivity.class));
            }
        });
    }

    @Override
    public ConsumerProtectionViewModel createViewModel() {
        return new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())).get(ConsumerProtectionViewModel.class);
    }

    @Override
    protected String getFragmentTag() {
        return "XiangwenHomeFragment";
    }
}
