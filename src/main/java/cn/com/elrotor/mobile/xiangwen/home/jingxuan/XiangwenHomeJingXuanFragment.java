/*
 * Supplies the recycler fragment base class with its adapter and view model. The rows are drawn by
 * a LatestFeedbackRecyclerViewAdapter and loaded by XiangWenHomeJIngXuanViewModel.
 */
package cn.com.elrotor.mobile.xiangwen.home.jingxuan;

import androidx.lifecycle.ViewModelProvider;

import cn.com.elrotor.mobile.base.recyclerview.BaseMvvmRecyclerViewFragment;
import cn.com.elrotor.mobile.xiangwen.latestfeedback.LatestFeedbackRecyclerViewAdapter;

/**
 * 湘问首页"精选投诉"分页：XiangWenHomeJingXuanModel 的投诉列表。Written from its caller (XiangWenHomeFragmentAdapter,
 * page 0), in the form of the pager's other two pages; its rows are complaints, drawn as the latest-feedback page draws
 * them.
 */
public class XiangwenHomeJingXuanFragment extends BaseMvvmRecyclerViewFragment<XiangWenHomeJIngXuanViewModel, LatestFeedbackRecyclerViewAdapter> {

    @Override
    public LatestFeedbackRecyclerViewAdapter createAdapter() {
        // A new adapter is made on each call.
        return new LatestFeedbackRecyclerViewAdapter();
    }

    @Override
    public XiangWenHomeJIngXuanViewModel createViewModel() {
        // The view model is scoped to this fragment through ViewModelProvider, so the same
        // instance and its loaded list survive configuration changes. The application factory can
        // build it because its constructor takes no arguments.
        return new ViewModelProvider(this,
                ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication()))
                .get(XiangWenHomeJIngXuanViewModel.class);
    }

    @Override
    protected String getFragmentTag() {
        return "XiangwenHomeJingXuanFragment";
    }
}
