/*
 * Shows this channel's home list on top of the shared news list fragment, with pull-to-refresh
 * turned off and its own adapter. Its view model is shared through the hosting activity and picked
 * by a key taken from the fragment arguments.
 */
package cn.com.elrotor.mobile.xiangwen.xiangwenchannel;

import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.xiangwen.xiangwenchannel.adapter.XiangwenNewsListRecyclerViewAdapter;

import com.evnedor.wxhn.newslist.basenewslist.BaseNewsListFragment;
import com.evnedor.wxhn.newslist.basenewslist.BaseNewsListRecyclerViewAdapter;

import java.util.ArrayList;

public class XiangWenChannelHomeFragment extends BaseNewsListFragment<XiangWenChannelHomeViewModel> {
    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public BaseNewsListRecyclerViewAdapter createAdapter() {
        return new XiangwenNewsListRecyclerViewAdapter(new ArrayList<>());
    }

    @Override
    public XiangWenChannelHomeViewModel createViewModel() {
        // The provider is scoped to the activity, so fragments in one activity that pass the same
        // "NewsListFragmentParams" string get one shared view model. The arguments bundle must be
        // present, or this line throws. The factory passes the SavedStateHandle that the view
        // model constructor requires.
        return new ViewModelProvider(getActivity(), new SavedStateViewModelFactory(requireActivity().getApplication(), getActivity(), getArguments()))
                .get(getArguments().getString("NewsListFragmentParams"), XiangWenChannelHomeViewModel.class);
    }

    @Override
    protected String getFragmentTag() {
        return "湘问频道首页";
    }
}
