/*
 * Pager adapter that creates one CustomerProtectionViewPagerFragment for each category. It passes
 * each category's id and name to the fragment as arguments, and it uses the name as the tab title.
 * The page count follows the list given to the constructor.
 */
package cn.com.elrotor.mobile.xiangwen.consumerprotection;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.mobile.xiangwen.api.CustomerProtectionTypeBean;
import cn.com.elrotor.mobile.xiangwen.consumerprotection.fragment.CustomerProtectionViewPagerFragment;

import java.util.ArrayList;
import java.util.List;

public class ConsumerProtectionRecyclerViewAdapter extends FragmentStatePagerAdapter {

    private List<CustomerProtectionTypeBean.Datum> types = new ArrayList<>();

    public ConsumerProtectionRecyclerViewAdapter(FragmentManager fragmentManager , List<CustomerProtectionTypeBean.Datum> types) {
        // With this behavior only the page on screen is moved to RESUMED, and the other pages that
        // are kept alive stop at STARTED.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.types = types;
    }

    public Fragment getFragment(ViewPager viewPager, int position) {
        // instantiateItem returns the fragment already created for that position when one exists,
        // and otherwise calls getItem to create it.
        return (Fragment) super.instantiateItem(viewPager, position);
    }

    @Override
    public int getCount() {
        return types == null ? 0 : types.size();
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment =  new CustomerProtectionViewPagerFragment();
        // The id is stored as a string. For example, a Datum with id 29 gives the argument "29",
        // and the name is copied alongside it.
        if (types != null && types.size()>0){
            Bundle bundle = new Bundle();
            bundle.putString("id" , String.valueOf( types.get(position).id));
            bundle.putString("name" , types.get(position).name);
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Supplies the label that the tab indicator shows for each page.
        return types.get(position).name;
    }

    @Override
    public float getPageWidth(int position) {
        // Returns the default width, so each page fills the pager.
        return super.getPageWidth(position);
    }

    public List<CustomerProtectionTypeBean.Datum> getTypes() {
        return types;
    }

}
