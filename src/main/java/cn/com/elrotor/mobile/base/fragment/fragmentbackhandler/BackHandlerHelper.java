/*
 * Static helper that lets the visible fragments of a FragmentManager handle a back press before
 * their host does. A fragment implementing FragmentBackHandler can call it again on its child
 * manager, so the press travels down the fragment tree.
 */
package cn.com.elrotor.mobile.base.fragment.fragmentbackhandler;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * 把返回键分发给可见的 FragmentBackHandler；都不处理时弹出回退栈。
 */
public final class BackHandlerHelper {

    private BackHandlerHelper() {
    }

    /** @return true 表示已处理 */
    public static boolean handleBackPress(FragmentManager fragmentManager) {
        List<Fragment> fragments = fragmentManager.getFragments();
        // Walks from the last fragment in the list to the first, so the most recently added one
        // gets the first chance; the first one that handles the press stops the walk.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (isFragmentBackHandled(fragments.get(i))) {
                return true;
            }
        }
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
            return true;
        }
        return false;
    }

    public static boolean handleBackPress(Fragment fragment) {
        return handleBackPress(fragment.getChildFragmentManager());
    }

    public static boolean handleBackPress(FragmentActivity activity) {
        return handleBackPress(activity.getSupportFragmentManager());
    }

    public static boolean isFragmentBackHandled(Fragment fragment) {
        // Short-circuits, so onBackPressed runs only on a non-null fragment that is visible, has
        // its user-visible hint set and implements FragmentBackHandler.
        return fragment != null && fragment.isVisible() && fragment.getUserVisibleHint()
                && fragment instanceof FragmentBackHandler
                && ((FragmentBackHandler) fragment).onBackPressed();
    }
}
