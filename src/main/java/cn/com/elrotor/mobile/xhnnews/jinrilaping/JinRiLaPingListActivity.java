/*
 * Shows the today-comments news list under a common title bar. When system notifications are off,
 * it also shows a banner that opens notification settings or dismisses the tip for good. onCreate
 * sets the layout, applies the status bar to push_list_main_layout, and runs init to fill the
 * title bar and add the list fragment once. It then logs an open event, decides whether to show
 * the banner and wires the banner's buttons. Back, settings and close clicks all arrive at this
 * activity's onClick. onResume and onPause begin and end one timed page event, so each visible
 * period is measured.
 */
package cn.com.elrotor.mobile.xhnnews.jinrilaping;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.com.elrotor.composebase.ComposeBaseApplication;
import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader;
import cn.com.elrotor.composebase.newslist.basenewslist.NewsListParams;
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.util.CommonTools;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.widget.VocTextView;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.umeng.Monitor;
import cn.com.elrotor.mobile.common.services.newslist.INewsListFragmentService;
import cn.com.elrotor.mobile.common.services.newslist.NewsListStringType;
import cn.com.elrotor.mobile.xhnnews.R;

import prefs.PrefsSource;

/**
 * 今日辣评列表页
 */
public class JinRiLaPingListActivity extends BaseSlideBackActivity implements View.OnClickListener {
    public ImageView leftButton;
    public ImageButton rightButton;
    public VocTextView centerTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.push_list_activity);

        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, false, findViewById(R.id.push_list_main_layout));

        init();

        Monitor.instance().onEvent("jin_ri_la_ping_list");
        // The banner shows only if notifications are disabled and the stored tip flag equals
        // "false", ignoring case. An absent flag defaults to "false", so a first visit with
        // notifications off shows it.
        if (!NotificationManagerCompat.from(ComposeBaseApplication.instance).areNotificationsEnabled() &&
                "false".equalsIgnoreCase(SharedPreferencesTools.getNotificationTipClosed(PrefsSource.get(), "false"))) {
            findViewById(R.id.notification_layout).setVisibility(View.VISIBLE);
        }
        // Both listeners are set even when the banner stays hidden.
        findViewById(R.id.go_to_notification_settings).setOnClickListener(this);
        findViewById(R.id.close_id).setOnClickListener(this);
    }

    private void init() {
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            initViews(title);
        } else {
            // An empty or missing extra shows this fixed title instead.
            initViews("今日辣评");
        }

        // leftButton is assigned in initViews, so initViews must run before this line.
        leftButton.setOnClickListener(this);

        NewsListParams newsListParams = new NewsListParams();
        // The list id takes the raw extra, not the displayed fallback, so a missing extra passes
        // null.
        newsListParams.setListId(title);
        newsListParams.listType = NewsListStringType.JIN_RI_LA_PING.value;
        Fragment fragment = VocServiceLoader.load(INewsListFragmentService.class).createFragment(newsListParams);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // The transaction is begun and committed only when the container holds no fragment, so a
        // restored list is kept and not duplicated.
        if (fragmentManager.findFragmentById(R.id.news_list_fragment_id) == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.news_list_fragment_id, fragment);
            transaction.commit();
        }
    }

    public void initViews(String title) {
        leftButton = findViewById(R.id.common_left);
        rightButton = findViewById(R.id.common_right);

        centerTitle = findViewById(R.id.common_center);
        centerTitle.setText(title);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.common_left) {
            // Logs the back event before closing.
            Monitor.instance().onEvent("personal_center_24news_back");
            finish();
        }
        else if (v.getId() == R.id.go_to_notification_settings) {
            CommonTools.openNotificationSettings(this);
        }
        else if (v.getId() == R.id.close_id) {
            //不再提示，隐藏通知提示栏
            SharedPreferencesTools.setNotificationTipClosed(PrefsSource.get(), "true");
            // Hides the banner right away; the stored "true" keeps it hidden on later visits.
            findViewById(R.id.notification_layout).setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the timed page event that onPause ends under the same name.
        Monitor.instance().beginEvent("personal_center_24news_page", null);
    }

    @Override
    public void onPause() {
        super.onPause();
        Monitor.instance().endEvent("personal_center_24news_page");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
