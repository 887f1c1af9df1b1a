/*
 * Shows a pageable, pull-to-refresh list of content themes: either all themes or the user's
 * followed ones, chosen by the "isFocusTheme" argument. onCreateView inflates the binding, builds
 * the adapter over themeDataList and reads the flag. onViewCreated then runs initViews, which
 * creates one of the two models with modelListener, wires refresh, load-more and tips to it, and
 * shows the loading tip. Model results come back through modelListener, which merges pages into
 * themeDataList and ends both refresh animations. A FocusRefreshEvent of type 1 triggers a reload.
 */
package com.evnedor.wxhn.newslist.home.views.theme.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener;
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.composebase.mvvm.model.PagingResult;
import cn.com.elrotor.composebase.network.beans.VocBaseResponse;
import cn.com.elrotor.composebase.rxbus.Subscribe;
import cn.com.elrotor.loginutil.bean.ContentThemeData;
import cn.com.elrotor.mobile.base.fragment.BaseFragment;
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.rxbusevent.FocusRefreshEvent;

import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.databinding.ContentThemeFragmentBinding;
import com.evnedor.wxhn.newslist.home.views.theme.activitys.ContentThemeActivity;
import com.evnedor.wxhn.newslist.home.views.theme.adapter.PersonalContentThemeAdapter;
import com.evnedor.wxhn.newslist.home.views.theme.model.ContentThemeModel;
import com.evnedor.wxhn.newslist.home.views.theme.model.PersonalContenthemeModel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

/**
 * Description  内容主题
 */
public class ContentThemeFragment extends BaseFragment {

    public ContentThemeFragmentBinding binding;

    public PersonalContentThemeAdapter adapter;

    /**
     * This is the same instance handed to the adapter, so the listener mutates it in place;
     * assigning a new list here would leave the adapter showing the old one.
     */
    public ArrayList<ContentThemeData> themeDataList = new ArrayList<>();

    /**
     * Only the model matching focusTheme is created, and every refresh or paging path branches on
     * the flag, so the flag must not change after initViews.
     */
    public PersonalContenthemeModel personalModel;

    public ContentThemeModel themeModel;

    public Boolean focusTheme = false;

    /**
     * A missing bundle or key leaves focusTheme false, meaning the general theme list.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            focusTheme = bundle.getBoolean("isFocusTheme", false);
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.content_theme_fragment, container, false);
        adapter = new PersonalContentThemeAdapter(themeDataList);
        // The flag is read here, before onViewCreated calls initViews, which depends on it to
        // choose a model.
        readArguments();
        return binding.getRoot();
    }

    public IBaseModelListener<ArrayList<ContentThemeData>> modelListener = new IBaseModelListener<ArrayList<ContentThemeData>>() {
        @Override
        public void onLoadFinish(@Nullable MvvmBaseModel<?, ?> model, @Nullable ArrayList<ContentThemeData> data, @Nullable PagingResult... results) {
            // Example: a first page of 10 items replaces the list, and a following page of 10
            // appends to make 20. An empty later page changes nothing. An empty first page shows
            // the empty tip with tips_no_contenttheme_focus and does not clear themeDataList.
            if (!data.isEmpty()) {
                if (results[0].isFirstPage) {
                    themeDataList.clear();
                    themeDataList.addAll(data);
                } else {
                    themeDataList.addAll(data);
                }
                hideEmpty();
                adapter.notifyDataSetChanged();
            } else if (results[0].isFirstPage) {
                // 第一页就没数据
                showEmpty(R.mipmap.tips_no_contenttheme_focus);
            }
            // Both finish calls run whichever gesture started the request, so the spinner stops
            // for either refresh or load-more.
            hideLoading();
            binding.smartRefreshLayout.finishRefresh();
            binding.smartRefreshLayout.finishLoadMore();
        }

        @Override
        public void onLoadFail(@Nullable MvvmBaseModel<?, ?> model, @Nullable VocBaseResponse response, @Nullable PagingResult... results) {
            // On failure the server's message is toasted and the rows already shown are kept.
            MyToast.INSTANCE.show(response.message);
            hideLoading();
            binding.smartRefreshLayout.finishRefresh();
            binding.smartRefreshLayout.finishLoadMore();
        }
    };

    private void initViews() {
        binding.smartRefreshLayout.setEnableLoadMore(true);
        binding.smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);

        // Only one model exists per fragment, fixed by focusTheme.
        if (focusTheme) {
            personalModel = new PersonalContenthemeModel(modelListener);
        } else {
            themeModel = new ContentThemeModel(modelListener);
        }


        // 初始化加载提示
        if (!focusTheme) {
            // Only the followed-themes variant also registers a NoDataListener. In that variant,
            // tapping the empty tip opens ContentThemeActivity, which hosts the general list.
            initTips(binding.smartRefreshLayout, new DefaultTipsHelper.RefreshListener() {
                @Override
                public void callRefresh() {
                    if (focusTheme) {
                        personalModel.refresh();
                    } else {
                        themeModel.refresh();
                    }
                }
            });
        } else {
            initTips(binding.smartRefreshLayout, new DefaultTipsHelper.RefreshListener() {
                @Override
                public void callRefresh() {
                    if (focusTheme) {
                        personalModel.refresh();
                    } else {
                        themeModel.refresh();
                    }
                }
            }, new DefaultTipsHelper.NoDataListener() {
                @Override
                public void noDataOnClick() {
                    startActivity(new Intent(getActivity(), ContentThemeActivity.class));
                }
            });
        }

        // Load-more asks the active model for the next page; its result arrives in onLoadFinish
        // with isFirstPage false, so the items are appended.
        binding.smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (focusTheme) {
                    personalModel.loadNextPage();
                } else {
                    themeModel.loadNextPage();
                }
            }
        });

        // Pull-to-refresh calls the same refresh as the tips retry and the bus event.
        binding.smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (focusTheme) {
                    personalModel.refresh();
                } else {
                    themeModel.refresh();
                }
            }
        });
        // The loading tip is cleared in both onLoadFinish and onLoadFail.
        showLoading(true);
    }

    /**
     * Only events with type 1 reload the list; events of any other type are ignored.
     */
    @Subscribe
    public void onFocusRefresh(FocusRefreshEvent event) {
        if (event.type == 1) {
            if (focusTheme) {
                personalModel.refresh();
            } else {
                themeModel.refresh();
            }
        }
    }

    public void init() {
        initViews();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The isAdded check skips view setup when the fragment is not attached to an activity.
        if (isAdded()) {
            init();
        }
    }
}
