/*
 * Pager adapter that makes one child fragment per channel Tag: a WitnessListFragment given classId
 * and className, or a MediaWebPageFragment given the channel url. Which one depends on
 * BaseApplication.sIsXinhunan and on each tag's type. Since the state pager destroys and recreates
 * pages, the adapter keeps weak references to fragments as they are instantiated, so getPage can
 * return the live fragment at a position, and drops them on destroy.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.home;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.com.elrotor.mobile.base.application.BaseApplication;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class WitnessChannelAdapter extends FragmentStatePagerAdapter {
    private ArrayList<WitnessHomePresenter.Tag> tags = new ArrayList<>();

    public WitnessChannelAdapter(FragmentManager fm, ArrayList<WitnessHomePresenter.Tag> tags) {
        super(fm);
        this.tags = tags;
        // tags must be non-null here; its size only sets the cache's initial capacity.
        fragmentCache = new SparseArrayCompat<>(tags.size());
    }

    /**
     * Weak references let destroyed pages be collected; getPage then returns null for them.
     */
    private final SparseArrayCompat<WeakReference<Fragment>> fragmentCache;

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removed before the base class tears the fragment down, so getPage no longer hands it
        // out.
        fragmentCache.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        if (tags != null) {
            return tags.size();
        }
        return 0;
    }

    @Override
    public Fragment getItem(int position) {

        if (tags != null && tags.size() > 0) {

            Fragment fragment = null;
            Bundle bundle = null;
            // With sIsXinhunan set every tab is a video list whatever its type; otherwise only
            // type "1" gives a list, and any other value, null included, gives a web page.
            if (BaseApplication.sIsXinhunan) {
                fragment = new WitnessListFragment();
                bundle = new Bundle();
                bundle.putString("classId", tags.get(position).classId);
                bundle.putString("className", tags.get(position).className);
            } else {
                if ("1".equalsIgnoreCase(tags.get(position).type)) {
                    fragment = new WitnessListFragment();
                    bundle = new Bundle();
                    bundle.putString("classId", tags.get(position).classId);
                    bundle.putString("className", tags.get(position).className);
                } else {
                    fragment = new MediaWebPageFragment();
                    bundle = new Bundle();
                    bundle.putString("url", tags.get(position).url);
                }
            }
            fragment.setArguments(bundle);
            return fragment;
        }
        // Reached only with an empty list, when getCount is also 0.
        return null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The base class can return a fragment restored from saved state without calling getItem,
        // so the cache is filled here rather than in getItem.
        Object object = super.instantiateItem(container, position);
        if (object instanceof Fragment) {
            fragmentCache.put(position, new WeakReference<Fragment>((Fragment) object));
        }
        return object;
    }

    public Fragment getPage(int position) {
        WeakReference<Fragment> fragmentWeakReference = fragmentCache.get(position);
        return fragmentWeakReference != null ? fragmentWeakReference.get() : null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Tab titles are the channel names, e.g. "全部" for the default tag at position 0.
        return tags.get(position).className;
    }

    @Override
    public float getPageWidth(int position) {
        return super.getPageWidth(position);
    }
}
