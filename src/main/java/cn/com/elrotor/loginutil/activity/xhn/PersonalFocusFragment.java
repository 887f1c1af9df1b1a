/*
 * Lists the accounts a user follows, with pull-to-refresh and load-more backed by a paging model.
 * onCreateView inflates the layout, builds the adapter over the follows list and resolves the uid
 * from arguments or the stored login uid. onViewCreated then wires the refresh layout, list,
 * header and tips, and creates the model with that uid. The model reports through the shared
 * listener, which edits follows in place and notifies the adapter, so both must keep referring to
 * the same list. A bus event of type 0 triggers a refresh.
 */
package cn.com.elrotor.loginutil.activity.xhn;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader;
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener;
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.composebase.mvvm.model.PagingResult;
import cn.com.elrotor.composebase.network.beans.VocBaseResponse;
import cn.com.elrotor.composebase.rxbus.Subscribe;
import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.loginutil.databinding.PersonalFocusFragmentBinding;
import cn.com.elrotor.loginutil.model.PersonalFollowModel;
import cn.com.elrotor.mobile.base.fragment.BaseFragment;
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.api.zimeitihao.PersonalFollowData;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.common.rxbusevent.FocusRefreshEvent;
import cn.com.elrotor.mobile.common.services.IXinHuNanHaoService;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class PersonalFocusFragment extends BaseFragment {
    public PersonalFocusFragmentBinding binding;
    public PersonalFocusAdapter adapter;
    public PersonalFollowModel model;
    public ArrayList<PersonalFollowData> follows = new ArrayList<>();
    public String uid = "";
    /**
     * Receives each page result from the model. Both callbacks hide loading and end both refresh
     * and load-more, so neither indicator keeps running whichever one started the load.
     */
    public IBaseModelListener<ArrayList<PersonalFollowData>> listener = new IBaseModelListener<ArrayList<PersonalFollowData>>() {
        @Override
        public void onLoadFinish(@Nullable MvvmBaseModel<?, ?> mvvmBaseModel, @Nullable ArrayList<PersonalFollowData> followList, @Nullable PagingResult... pagingResults) {
            // Expects at least one PagingResult; its isFirstPage flag decides between replacing
            // and appending.
            if (!followList.isEmpty()) {
                // A first page replaces the list, so a refresh after unfollowing drops those
                // accounts; later pages append.
                if (pagingResults[0].isFirstPage) {
                    PersonalFocusFragment.this.follows.clear();
                    PersonalFocusFragment.this.follows.addAll(followList);
                } else {
                    PersonalFocusFragment.this.follows.addAll(followList);
                }
                PersonalFocusFragment.this.hideEmpty();
                PersonalFocusFragment.this.adapter.notifyDataSetChanged();
            } else if (pagingResults[0].isFirstPage) {
                PersonalFocusFragment.this.follows.clear();
                PersonalFocusFragment.this.adapter.notifyDataSetChanged();
                PersonalFocusFragment.this.showEmpty(R.mipmap.tips_no_focus);
            }
            PersonalFocusFragment.this.hideLoading();
            PersonalFocusFragment.this.binding.focusSmartRefreshLayout.finishRefresh();
            PersonalFocusFragment.this.binding.focusSmartRefreshLayout.finishLoadMore();
        }

        @Override
        public void onLoadFail(@Nullable MvvmBaseModel<?, ?> mvvmBaseModel, @Nullable VocBaseResponse vocBaseResponse, @Nullable PagingResult... pagingResults) {
            // Shows the message from the failed response and leaves the current list as it is.
            MyToast.INSTANCE.show(vocBaseResponse.message);
            PersonalFocusFragment.this.hideLoading();
            PersonalFocusFragment.this.binding.focusSmartRefreshLayout.finishRefresh();
            PersonalFocusFragment.this.binding.focusSmartRefreshLayout.finishLoadMore();
        }
    };

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        this.binding = (PersonalFocusFragmentBinding) DataBindingUtil.inflate(layoutInflater, R.layout.personal_focus_fragment, viewGroup, false);
        // The adapter shares follows itself, so the listener's in-place edits appear after
        // notifyDataSetChanged.
        this.adapter = new PersonalFocusAdapter(this.follows);
        loadUidFromArguments();
        return this.binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Setup is skipped when the fragment is no longer attached.
        if (isAdded()) {
            init();
        }
    }

    private void loadUidFromArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.uid = arguments.getString("uid", "");
        }
        // An absent or empty uid argument falls back to the stored login uid.
        if (TextUtils.isEmpty(this.uid)) {
            this.uid = SharedPreferencesTools.getUserInfo("uid");
        }
    }

    public void init() {
        bindRxBus();
        initView();
    }

    private void initView() {
        this.binding.focusSmartRefreshLayout.setEnableLoadMore(true);
        this.binding.focusSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        this.binding.focusRecyclerView.setHasFixedSize(true);
        this.binding.focusRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.binding.focusRecyclerView.setAdapter(this.adapter);
        // Adds a header row that opens the full focus list, the same target as tapping the empty
        // tip.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.more_focus_layout, null);
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VocServiceLoader.load(IXinHuNanHaoService.class).startXinHuNanHaoFocusListActivity("0", "", "");
            }
        });
        // The model must exist before any refresh or load-more callback below can run, since each
        // one calls into it.
        this.model = new PersonalFollowModel(this.listener, this.uid);
        this.adapter.addHeaderView(inflate);
        // A retry from the tips view refreshes the model; tapping the empty state opens the focus
        // list.
        initTips(this.binding.focusSmartRefreshLayout, new DefaultTipsHelper.RefreshListener() {
            @Override
            public void callRefresh() {
                PersonalFocusFragment.this.model.refresh();
            }
        }, new DefaultTipsHelper.NoDataListener() {
            @Override
            public void noDataOnClick() {
                VocServiceLoader.load(IXinHuNanHaoService.class).startXinHuNanHaoFocusListActivity("0", "", "");
            }
        });
        this.binding.focusSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                PersonalFocusFragment.this.model.loadNextPage();
            }
        });
        this.binding.focusSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                PersonalFocusFragment.this.model.refresh();
            }
        });
        // The loading state shown here is hidden by hideLoading in either listener callback.
        showLoading(true);
    }

    @Subscribe
    public void onFocusRefresh(FocusRefreshEvent focusRefreshEvent) {
        // Only type 0 events refresh this list; other types are ignored here.
        if (focusRefreshEvent.type == 0) {
            this.model.refresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the bus registration made in init.
        unBindRxBus();
    }
}
