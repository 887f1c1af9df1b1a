/*
 * Supplies three fixed pages to a ViewPager: featured complaints, latest feedback and reporter
 * action. Each fragment is created once, together with the adapter, and the same instance is
 * returned on every getItem call. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page
 * is resumed.
 */
package cn.com.elrotor.mobile.xiangwen.home;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.com.elrotor.mobile.xiangwen.home.jingxuan.XiangwenHomeJingXuanFragment;
import cn.com.elrotor.mobile.xiangwen.latestfeedback.LatestFeedbackFragment;
import cn.com.elrotor.mobile.xiangwen.reporteraction.ReporterActionFragment;

public class XiangWenHomeFragmentAdapter  extends FragmentPagerAdapter {

    private Fragment jingXuanFragment = new XiangwenHomeJingXuanFragment();
    private Fragment latestFeedbackFragment = new LatestFeedbackFragment();
    private Fragment reporterActionFragment = new ReporterActionFragment();

    public XiangWenHomeFragmentAdapter(FragmentManager fm) {
        super(fm,FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int i) {
        if(i == 0) return jingXuanFragment;
        if(i == 1) return latestFeedbackFragment;
        if(i == 2) return reporterActionFragment;

        // Indexes outside 0 to 2 return null; getCount keeps the pager within that range.
        return null;
    }

    @Override
    public int getCount() {
        // Must equal the number of branches in getItem and getPageTitle, or the pager asks for a
        // page that returns null.
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        if(position == 0) return "精选投诉";
        if(position == 1) return "最新反馈";
        if(position == 2) return "记者行动";

        return null;
    }


}
