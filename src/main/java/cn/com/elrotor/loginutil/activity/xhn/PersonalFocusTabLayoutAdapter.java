/*
 * Supplies one fragment per title for the focus pager, choosing the fragment kind from the title
 * text. setTitles replaces the title list's contents in place, and getCount follows its size. An
 * optional uid is forwarded only to the follows fragment. getFragment lets the activity look up a
 * page that has already been created.
 */
package cn.com.elrotor.loginutil.activity.xhn;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader;
import cn.com.elrotor.mobile.common.services.SPIInstance;
import cn.com.elrotor.mobile.common.services.newslist.INewsListFragmentService;

import java.util.ArrayList;

public class PersonalFocusTabLayoutAdapter extends FragmentPagerAdapter {
    public String uid;
    public ArrayList<String> titles;
    public FragmentManager fragmentManager;

    public PersonalFocusTabLayoutAdapter(FragmentManager fragmentManager, ArrayList<String> titles) {
        super(fragmentManager);
        // An empty uid makes getItem leave out the uid argument, so the follows fragment uses the
        // stored login uid.
        this.uid = "";
        this.titles = titles;
        this.fragmentManager = fragmentManager;
    }

    // Returns the fragment at the given position once the pager has created its pages, otherwise null.
    public Fragment getFragment(ViewPager viewPager, int position) {
        FragmentManager fragmentManager = this.fragmentManager;
        // Requires at least two fragments in the manager before asking; any exception from
        // instantiateItem becomes null.
        if (fragmentManager != null && fragmentManager.getFragments().size() >= 2) {
            try {
                return (Fragment) super.instantiateItem(viewPager, position);
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    public PersonalFocusTabLayoutAdapter(FragmentManager fragmentManager, ArrayList<String> titles, String uid) {
        super(fragmentManager);
        this.titles = titles;
        this.fragmentManager = fragmentManager;
        this.uid = uid;
    }

    /**
     * Clears and then copies, so the argument must be a different list from the one held, or the
     * result is empty.
     */
    public void setTitles(ArrayList<String> titles) {
        this.titles.clear();
        this.titles.addAll(titles);
    }

    @Override
    public int getCount() {
        return this.titles.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The title decides the page: "新湖南号" gives a PersonalFocusFragment, "记者" and "专题" come
        // from the news SPI, and any other title gets the topic fragment from the loaded service.
        // Null is returned when there are no titles or that service is not found.
        if (this.titles != null && this.titles.size() > 0) {
            Fragment focusFragment;
            Bundle bundle;
            if ("新湖南号".equals(this.titles.get(position))) {
                focusFragment = new PersonalFocusFragment();
                bundle = new Bundle();
                // isWZ is always false for this page, and uid is set only when one was given.
                bundle.putBoolean("isWZ", false);
                if (!TextUtils.isEmpty(this.uid)) {
                    bundle.putString("uid", this.uid);
                }
                focusFragment.setArguments(bundle);
                return focusFragment;
            } else if ("记者".equals(this.titles.get(position))) {
                return SPIInstance.INSTANCE.getNews().getReporterFragment();
            } else {
                if ("专题".equals(this.titles.get(position))) {
                    return SPIInstance.INSTANCE.getNews().getSpecialTopicFragment();
                }
                INewsListFragmentService iNewsListFragmentService = VocServiceLoader.load(INewsListFragmentService.class);
                if (iNewsListFragmentService != null) {
                    return iNewsListFragmentService.getTopicFragment(true);
                }
            }
        }
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.titles.get(position);
    }

    @Override
    public float getPageWidth(int position) {
        return super.getPageWidth(position);
    }
}
