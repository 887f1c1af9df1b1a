/*
 * Supplies the base recycler-view fragment with a new list adapter and a fragment-scoped view
 * model, and turns off its pull-to-refresh layout.
 */
package cn.com.elrotor.mobile.xiangwen.latestfeedback;

import androidx.lifecycle.ViewModelProvider;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.recyclerview.BaseMvvmRecyclerViewFragment;

public class LatestFeedbackFragment extends BaseMvvmRecyclerViewFragment<LatestFeedbackViewModel, LatestFeedbackRecyclerViewAdapter> {

    @Override
    public LatestFeedbackRecyclerViewAdapter createAdapter() {
        return new LatestFeedbackRecyclerViewAdapter();
    }

    @Override
    public LatestFeedbackViewModel createViewModel() {
        // Scoped to this fragment, the provider returns the same view model across configuration
        // changes; requireActivity throws if the fragment is not attached.
        return new ViewModelProvider(this,
                ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication()))
                .get(LatestFeedbackViewModel.class);
    }

    @Override
    protected String getFragmentTag() {
        return "LatestFeedbackFragment";
    }

    @Override
    public boolean isSmartRefreshLayoutEnabled() {
        return false;
    }
}
