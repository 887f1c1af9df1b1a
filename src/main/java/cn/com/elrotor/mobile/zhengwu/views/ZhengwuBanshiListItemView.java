/*
 * Binds one service-list row. The view model goes into the data binding, the row's grid gets
 * whichever adapter the view model carries, and the title is hidden when it is empty.
 */
package cn.com.elrotor.mobile.zhengwu.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.com.elrotor.mobile.base.recyclerview.base.BaseNewsListItemView;
import cn.com.elrotor.mobile.zhengwu.R;
import cn.com.elrotor.mobile.zhengwu.databinding.WenzhengBanshiListItemBinding;

/**
 * 办事列表的一行：分类标题和它的服务宫格
 */
@SuppressLint("ViewConstructor")
public class ZhengwuBanshiListItemView extends BaseNewsListItemView<WenzhengBanshiListItemBinding, ZhengWuBanShiListItemViewMode> {

    public ZhengwuBanshiListItemView(Context context, boolean isRoot) {
        super(context, isRoot);
    }

    @Override
    public int setViewLayoutId() {
        return R.layout.wenzheng_banshi_list_item;
    }

    /**
     * The root click does nothing; taps are handled inside the grid.
     */
    @Override
    public void onRootClick(View v) {
    }

    @Override
    public void setDataToView(ZhengWuBanShiListItemViewMode viewModel) {
        dataBinding.setViewModel(viewModel);
        // 服务宫格优先，否则用办事宫格
        if (viewModel.getServicesGridAdapter() != null) {
            dataBinding.gridView.setAdapter(viewModel.getServicesGridAdapter());
        } else if (viewModel.getAdapter() != null) {
            dataBinding.gridView.setAdapter(viewModel.getAdapter());
        }
        // An empty title is hidden with GONE, which also frees its space, so a row can be a grid
        // alone.
        dataBinding.titleText.setVisibility(TextUtils.isEmpty(viewModel.getTitle()) ? View.GONE : View.VISIBLE);
    }
}
