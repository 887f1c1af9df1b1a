/*
 * Shows the message types in a pull-to-refresh list and reloads them when the user comes back to
 * the screen. onViewCreated wires the list, the refresh gesture, initTips and the back button,
 * with every reload going through viewModel.refresh. Results return through onNetworkResponded,
 * which stops the refresh animation and, on success, replaces the adapter's rows. Each row is a
 * MessageTypeIView held by a BaseViewHolder and bound to one BaseViewModel.
 */
package cn.com.elrotor.mobile.xhnmessage.home;

import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.view.MvvmActivity;
import cn.com.elrotor.mobile.base.recyclerview.BaseViewHolder;
import cn.com.elrotor.mobile.xhnmessage.R;
import cn.com.elrotor.mobile.xhnmessage.databinding.ActivityMessageTypeListv2Binding;
import cn.com.elrotor.mobile.xhnmessage.home.itemview.MessageTypeIView;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心：消息类型列表及各类型未读数，点一行打开该类型的消息
 */
@Route(path = "/xhnmessage/xhn_message_center")
public class MessageTypeListActivity extends MvvmActivity<ActivityMessageTypeListv2Binding, MessageTypeListViewModel, BaseViewModel> {

    private final MessageTypeAdapter adapter = new MessageTypeAdapter();
    private boolean resumedBefore;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_type_listv2;
    }

    @Override
    protected String getFragmentTag() {
        return "MessageTypeListActivity";
    }

    @Override
    public MessageTypeListViewModel createViewModel() {
        // A ViewModelProvider scoped to this activity returns the same instance after a
        // configuration change. The factory is given the application instance.
        return new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(BaseApplication.INSTANCE))
                .get(MessageTypeListViewModel.class);
    }

    @Override
    protected void onViewCreated() {
        viewDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        viewDataBinding.recyclerView.setAdapter(adapter);
        // Only pull-down refresh is used. Load-more is off, and every response replaces the whole
        // list rather than appending to it.
        viewDataBinding.smartRefreshLayout.setEnableLoadMore(false);
        viewDataBinding.smartRefreshLayout.setOnRefreshListener(refreshLayout -> viewModel.refresh());
        initTips(viewDataBinding.smartRefreshLayout, () -> viewModel.refresh());
        viewDataBinding.backButton.setOnClickListener(v -> finish());
    }

    @Override
    public void onResume() {
        super.onResume();
        // 从某类消息返回时重新取未读数
        if (resumedBefore) {
            viewModel.refresh();
        }
        resumedBefore = true;
    }

    @Override
    public void onNetworkResponded(List<BaseViewModel> items, boolean isSuccess) {
        // finishRefresh runs on failure too, so the refresh indicator is always dismissed. On
        // failure the adapter keeps its previous rows.
        viewDataBinding.smartRefreshLayout.finishRefresh();
        if (isSuccess) {
            showSuccess();
            adapter.refreshItems(items);
        }
    }

    private static class MessageTypeAdapter extends RecyclerView.Adapter<BaseViewHolder> {
        private List<BaseViewModel> items = new ArrayList<>();

        void refreshItems(List<BaseViewModel> items) {
            // Copying the list means later edits to the caller's list don't change the rows until
            // the next refreshItems. A null list throws NullPointerException here.
            this.items = new ArrayList<>(items);
            notifyDataSetChanged();
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every row gets the same view class. viewType is not used, because getItemViewType is
            // not overridden.
            return new BaseViewHolder(new MessageTypeIView(parent.getContext()));
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            holder.bind(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
