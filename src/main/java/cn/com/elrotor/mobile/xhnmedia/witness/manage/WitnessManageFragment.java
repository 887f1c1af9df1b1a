/*
 * Lists the user's witness videos of one status with pull-to-refresh, load-more, a select-all
 * checkbox and a delete button, and leaves the items and the selection to a
 * WitnessManagePresenter. The status comes from the arguments in onAttach and is passed to the
 * presenter and the adapter. The presenter calls notifyDataChanged after loading; that redraws the
 * list, ends both indicators and recomputes the selection. Item checkbox changes arrive as
 * WitnessManageCheckBoxEvent on the RxBus, filtered by status, and also lead to updateSelection.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.manage;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.elrotor.mobile.base.fragment.BaseMvpFragment;
import cn.com.elrotor.composebase.rxbus.Subscribe;
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper;
import cn.com.elrotor.mobile.common.rxbusevent.WitnessManageCheckBoxEvent;
import cn.com.elrotor.mobile.xhnmedia.R;
import cn.com.elrotor.mobile.xhnmedia.databinding.FragmentWitnessManageVideoListBinding;
import cn.com.elrotor.mobile.xhnmedia.witness.detail.WitnessDetailActivity;
import cn.com.elrotor.mobile.xhnmedia.witness.manage.item.WitnessManageVideoItemAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class WitnessManageFragment extends BaseMvpFragment<WitnessManagePresenter> implements WitnessMangeView {
    private FragmentWitnessManageVideoListBinding binding;

    private int status;
    private LinearLayoutManager layoutManager;
    private WitnessManageVideoItemAdapter itemAdapter;
    private int selectedCount;
    /**
     * Set while updateSelection changes the select-all checkbox, so its listener does not treat
     * that as the user selecting or clearing everything.
     */
    private boolean updatingCheckBox = false;

    public static WitnessManageFragment newInstance(int status) {
        WitnessManageFragment fragment = new WitnessManageFragment();
        Bundle bundle = new Bundle();
        // Uses the same "status" key that onAttach reads.
        bundle.putInt("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View getDataBindingView(ViewGroup container) {
        binding = DataBindingUtil.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE), R.layout.fragment_witness_manage_video_list, container, false);
        return binding.getRoot();
    }

    @Override
    public void init() {
        binding.witnessManageListSmartLayout.setRefreshHeader(new ClassicsHeader(mContext));
        binding.witnessManageListSmartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                presenter.loadNextPage();
            }
        });
        binding.witnessManageListSmartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.refresh();
            }
        });
        layoutManager = new LinearLayoutManager(getContext());
        // Built with the presenter's item list; later changes reach the screen through
        // notifyDataSetChanged.
        itemAdapter = new WitnessManageVideoItemAdapter(status, presenter.getItems());
        itemAdapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) (adapter, view, position) -> {
            if (view.getId() == R.id.iv_item_witness_manage_play) {
                Intent witnessDetailIntent = new Intent(mContext, WitnessDetailActivity.class);
                witnessDetailIntent.putExtra("isFromManage", true);
                // Index and next page number go as strings, together with status and the
                // presenter's video list.
                witnessDetailIntent.putExtra("index", position + "");
                witnessDetailIntent.putExtra("page", presenter.getNextPage()+"");
                witnessDetailIntent.putExtra("status", status);
                witnessDetailIntent.putExtra("videoList", presenter.getWitnesses());
                startActivity(witnessDetailIntent);
            }
        });
        binding.witnessManageListRecyclerview.setAdapter(itemAdapter);
        binding.witnessManageListRecyclerview.setLayoutManager(layoutManager);
        initTips(binding.witnessManageListContent, new DefaultTipsHelper.RefreshListener() {
            @Override
            public void callRefresh() {
                presenter.refresh();
            }
        });
        binding.cbAllWitnessManage.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Changes made by updateSelection are skipped through updatingCheckBox; a user change
            // redraws the list only when the presenter reports a change.
            if (!updatingCheckBox) {
                if (presenter.selectAll(isChecked)) {
                    itemAdapter.notifyDataSetChanged();
                }
            }
        });
        binding.btnDelete.setOnClickListener(view -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            // selectedCount is from the last updateSelection, so the dialog shows the same number
            // as the delete button.
            builder.setTitle("提示").setMessage("确定删除这" + selectedCount + "条视频")
                    .setPositiveButton("确定", (dialog, which) -> presenter.deleteSelected())
                    .setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
            builder.create().show();
        });
        // Starts the first load, then subscribes to the RxBus; onDestroy unsubscribes.
        presenter.refresh();
        bindRxBus();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A missing argument falls back to 0, the unpublished tab's status.
        status = getArguments().getInt("status", 0);
    }

    @Override
    protected int setContentView() {
        // No layout id: the view is inflated through data binding in getDataBindingView.
        return 0;
    }

    @Override
    public boolean isUserDataBinding() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unBindRxBus();
    }

    @Override
    protected WitnessManagePresenter createPresenter() {
        // Reads status, so onAttach must have run before the presenter is created.
        presenter = new WitnessManagePresenter(status);
        return presenter;
    }

    @Override
    public void notifyDataChanged() {
        itemAdapter.notifyDataSetChanged();
        binding.witnessManageListSmartLayout.finishRefresh();
        binding.witnessManageListSmartLayout.finishLoadMore();
        updateSelection();
    }

    private void updateSelection() {
        updatingCheckBox = true;
        selectedCount = presenter.getCheckedCount();
        binding.btnDelete.setText("删除" + (selectedCount > 0 ? "(" + selectedCount + ")" : ""));
        // Select-all is checked only when every item is selected; an empty list with nothing
        // selected gives 0 == 0 and also checks it.
        if (selectedCount == presenter.getItems().size()) {
            binding.cbAllWitnessManage.setChecked(true);
        }
        else {
            binding.cbAllWitnessManage.setChecked(false);
        }
        updatingCheckBox = false;
    }

    /**
     * 子项改变状态后，调用这个方法，通知父fragment更新全选/全不选和底部按钮的选中数量
     */
    @Subscribe
    public void onCheckBoxEvent(WitnessManageCheckBoxEvent event) {
        // event.position is compared with status, so only the tab whose status matches updates.
        if (event == null || status != event.position) {
            return;
        }
        updateSelection();
    }
}
