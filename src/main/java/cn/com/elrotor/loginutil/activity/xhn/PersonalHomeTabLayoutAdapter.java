/*
 * Maps the profile tab titles to fragments for a ViewPager, choosing the fragment type from the
 * title text itself. A non-empty uid makes the comment and focus tabs show that user's data; an
 * empty uid gives the logged-in user's own views. The adapter owns its titles list, fills it
 * through setTitles, and uses it for the page count and page titles. getFragment looks up the
 * fragment held for a position so the activity can mark it visible.
 */
package cn.com.elrotor.loginutil.activity.xhn;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.mobile.common.commonview.comment.list.CommentFragment;
import cn.com.elrotor.mobile.common.commonview.comment.my.MyCommetFragment;

import java.util.ArrayList;

public class PersonalHomeTabLayoutAdapter extends FragmentPagerAdapter {
    /**
     * This is the same list object the constructor receives, not a copy.
     */
    public ArrayList<String> titles;
    public FragmentManager fragmentManager;
    /**
     * Empty means the logged-in user's own page; only the three-argument constructor sets it.
     */
    public String uid = "";

    public PersonalHomeTabLayoutAdapter(FragmentManager fm, ArrayList<String> titles) {
        super(fm);
        this.titles = titles;
        this.fragmentManager = fm;
    }

    public PersonalHomeTabLayoutAdapter(FragmentManager fm, ArrayList<String> titles, String uid) {
        super(fm);
        this.titles = titles;
        this.fragmentManager = fm;
        this.uid = uid;
    }

    /**
     * Returns null unless the manager already holds at least two fragments. instantiateItem
     * returns the fragment FragmentPagerAdapter already holds for that position, or creates one
     * through getItem; any exception it throws is swallowed and also gives null.
     */
    public Fragment getFragment(ViewPager viewPager, int position) {
        Fragment fragment = null;
        if (fragmentManager != null && fragmentManager.getFragments().size() >= 2) {
            try {
                Object obj = super.instantiateItem(viewPager, position);
                if (obj != null) {
                    fragment = (Fragment) obj;
                }
            } catch (Exception e) {

            }
        }
        return fragment;
    }

    /**
     * The list passed in must not be this adapter's own list, because clear runs first and would
     * empty it before addAll.
     */
    public void setTitles(ArrayList<String> titles) {
        this.titles.clear();
        this.titles.addAll(titles);
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    /**
     * The title chooses the fragment: 评论 gives CommentFragment with the uid, or MyCommetFragment
     * when the uid is empty; 互动 gives WebCommonFragment; any other title gives
     * PersonalFocusFragment, which gets the uid only when one is set. If the titles list is empty
     * the result is null.
     */
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;

        if (titles != null && titles.size() > 0) {
            if ("评论".equals(titles.get(position))) {
                if (!TextUtils.isEmpty(uid)) {
                    fragment = new CommentFragment();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isWZ", false);
                    bundle.putString("uid", uid);
                    fragment.setArguments(bundle);
                } else {
                    fragment = new MyCommetFragment();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isWZ", false);
                    fragment.setArguments(bundle);
                }

            } else if ("互动".equals(titles.get(position))) {
                fragment = new WebCommonFragment();
            } else {
                fragment = new PersonalFocusFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isWZ", false);
                if (!TextUtils.isEmpty(uid)) {
                    bundle.putString("uid", uid);
                }
                fragment.setArguments(bundle);
            }
        }

        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public float getPageWidth(int position) {
        return super.getPageWidth(position);
    }
}
