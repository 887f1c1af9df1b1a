/*
 * Pager adapter that serves a given list of ServiceSubFragment pages with matching tab titles. It
 * keeps the list and array passed in, without copying them, so the page count follows the list's
 * current size.
 */
package cn.com.elrotor.mobile.zhengwu.bean.viewPageAdapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cn.com.elrotor.mobile.zhengwu.zhengwu_main.fragment.ServiceSubFragment;

import java.util.ArrayList;

import xyz.santeri.wvp.WrappingFragmentPagerAdapter;

public class fragmentAdapter extends WrappingFragmentPagerAdapter {
    ArrayList<ServiceSubFragment> fragments ;
    String[] titles;
    public fragmentAdapter(FragmentManager fm, ArrayList<ServiceSubFragment> fragments,  String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int i) {

        return fragments.get(i);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are matched to pages by index, so the array needs at least as many entries as the
        // fragment list, or this throws.
        return titles[position];
    }
}
