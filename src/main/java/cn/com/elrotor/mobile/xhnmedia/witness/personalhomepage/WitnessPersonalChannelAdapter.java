/*
 * Supplies ViewPager pages for a list of channel strings, each page a new
 * WitnessPersonalListFragment created by class name through FragmentFactory. The string "0" or "1"
 * becomes the fragment's status argument and any other string becomes its uid argument. Titles
 * read "未审核" for "0" and "已审核" for everything else. As in the tab adapter, live fragments are kept
 * in a position-keyed cache of weak references, so getPage returns the attached fragment or null.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.personalhomepage;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 按审核状态或用户 id 创建列表 fragment 的 viewpager 适配器
 */
public class WitnessPersonalChannelAdapter extends FragmentStatePagerAdapter {
    /**
     * The constructor replaces this initial list with the caller's list, which is then used as
     * given.
     */
    private ArrayList<String> channelNames = new ArrayList<>(); //栏目列表

    private final SparseArrayCompat<WeakReference<Fragment>> fragmentCache;

    public WitnessPersonalChannelAdapter(FragmentManager fm, ArrayList<String> channelNames) {
        super(fm);
        this.channelNames = channelNames;
        this.fragmentCache = new SparseArrayCompat<>(channelNames.size());
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fragmentCache.remove(position);
        super.destroyItem(container, position, object);

    }

    /**
     * 确定总的条目数
     */
    @Override
    public int getCount() {
        return channelNames != null ? channelNames.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Any value other than "0", including "1" and uid strings, gets the "已审核" title.
        if ("0".equals(channelNames.get(position))) {
            return "未审核";
        } else {
            return "已审核";
        }
    }

    /**
     * 创建条目 fragment
     */
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;

        // A null or empty list yields null instead of a fragment.
        if (null != channelNames && channelNames.size() > 0) {
            // The fragment class is looked up by its full name at runtime, so moving or renaming
            // WitnessPersonalListFragment requires updating this string.
            fragment = new FragmentFactory().instantiate(WitnessPersonalChannelAdapter.class.getClassLoader(), "cn.com.elrotor.mobile.xhnmedia.witness.personalhomepage.WitnessPersonalListFragment");
            Bundle bundle = new Bundle();
            // For example "0" is passed as status "0", while "12345" is passed as uid "12345".
            if ("0".equals(channelNames.get(position)) || "1".equals(channelNames.get(position))) {
                bundle.putString("status", channelNames.get(position));
            } else {
                bundle.putString("uid", channelNames.get(position));
            }
            fragment.setArguments(bundle);
        }
        return fragment;


    }


    public Fragment getPage(int position) {
        final WeakReference<Fragment> ref = fragmentCache.get(position);
        return ref != null ? ref.get() : null;
    }

    @Override
    public float getPageWidth(int position) {
        return super.getPageWidth(position);

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final Object item = super.instantiateItem(container, position);
        if (item instanceof Fragment) {
            // Only Fragment results are cached, and destroyItem removes the entry when the page is
            // destroyed.
            fragmentCache.put(position, new WeakReference<>((Fragment) item));
        }
        return item;

    }
}
