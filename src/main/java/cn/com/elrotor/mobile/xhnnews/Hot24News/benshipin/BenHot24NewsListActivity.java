/*
 * Activity that hosts `BenHot24ListFragment` in the `news_list_fragment_id` container. It shows a
 * logo, an update-date text and a back button. In `onCreate`, it sets the layout, looks up its
 * views, adds the fragment if needed, then registers with the RxBus. This order ensures `timeText`
 * is set before `onBenReBangUpdate` can arrive. Analytics calls through `Monitor` mark page entry
 * in `onCreate`, pair begin and end of the page event in `onResume` and `onPause`, and record back
 * clicks.
 */
package cn.com.elrotor.mobile.xhnnews.Hot24News.benshipin;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elrotor.composebase.rxbus.Subscribe;
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.common.rxbusevent.BenReBangUpdateEvent;
import cn.com.elrotor.mobile.base.umeng.Monitor;
import cn.com.elrotor.mobile.xhnnews.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BenHot24NewsListActivity extends BaseSlideBackActivity implements View.OnClickListener {

    /**
     * `logoImage` and `leftButton` are assigned in `bindViews`, and `timeText` in `init`. All
     * three depend on `setContentView` having run first.
     */
    public ImageView logoImage;
    public TextView timeText;
    public ImageView leftButton;


    private void init() {
        String title = getIntent().getStringExtra("title");

        if (!TextUtils.isEmpty(title)) {
            bindViews(title);
        } else {
            bindViews("");
        }

        // This lookup has to happen before `bindRxBus`, because the update handler writes to
        // `timeText`.
        timeText = findViewById(R.id.tv_time);

        // `bindViews` has just assigned `leftButton`, so it is non-null here; clicks are routed to
        // `onClick`.
        leftButton.setOnClickListener(this);
        logoImage.setImageResource(R.mipmap.ic_ben_hot24_logo);

        // 创建列表页的Fragment
        BenHot24ListFragment fragment = new BenHot24ListFragment();
        // The fragment is added only when none was restored into the container after recreation.
        if (getSupportFragmentManager().findFragmentById(R.id.news_list_fragment_id) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.news_list_fragment_id, fragment).commit();
        }
    }

    /**
     * Runs whenever the list fragment posts `BenReBangUpdateEvent` after loading items. It formats
     * today's date with the pattern `MM月dd日`, giving a two-digit month and day, and writes it into
     * `timeText`.
     */
    @Subscribe
    public void onBenReBangUpdate(BenReBangUpdateEvent event) {
        //获取系统当前日期
        SimpleDateFormat formatter = new SimpleDateFormat("MM月dd日");
        String date = formatter.format(new Date());
        timeText.setText("更新日期："+date);
    }

    public void bindViews(String title) {


        logoImage = findViewById(R.id.logo_im);
        leftButton = findViewById(R.id.common_left);


    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled; any other view passed here is ignored.
        if (v.getId() == R.id.common_left) {
            Monitor.instance().onEvent("personal_center_24news_back");
            finish();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The check reads the activity's current resources configuration, not `newConfig`.
        // Landscape keeps the screen on, portrait clears that flag, and any other orientation
        // leaves the flag as it was.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏保持屏幕常亮
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏取消屏幕常亮
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before `init`, because every `findViewById` there depends on it.
        setContentView(R.layout.ben_hot24_activity);
        //设置状态栏
        ImmersedStatusbarUtils.initAfterSetContentView(this, false);
        init();
        // Registration comes after `init`, so an update event never finds `timeText` still null.
        bindRxBus();
        Monitor.instance().onEvent("personal_push_list");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the RxBus, matching the `bindRxBus` call in `onCreate`.
        unBindRxBus();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page event begun in `onResume`, so each visible period is recorded as one
        // begin/end pair.
        Monitor.instance().endEvent("personal_center_24news_page");
    }

    @Override
    public void onResume() {
        super.onResume();
        Monitor.instance().beginEvent("personal_center_24news_page", null);
    }
}
