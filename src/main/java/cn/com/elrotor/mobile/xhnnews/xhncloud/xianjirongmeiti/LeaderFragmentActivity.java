/*
 * Shows leader details under a title bar. When the "type" extra is "1" it shows a single
 * LeaderFragment; otherwise it shows one tab per department fetched through XiangZhengMode, each a
 * LeaderFragment given that department's gov_id. onCreate inflates the layout and runs initViews,
 * which reads the extras, sets the title and picks a branch; only after that does it create the
 * share API that receives activity results. In the tab branch, loadGovList rebuilds govList and
 * pagerItems on each success, and page selection reports the chosen department to Monitor by using
 * the tab position as the list index.
 */
package cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper;
import cn.com.elrotor.mobile.base.tips.TipsHelper;
import cn.com.elrotor.mobile.base.umeng.Monitor;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.widget.FontTextView;
import cn.com.elrotor.mobile.base.widget.smarttablayout.MySmartTabLayout;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.xiangzheng.LeaderFragment;
import cn.com.elrotor.mobile.xhnnews.xiangzheng.XiangZhengMode;
import cn.com.elrotor.mobile.xhnnews.xiangzheng.adapter.LeaderPagerAdapter;
import cn.com.elrotor.mobile.xhnnews.xiangzheng.bean.XhnCloudGovBean;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

/**
 * 各领导人详情界面
 */
@Route(path = "/leader/commonactivity")
public class LeaderFragmentActivity extends BaseSlideBackActivity implements View.OnClickListener {
    public FontTextView titleView;
    public ImageView leftImage;
    public ImageButton rightButton;
    private String title;
    private LinearLayout contentLayout;
    private MySmartTabLayout tabLayout;
    private ViewPager viewPager;
    private FragmentPagerItems pagerItems;
    private LeaderPagerAdapter pagerAdapter;
    private UMShareAPI shareApi;
    /**
     * Replaced on each successful load in the same order as the tabs, so a tab position indexes
     * its department; it becomes null when the response bean is null.
     */
    private List<XhnCloudGovBean.govBean> govList = new ArrayList<>();
    private String type;
    private XiangZhengMode model;
    /**
     * Created only in the tab branch of initViews, the only branch that calls loadGovList.
     */
    private TipsHelper tipsHelper;
    private ViewFlipper viewFlipper;

    /**
     * 加载列表
     */
    private void loadGovList() {
        // Each success clears and re-adds every tab, so a retry replaces earlier tabs instead of
        // appending to them.
        model.getXhnCloudGovList(new BaseCallbackInterface<XhnCloudGovBean>() {
            @Override
            public void onSuccess(XhnCloudGovBean bean) {
                govList = bean != null ? bean.data : null;
                tipsHelper.hideLoading();
                pagerItems.clear();
                // A null bean or null data adds no tabs, so the empty tip below can still be shown.
                for (int i = 0; bean != null && bean.data != null && i < bean.data.size(); i++) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("gov_id", bean.data.get(i).getGov_id());
                    // The department name becomes the tab title and the bundle hands the fragment
                    // its gov_id; two departments give tabs 0 and 1, matching govList indices.
                    pagerItems.add(FragmentPagerItem.of(bean.data.get(i).getGov_name(), LeaderFragment.class, bundle));
                }
                // 更新数据
                pagerAdapter.notifyDataSetChanged();
                // After the adapter is notified, it is set on the pager again and the tab strip is
                // rebound, so the tabs match the new items.
                viewPager.setAdapter(pagerAdapter);
                tabLayout.setViewPager(viewPager);
                // 添加Tip
                if (bean == null || bean.data == null || bean.data.isEmpty()) {
                    tipsHelper.showEmpty(R.mipmap.bg_no_found);
                } else {
                    tipsHelper.hideEmpty();
                }
            }

            @Override
            public void onFailure(XhnCloudGovBean govBean) {
                // The error tip shows the message carried by the failure callback's own bean.
                tipsHelper.showError(true, govBean.message);
            }

            @Override
            public void onFinish() {
            }
        });

    }

    /**
     * 读取Activity的数据
     */
    private void readIntentExtras() {
        // 读取Activity的数据
        title = getIntent().getStringExtra("title");
        // type picks the layout branch in initViews, so both extras must be read before the views
        // are set up.
        type = getIntent().getStringExtra("type");
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        model = new XiangZhengMode();
        readIntentExtras();
        // Both inner branches set the given title; a missing or empty title falls back to "领导人".
        if (title != null && !TextUtils.isEmpty(title)) {
            if (title.equals("政务")) {
                initTitleBar(title);
            } else {
                initTitleBar(title);
            }
        } else {
            title = "领导人";
            initTitleBar(title);
        }
        // leftImage is looked up inside initTitleBar, so this line has to follow the title setup
        // above.
        leftImage.setOnClickListener(this);
        contentLayout = (LinearLayout) findViewById(R.id.content_layout);
        viewFlipper = (ViewFlipper) findViewById(R.id.vf_content);
        // Only the exact string "1" selects the single-list child of the flipper; any other value
        // shows the tabs and starts loading.
        if (type.equals("1")) {
            viewFlipper.setDisplayedChild(1);
            // This LeaderFragment gets no arguments, unlike the per-tab ones, which each receive a
            // gov_id.
            getSupportFragmentManager().beginTransaction().add(R.id.fl_one_list, new LeaderFragment()).commit();
        } else {
            viewFlipper.setDisplayedChild(0);
            tabLayout = (MySmartTabLayout) findViewById(R.id.indicaor_tabLayout);
            viewPager = (ViewPager) findViewById(R.id.indicaor_viewpager);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {

                    // Skipped while the list is null or empty, so a page change without data sends
                    // no event.
                    if (govList != null && govList.size() > 0) {
                        Monitor.instance().onEvent("leader_dept", Monitor.getParamMap(
                                Pair.create("leader_dept_id", govList.get(position).getGov_id()),
                                Pair.create("leader_dept_name", govList.get(position).getGov_name()))

                        );
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            tabLayout.setCustomTabView(R.layout.xiangzheng_tab_layout, R.id.custom_tab_title);
            pagerItems = new FragmentPagerItems(mContext);
            pagerAdapter = new LeaderPagerAdapter(mContext, getSupportFragmentManager(), pagerItems);
            // The tip's retry calls loadGovList again, which rebuilds the tabs from scratch.
            tipsHelper = new DefaultTipsHelper(this, contentLayout, new DefaultTipsHelper.RefreshListener() {
                @Override
                public void callRefresh() {
                    loadGovList();
                }
            });
            loadGovList();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results reach the share API after the default handling; shareApi is assigned at the end
        // of onCreate.
        shareApi.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Only the title bar's back image uses this listener, and it acts like the back key.
        if (v.getId() == R.id.common_left) {
            onBackPressed();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leader_fragment_activity);
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, false, findViewById(R.id.main_layout));
        initViews();
        shareApi = UMShareAPI.get(this);
    }

    /**
     * 标题栏
     *
     * @param title
     */
    public void initTitleBar(String title) {
        // This method also fills leftImage, rightButton and titleView, so it must run before any
        // of them is used.
        leftImage = (ImageView) findViewById(R.id.common_left);
        rightButton = (ImageButton) findViewById(R.id.common_right);
        titleView = (FontTextView) findViewById(R.id.common_center);
        titleView.setText(title);
    }
}
