/*
 * Shows one user from a search result as a list row, bound to a WitnessVideoViewModel, and opens
 * that user's personal works page when the row is tapped. setDataToView binds the model and makes
 * this view the root's click listener; onClick then builds the Intent from the inherited viewModel
 * field rather than from the argument passed to setDataToView.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.views.userview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import cn.com.elrotor.mobile.base.recyclerview.base.BaseNewsListItemView;
import cn.com.elrotor.mobile.xhnmedia.R;
import cn.com.elrotor.mobile.xhnmedia.databinding.ListItemWitnessSearchResultUserBinding;
import cn.com.elrotor.mobile.xhnmedia.witness.personalhomepage.WitnessPersonalHomePageActivity;
import cn.com.elrotor.mobile.xhnmedia.witness.views.videoview.WitnessVideoViewModel;

@SuppressLint("ViewConstructor")
public class SearchResultUserView extends BaseNewsListItemView<ListItemWitnessSearchResultUserBinding, WitnessVideoViewModel> implements View.OnClickListener{

    public SearchResultUserView(Context context, boolean isNightMode) {
        super(context, isNightMode);
    }

    @Override
    public int setViewLayoutId() {
        return R.layout.list_item_witness_search_result_user;
    }

    @Override
    public void onRootClick(View view) {

    }

    @Override
    public void setDataToView(WitnessVideoViewModel witnessVideoViewModel) {
        dataBinding.setViewModel(witnessVideoViewModel);
        // Root taps go to onClick below, not to the empty onRootClick.
        dataBinding.getRoot().setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Log.d("Witness:", "Personal avatar clicked.");

        Intent intent = new Intent(getContext(), WitnessPersonalHomePageActivity.class);
        // isShowPersonalLayout is true here, while the column screen opened from WitnessVideoView
        // is passed false.
        intent.putExtra("title", "个人作品集");
        intent.putExtra("uid", viewModel.userId);
        intent.putExtra("isShowPersonalLayout", true);
        getContext().startActivity(intent);
    }

}
