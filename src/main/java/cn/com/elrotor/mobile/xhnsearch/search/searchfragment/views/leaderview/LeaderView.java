/*
 * Shows a leader search result bound to a LeaderViewModel. A tap serializes the model's map to
 * JSON and starts LeaderDetailActivity with it.
 */
package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.leaderview;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.com.elrotor.composebase.utils.GsonUtils;
import cn.com.elrotor.mobile.base.customview.BaseCustomView;
import cn.com.elrotor.mobile.xhnnews.xiangzheng.LeaderDetailActivity;
import cn.com.elrotor.mobile.xhnsearch.R;
import cn.com.elrotor.mobile.xhnsearch.databinding.SearchLeaderViewBinding;

public class LeaderView extends BaseCustomView<SearchLeaderViewBinding, LeaderViewModel> {

    public LeaderView(Context context, boolean is2LevelRefresh) {
        super(context, is2LevelRefresh);
    }

    public LeaderView(Context context) {
        super(context, false);
    }

    @Override
    public void onRootClick(View view) {
        // 跳转到领导详情
        Intent intent = new Intent(getContext(), LeaderDetailActivity.class);
        // The map travels as a JSON string under the extra key "map", so the receiving screen gets
        // text and not the map object.
        intent.putExtra("map", GsonUtils.toJson(viewModel.map));
        // The activity is started from the view's own context.
        getContext().startActivity(intent);
    }

    @Override
    public int setViewLayoutId() {
        return R.layout.search_leader_view;
    }

    @Override
    public void setDataToView(LeaderViewModel viewModel) {
        dataBinding.setViewModel(viewModel);
    }
}
