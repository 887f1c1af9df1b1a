/*
 * A screen with a title bar and two tabs, each a WitnessManageFragment told apart only by its
 * "status" argument: 1 for the published tab and 0 for the unpublished one. onCreate sets the
 * layout and applies the status bar setup before initViews, which looks up the views from that
 * layout.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.manage;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.widget.smarttablayout.MySmartTabLayout;
import cn.com.elrotor.mobile.xhnmedia.R;
import cn.com.elrotor.mobile.xhnmedia.witness.manage.tab.WitnessManageTabAdapter;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

public class WitnessManageActivity extends BaseSlideBackActivity implements View.OnClickListener{
    private ViewPager viewPager;
    private MySmartTabLayout tabLayout;
    private FragmentPagerItems pagerItems;
    private WitnessManageTabAdapter tabAdapter;

    private void initViews()
    {
        initCommonTitleBar("管理", this);
        tabLayout = (MySmartTabLayout) findViewById(R.id.activity_open_government_tabLayout);
        tabLayout.setDistributeEvenly(false);
        tabLayout.setCustomTabView(R.layout.guanli_tab_layout, R.id.custom_tab_title);
        tabLayout.setChangeTitleStyleEnable(true);

        viewPager = (ViewPager)findViewById(R.id.vp_witness_manage);
        pagerItems = new FragmentPagerItems(mContext);
        // Each tab gets its own Bundle; the fragment reads "status" from it in onAttach.
        Bundle bundle = new Bundle();
        bundle.putInt("status", 1);
        pagerItems.add(FragmentPagerItem.of("已发布", WitnessManageFragment.class, bundle));
        Bundle bundle1 = new Bundle();
        bundle1.putInt("status", 0);
        pagerItems.add(FragmentPagerItem.of("未发布", WitnessManageFragment.class, bundle1));
        // The adapter is set on the pager before setViewPager, which builds the tabs from the
        // pager's adapter.
        tabAdapter = new WitnessManageTabAdapter(getSupportFragmentManager(), pagerItems);
        viewPager.setAdapter(tabAdapter);
        // 将viewPager与tabLayout关联
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public void onClick(View v)
    {
        // The left button of the title bar, wired to this listener through initCommonTitleBar,
        // closes the screen.
        if (v.getId() == R.id.common_left) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_witness_manage);
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(WitnessManageActivity.this, true, false, findViewById(R.id.ll_witness_manage));
        initViews();
    }
}
