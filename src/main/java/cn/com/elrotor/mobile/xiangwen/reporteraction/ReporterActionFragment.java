/*
 * Feeds the shared recycler-view fragment its adapter and view model through the factory hooks it
 * calls, with the refresh layout disabled.
 */
package cn.com.elrotor.mobile.xiangwen.reporteraction;

import androidx.lifecycle.ViewModelProvider;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.recyclerview.BaseMvvmRecyclerViewFragment;

public class ReporterActionFragment extends BaseMvvmRecyclerViewFragment<ReporterActionViewModel, ReporterActionRecyclerViewAdapter> {
    @Override
    public ReporterActionRecyclerViewAdapter createAdapter() {
        return new ReporterActionRecyclerViewAdapter();
    }

    @Override
    public ReporterActionViewModel createViewModel() {
        // The Application-aware factory can build view models whose constructor takes the
        // Application as well as plain ones; the fragment must be attached when this runs.
        return new ViewModelProvider(this,
                ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication()))
                .get(ReporterActionViewModel.class);
    }

    @Override
    protected String getFragmentTag() {
        return "ReporterActionFragment";
    }

    @Override
    public boolean isSmartRefreshLayoutEnabled() {
        return false;
    }
}
