/*
 * Holds a growable fragment list for a pager. addFragment appends, removeFirstFragment drops the
 * head, and each change calls notifyDataSetChanged. getItemPosition reports a fragment's current
 * index, or POSITION_NONE once it is gone, so the pager can move or destroy pages after a change.
 */
package cn.com.elrotor.mobile.wxhn.main.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MainFragmentPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments = new ArrayList<>();

    public MainFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public MainFragmentPagerAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    public void addFragment(Fragment fragment){
        // Filters on isAdded, not on list contents, so a fragment not yet attached can be appended
        // twice. containsFragment is the list check.
        if(!fragment.isAdded()){
            fragments.add(fragment);
            notifyDataSetChanged();
        }
    }
    public boolean containsFragment(Fragment fragment){
        return fragments.contains(fragment);
    }

    public void removeFirstFragment() {
        // On an empty list this throws IndexOutOfBoundsException.
        fragments.remove(0);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Example: after removeFirstFragment, the fragment that was at 2 reports 1, and the
        // removed one gets POSITION_NONE so its page is destroyed.
        if(fragments.contains(object)){
            return fragments.indexOf(object);
        }
        return POSITION_NONE;
    }
    /**
     * Returns the same value as getCount.
     */
    public int getFragmentCount() {
        return fragments.size();

    }
}
