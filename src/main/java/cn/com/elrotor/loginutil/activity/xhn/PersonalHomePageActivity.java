/*
 * Shows a user's profile page: a header with avatar, name and two counts, above a tab strip linked
 * to a ViewPager of fragments. The uid comes from the launching intent; when it is absent, the
 * page belongs to the logged-in user, which adds a third tab, keeps the edit button and takes the
 * uid from shared preferences. The info model reports through listener, whose first result is
 * bound to the header on the UI thread; an update event refreshes the model and a logout event
 * closes the page. onCreate must set up the tab layout and adapter before setupPager, because
 * populateTabs needs tabLayout and setTitles needs the adapter.
 */
package cn.com.elrotor.loginutil.activity.xhn;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener;
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.composebase.mvvm.model.PagingResult;
import cn.com.elrotor.composebase.network.beans.VocBaseResponse;
import cn.com.elrotor.composebase.rxbus.Subscribe;
import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.loginutil.activity.UserManagementActivity;
import cn.com.elrotor.loginutil.bean.PersonalData;
import cn.com.elrotor.loginutil.databinding.ActivityPersonalHomepageLayoutBinding;
import cn.com.elrotor.loginutil.model.PersonalHomeInfoModel;
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.common.rxbusevent.LoginEvent;
import cn.com.elrotor.mobile.common.services.loginutil.UpdateInfoEvent;
import cn.com.elrotor.mobile.common.utils.CommonTools;

import com.angcyo.tablayout.DslTabLayout;
import com.angcyo.tablayout.delegate.ViewPager1Delegate;

import java.util.ArrayList;
import java.util.List;

/**
 *  @content：个人页面管理
 */
public class PersonalHomePageActivity extends BaseSlideBackActivity {

    /**
     * Data-binding handle for the page layout; every view access in this class goes through it.
     */
    public ActivityPersonalHomepageLayoutBinding binding;

    public DslTabLayout tabLayout;
    public ArrayList<String> tabTitles = new ArrayList<>();
    /**
     * Built in onCreate with the resolved uid and refreshed when an UpdateInfoEvent asks for it.
     */
    public PersonalHomeInfoModel infoModel;
    public PersonalHomeTabLayoutAdapter adapter;
    /**
     * The most recently loaded profile, set from the first element of a non-empty model result.
     */
    public PersonalData personalData = null;
    /**
     * Empty until read from the intent; if it is still empty after that, onCreate replaces it with
     * the stored uid of the logged-in user.
     */
    public String uid = "";
    public final static int REQUEST_CODE = 10003;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_personal_homepage_layout);
        //适配沉浸式状态栏
        ImmersedStatusbarUtils.initAfterSetContentView(this, true);
        // Paired with unBindRxBus in onDestroy, so the two @Subscribe handlers below only run
        // while the activity is alive.
        bindRxBus();
        // Must run before the checks below, since the tab list and the edit button both depend on
        // whether an intent uid was given.
        loadUidFromIntent();
        //tab初始化数据
        tabTitles.add("评论");
        tabTitles.add("关注");
        // A uid passed in means another user's page, so the settings entry is hidden.
        if (!TextUtils.isEmpty(uid)) {
            binding.btnEdit.setVisibility(View.GONE);
        }

        // Own page: with no extras, the tabs become 评论, 关注, 互动 and the uid becomes the stored
        // login uid.
        if (TextUtils.isEmpty(uid)) {
            tabTitles.add("互动");
            uid = SharedPreferencesTools.getUserInfo("uid");
        }

        // The model receives the uid as already resolved, whether from the intent or from
        // preferences.
        infoModel = new PersonalHomeInfoModel(listener, uid);

        binding.topLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        //个人设置
        binding.btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PersonalHomePageActivity.this, UserManagementActivity.class);
                startActivity(intent);
            }
        });

        setupTabLayout();
        initViewPager();
        setupPager();
    }

    /**
     * A missing bundle or missing "uid" key leaves uid as the empty string.
     */
    private void loadUidFromIntent() {
        final Bundle bundle = getIntent().getExtras();//获取参数
        if (bundle != null) {
            uid = bundle.getString("uid", "");
        }
    }

    /**
     * populateTabs needs tabLayout from setupTabLayout, and setTitles needs the adapter from
     * initViewPager. setTitles copies the activity's list into the adapter's own list, so later
     * changes to tabTitles do not reach the adapter.
     */
    private void setupPager() {
        populateTabs();
        adapter.setTitles(tabTitles);
        binding.vp.setAdapter(adapter);
    }

    /**
     * ViewPager1Delegate couples the DslTabLayout and the ViewPager, so selecting a tab and
     * swiping pages stay in step.
     */
    private void setupTabLayout() {
        tabLayout = binding.getRoot().findViewById(R.id.tabLayout);
        ViewPager1Delegate.install(binding.vp, tabLayout);
    }

    /**
     * With an offscreen limit of 2, every page of the two- or three-tab pager stays alive. The
     * adapter gets no uid when the uid equals the stored one; for example, an intent uid equal to
     * the login uid still yields only two tabs, but their comment tab uses the own-comments
     * fragment.
     */
    private void initViewPager() {
        binding.vp.setOffscreenPageLimit(2);
        if (TextUtils.equals(uid, SharedPreferencesTools.getUserInfo("uid"))) {
            adapter = new PersonalHomeTabLayoutAdapter(getSupportFragmentManager(), new ArrayList<>());
        } else {
            adapter = new PersonalHomeTabLayoutAdapter(getSupportFragmentManager(), new ArrayList<>(), uid);
        }
        binding.vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // getFragment can return null, for example before the fragment manager holds two
                // fragments, so it is checked before use; it is called a second time to get the
                // same fragment.
                if (adapter.getFragment(binding.vp, position) != null) {
                    adapter.getFragment(binding.vp, position).setUserVisibleHint(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Rebuilds the tab strip from scratch, with one inflated TextView per title in list order. An
     * empty title list leaves the existing tab views in place.
     */
    private void populateTabs() {
        if (tabTitles.size() > 0) {
            tabLayout.removeAllViews();
            for (int i = 0; i < tabTitles.size(); i++) {
                String tab = tabTitles.get(i);
                TextView tabView = (TextView) View.inflate(mContext, R.layout.item_personal_home_tablayout_view, null);
                tabView.setText(tab);
                tabLayout.addView(tabView);
            }
        }
    }

    /**
     * Only the first element of the result is used, and an empty list changes nothing. The binding
     * is posted with runOnUiThread so the views are touched on the main thread. A failed load is
     * ignored, and the header keeps its previous content.
     */
    public IBaseModelListener<List<PersonalData>> listener = new IBaseModelListener<List<PersonalData>>() {
        @Override
        public void onLoadFinish(MvvmBaseModel<?, ?> model, List<PersonalData> newsDetails, PagingResult... pagingResult) {
            if (!newsDetails.isEmpty()) {
                personalData = newsDetails.get(0);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        bindPersonalData(personalData);
                    }
                });
            }
        }

        @Override
        public void onLoadFail(MvvmBaseModel<?, ?> model, VocBaseResponse response, PagingResult... pagingResult) {

        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        unBindRxBus();
    }

    /**
     * A login event does nothing; a logout event closes the page.
     */
    @Subscribe
    public void onLoginEvent(LoginEvent loginEvent) {

        if (loginEvent.loggedIn) {
            return;
        }
        //退出登录后关闭页面
        finish();
    }

    @Subscribe
    public void onUpdateInfoEvent(UpdateInfoEvent updateInfoEvent) {
        if (updateInfoEvent.needUpdate) {
            infoModel.refresh();
        }
    }

    /**
     * The avatar is loaded as a circle, and the default head image is passed as both of its
     * fallback drawables.
     */
    public final void bindPersonalData(PersonalData personalData) {
        CommonTools.loadCircleImage(mContext, personalData.getPhoto(), binding.imAvatar, R.mipmap.pc_default_head, R.mipmap.pc_default_head);
        binding.tvName.setText(personalData.getUsername());
        binding.tvGuanzhuNum.setText(personalData.getMedia_number());
        binding.tvPinglunNum.setText(personalData.getComment_number());

    }

}
