/*
 * Runs a paged list with the presenter. onCreate reads the extras, wires the adapter and loads
 * page 0; the presenter then answers through showItems for the first page, appendItems for later
 * ones and showEmptyView when the list has no more. The page counter is the only paging state:
 * loadFirstPage resets it and only appendItems raises it, so a failed request asks for the same
 * page again.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying.ui;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.activity.BaseMvpActivity;
import cn.com.elrotor.mobile.common.router.IntentUtil;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.xiangying.XiangYingShowContract;
import cn.com.elrotor.mobile.xhnnews.xiangying.adapter.XYShowRvAdapter;
import cn.com.elrotor.mobile.xhnnews.xiangying.bean.XiangYingShowBean;
import cn.com.elrotor.mobile.xhnnews.xiangying.presenter.XiangYingShowPresenter;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;
import java.util.List;

/**
 * 乡映栏目: the paged list of one class (extras classId and title; IntentUtil's route 17 also passes columnId), opened by
 * the route and the 响应 banner. A row opens its news and counts a view; its heart praises it; the list's end asks for the
 * next page until a page comes short.
 */
@Route(path = "/xhnnews/xiangying/show")
public class XiangYingShowActivity extends BaseMvpActivity<XiangYingShowPresenter> implements XiangYingShowContract.View {

    private String classId;
    /** The pages loaded so far, less one: the page to load next is page + 1. */
    private int page;
    private XYShowRvAdapter adapter;

    @Override
    protected XiangYingShowPresenter createPresenter() {
        return new XiangYingShowPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiangying_show);
        // classId may be null when the extra is absent; it is passed unchanged to every loadList
        // call.
        classId = getIntent().getStringExtra("classId");
        ((TextView) findViewById(R.id.common_center)).setText(getIntent().getStringExtra("title"));
        // The header's back button only finishes the activity; no result is set.
        findViewById(R.id.common_left).setOnClickListener(v -> finish());

        RecyclerView list = findViewById(R.id.xiangying_show_recyclerview);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new XYShowRvAdapter(R.layout.xiangying_show_item, new ArrayList<>());
        // A row tap navigates by the item's router, then asks the adapter to raise that row's view
        // count from item.getVhits().
        adapter.setOnItemClickListener((a, view, position) -> {
            XiangYingShowBean.XYShowDataBean.XYShowValue item = adapter.getItem(position);
            IntentUtil.navigate(mContext, item.getRouter());
            adapter.increaseViews(position, item.getVhits(), view);
        });
        // the row's heart (xiangying_show_item_zan_ll)
        adapter.setOnItemChildClickListener((a, view, position) -> presenter.praise(adapter.getItem(position), view, adapter));
        // Asks for page + 1 with the same classId; e.g. after page 0 and page 1 have arrived, page
        // is 1 and the next request is page 2.
        adapter.setOnLoadMoreListener(() -> presenter.loadList(page + 1, classId), list);
        list.setAdapter(adapter);
        // A retry from the tips view repeats the whole first-page load.
        initTips(list, this::loadFirstPage);
        loadFirstPage();
    }

    private void loadFirstPage() {
        // Reset before loading so a retry restarts from page 0; setEnableLoadMore(true) undoes an
        // earlier showEmptyView.
        page = 0;
        adapter.setEnableLoadMore(true);
        showLoading(true);
        presenter.loadList(page, classId);
    }

    @Override
    public void showItems(List<? extends XiangYingShowBean.XYShowDataBean.XYShowValue> items) {
        // Replaces every row with a copy of the items, so the adapter never holds the presenter's
        // list; page stays where loadFirstPage left it.
        adapter.setNewData(new ArrayList<>(items));
    }

    @Override
    public void appendItems(List<? extends XiangYingShowBean.XYShowDataBean.XYShowValue> items) {
        // Raised before the rows are added, so page always names the last page received.
        page++;
        adapter.addData(new ArrayList<>(items));
    }

    /** A short page: the list has no more. */
    @Override
    public void showEmptyView() {
        adapter.setEnableLoadMore(false);
    }

    /** A request ended (either way): the list's end may ask again. */
    @Override
    public void showError() {
        adapter.loadMoreComplete();
    }

    @Override
    protected void onDestroy() {
        // Detaching the adapter removes its text-size callback from the global observable.
        ((RecyclerView) findViewById(R.id.xiangying_show_recyclerview)).setAdapter(null);
        super.onDestroy();
    }
}
