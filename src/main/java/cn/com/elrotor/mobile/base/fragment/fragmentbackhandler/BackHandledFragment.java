/*
 * Fragment whose back press is offered to its visible child fragments and then to its child back
 * stack, through BackHandlerHelper.
 */
package cn.com.elrotor.mobile.base.fragment.fragmentbackhandler;

import androidx.fragment.app.Fragment;

/**
 * 返回键先交给子 Fragment 处理。
 */
public class BackHandledFragment extends Fragment implements FragmentBackHandler {

    @Override
    public boolean onBackPressed() {
        return BackHandlerHelper.handleBackPress(this);
    }
}
