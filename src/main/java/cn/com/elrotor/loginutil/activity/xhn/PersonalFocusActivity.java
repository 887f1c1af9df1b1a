/*
 * Shows the followed items of the signed-in user, or of a given user, as four titled tabs over a
 * ViewPager. onCreate resolves the user id, fills the title list, builds the tab views, creates
 * the pager adapter and attaches it. The titles list drives both the tab labels and which fragment
 * the adapter creates for each page. A bus subscription closes the screen when a logout event
 * arrives, and onDestroy releases it.
 */
package cn.com.elrotor.loginutil.activity.xhn;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.composebase.rxbus.Subscribe;
import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.loginutil.databinding.ActivityPersonalFocusLayoutBinding;
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.common.rxbusevent.LoginEvent;

import com.angcyo.tablayout.DslTabLayout;
import com.angcyo.tablayout.delegate.ViewPager1Delegate;

import java.util.ArrayList;

public class PersonalFocusActivity extends BaseSlideBackActivity {
    public static final int requestCode = 10003;
    public ActivityPersonalFocusLayoutBinding binding;
    public DslTabLayout tabLayout;
    public PersonalFocusTabLayoutAdapter tabAdapter;
    public String userId = "";
    public ArrayList<String> titles = new ArrayList<>();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.binding = (ActivityPersonalFocusLayoutBinding) DataBindingUtil.setContentView(this, R.layout.activity_personal_focus_layout);
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, false, findViewById(R.id.main_layout));
        // Registers for bus events so onLoginEvent can fire; unBindRxBus in onDestroy undoes this.
        bindRxBus();
        loadUidFromIntent();
        // An absent or empty uid extra means the stored login uid is used, so userId stays empty
        // only if that is empty too.
        if (TextUtils.isEmpty(this.userId)) {
            this.userId = SharedPreferencesTools.getUserInfo("uid");
        }
        this.binding.getRoot().findViewById(R.id.top_left_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PersonalFocusActivity.this.onBackPressed();
            }
        });
        TextView textView = (TextView) this.binding.getRoot().findViewById(R.id.top_title_view);
        textView.setText("我的关注");
        // The order here sets the tab order, and the adapter matches these exact strings in
        // getItem to pick each page's fragment.
        this.titles.add("新湖南号");
        this.titles.add("内容主题");
        this.titles.add("记者");
        this.titles.add("专题");
        // initTabLayout must run before initViewPager, which fills tabLayout. initPager must
        // create tabAdapter before initViewPager sets its titles.
        initTabLayout();
        initPager();
        initViewPager();
    }

    private void loadUidFromIntent() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.userId = extras.getString("uid", "");
        }
    }

    private void initViewPager() {
        addTabViews();
        // The adapter was built with an empty list; setTitles copies these four titles into it.
        this.tabAdapter.setTitles(this.titles);
        this.binding.vp.setAdapter(this.tabAdapter);
    }

    private void initTabLayout() {
        this.tabLayout = (DslTabLayout) this.binding.getRoot().findViewById(R.id.tabLayout);
        ViewPager1Delegate.install(this.binding.vp, this.tabLayout);
    }

    private void initPager() {
        // With four pages, this keeps up to two pages on each side of the current one alive.
        this.binding.vp.setOffscreenPageLimit(2);
        // When viewing one's own follows, no uid is passed, so the focus fragment falls back to
        // the stored uid. Another user's id is passed through.
        if (TextUtils.equals(this.userId, SharedPreferencesTools.getUserInfo("uid"))) {
            this.tabAdapter = new PersonalFocusTabLayoutAdapter(getSupportFragmentManager(), new ArrayList<String>());
        } else {
            this.tabAdapter = new PersonalFocusTabLayoutAdapter(getSupportFragmentManager(), new ArrayList<String>(), this.userId);
        }
        this.binding.vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // getFragment returns null until the manager holds at least two fragments, so the
                // selected page is marked visible only once pages exist.
                if (PersonalFocusActivity.this.tabAdapter.getFragment(PersonalFocusActivity.this.binding.vp, position) != null) {
                    PersonalFocusActivity.this.tabAdapter.getFragment(PersonalFocusActivity.this.binding.vp, position).setUserVisibleHint(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
    }

    private void addTabViews() {
        // Existing children are cleared first so repeated calls don't duplicate tabs; an empty
        // title list leaves the layout untouched.
        if (this.titles.size() > 0) {
            this.tabLayout.removeAllViews();
            for (int i = 0; i < this.titles.size(); i++) {
                String title = this.titles.get(i);
                TextView textView = (TextView) View.inflate(this.mContext, R.layout.item_personal_home_tablayout_view, null);
                textView.setText(title);
                this.tabLayout.addView(textView);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unBindRxBus();
    }

    @Subscribe
    public void onLoginEvent(LoginEvent loginEvent) {
        // Only a logged-out event closes the screen.
        if (!loginEvent.loggedIn) {
            finish();
        }
    }
}
