/*
 * Builds a three-tab pager for this section: a LeaderFragment tab and two tabs backed by plain
 * Fragment, tied to a custom-styled MySmartTabLayout. The goTop argument, which defaults to true,
 * is handed to XiangzhengPagerAdapter. A separate goTop extra on the host activity's intent
 * decides whether a page listener logs tab analytics. onResume and onPause open and close a timed
 * analytics event, and setUserVisibleHint forwards visibility to the page currently shown.
 */
package cn.com.elrotor.mobile.xhnnews.xiangzheng;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.mobile.base.fragment.BaseFragment;
import cn.com.elrotor.mobile.base.umeng.Monitor;
import cn.com.elrotor.mobile.base.widget.smarttablayout.MySmartTabLayout;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.xiangzheng.adapter.XiangzhengPagerAdapter;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

public class XiangzhengFragment extends BaseFragment {


    private MySmartTabLayout tabLayout;
    private ViewPager viewPager;

    private FragmentPagerItems pagerItems;
    private XiangzhengPagerAdapter pagerAdapter;
    /**
     * Holds the last value passed to setUserVisibleHint.
     */
    private boolean userVisible;
    private boolean goTop;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated and wired once; later calls reuse the view after detaching it from its previous
        // parent.
        if (contentView == null && getActivity() != null) {
            contentView = inflater.inflate(R.layout.fragment_xiangzheng_main, container, false);
            tabLayout = contentView.findViewById(R.id.fragment_indicaor_tabLayout);
            viewPager = contentView.findViewById(R.id.fragment_indicaor_viewpager);
            tabLayout.setCustomTabView(R.layout.xiangzheng_tab_layout, R.id.custom_tab_title);
            setupViewPager();
        }
        ViewGroup parent = (ViewGroup) contentView.getParent();
        if (parent != null) {
            parent.removeView(contentView);
        }
        return contentView;
    }

    private void setupViewPager() {
        if (getActivity() == null) {
            return;
        }
        Bundle bundle = getArguments();
        // The host must set arguments before this runs, because the bundle is read directly;
        // XiangzhengColumnActivity passes false.
        goTop = bundle.getBoolean("goTop", true);
        pagerItems = new FragmentPagerItems(mContext);
        pagerItems.add(FragmentPagerItem.of("领导专栏", LeaderFragment.class));
        pagerItems.add(FragmentPagerItem.of("时政要闻", Fragment.class));
        pagerItems.add(FragmentPagerItem.of("专题", Fragment.class));

        pagerAdapter = new XiangzhengPagerAdapter(mContext, getChildFragmentManager(), pagerItems, goTop);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);

        // This reads the host activity's intent, not the fragment arguments, so a host that sets
        // no such extra still gets the listener through the default of true.
        boolean finish = getActivity().getIntent().getBooleanExtra("goTop", true);
        if (finish) {
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override public void onPageScrollStateChanged(int i) {}

                @Override
                public void onPageScrolled(int i, float v, int i1) {
                    if (pagerAdapter.getPage(viewPager.getCurrentItem()) instanceof LeaderFragment) {
                        if (!userVisible) {
                        }
                    }
                }

                @Override
                public void onPageSelected(int i) {
                    // Page 0 logs one event, and the other two pages share the second event.
                    if (i == 0) {
                        Monitor.instance().onEvent("xiangzheng_specialcolimn");
                    } else {
                        Monitor.instance().onEvent("xiangzheng_politics");
                    }
                }
            });
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        if (mContext != null) {
            Monitor.instance().endEvent("xiangzheng_newslist");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Begins the timed event that onPause ends; the end call is skipped when the fragment has
        // no context.
        Monitor.instance().beginEvent("xiangzheng_newslist", null);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        try {
            userVisible = isVisibleToUser;
            // Before the pager and adapter exist, only the flag is stored. Afterwards the hint is
            // also passed to the current child page, and any exception from that is ignored.
            if (viewPager != null && pagerAdapter != null) {
                if (pagerAdapter.getPage(viewPager.getCurrentItem()) != null) {
                    pagerAdapter.getPage(viewPager.getCurrentItem()).setUserVisibleHint(isVisibleToUser);
                }
            }
        } catch (Exception e) {

        }

    }

}
