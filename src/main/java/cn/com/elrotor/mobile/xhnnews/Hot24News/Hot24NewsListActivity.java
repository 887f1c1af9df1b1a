/*
 * Shows a single news-list screen whose channel keyword comes from the launching intent. onCreate
 * inflates the layout, then loadNewsList finds the views, picks the logo and passes a
 * NewsListParams to the list fragment obtained through the router service. That fragment is placed
 * in R.id.news_list_fragment_id only once. Analytics events bracket the visible period in onResume
 * and onPause, and a back tap logs an event before finishing with a slide-out animation.
 */
package cn.com.elrotor.mobile.xhnnews.Hot24News;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.umeng.Monitor;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.common.router.RouteServiceManager;
import cn.com.elrotor.mobile.common.router.newslist.INewsListFragmentService;
import cn.com.elrotor.mobile.common.router.newslist.NewsListParams;
import cn.com.elrotor.mobile.common.router.newslist.NewsListType;
import cn.com.elrotor.mobile.xhnnews.R;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/xhnnews/channel")
public class Hot24NewsListActivity extends BaseSlideBackActivity implements View.OnClickListener {
    public ImageView backButton;//返回按钮

    public ImageView logoImage;



    /**
     * Must run after setContentView, because bindViews looks up the logo and back views that the
     * following lines use.
     */
    private void loadNewsList() {
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            bindViews(title);
        } else {
            bindViews("");
        }

        // The "keyword" extra selects the channel; when it is absent or empty, the keyword falls
        // back to "hour24".
        String columnid = getIntent().getStringExtra("keyword");

        backButton.setOnClickListener(this);

        NewsListParams params = new NewsListParams();
        params.title = title;
        params.listType = NewsListType.NewChannelNews.getValue();
        if(!TextUtils.isEmpty(columnid)){
            params.keyword = columnid;
        }else{
            params.keyword = "hour24";
        }
        // "hncity" gets the featured logo; every other keyword, including the default "hour24",
        // gets the 24-hour logo.
        if(params.keyword.equals("hncity")){
            logoImage.setImageResource(R.drawable.ic_list_featured_logo);
        }else{
            logoImage.setImageResource(R.drawable.ic_list_24h_logo);
        }

        // A fragment is built on every call but attached only when the container is empty. After
        // the activity is recreated, the fragment restored by the FragmentManager stays and no
        // second list is stacked on top of it.
        Fragment fragment = RouteServiceManager.getProvider(INewsListFragmentService.class, "/newslist/news_list_fragment_service")
                .newNewsListFragment(params);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // 开启一个事务
        if (fragmentManager.findFragmentById(R.id.news_list_fragment_id) == null) {
            fragmentManager.beginTransaction().add(R.id.news_list_fragment_id, fragment).commit();
        }
    }

    public void bindViews(String title) {
        logoImage = findViewById(R.id.logo_im);
        backButton = (ImageView) findViewById(R.id.common_left);//返回按钮
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_channel_news_activity);
        ImmersedStatusbarUtils.initAfterSetContentView(this, false);
        loadNewsList();
        Monitor.instance().onEvent("personal_push_list");
    }


    /**
     * Overriding finish applies the slide-right exit animation to every way out, the back button
     * included.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_old_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.common_left) {
            Monitor.instance().onEvent("personal_center_24news_back");
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Keeps the screen on in landscape and clears the flag in portrait; any other orientation
     * leaves the flag as it was.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        Monitor.instance().endEvent("personal_center_24news_page");

    }

    /**
     * This beginEvent pairs with the endEvent of the same name in onPause, so each visible stretch
     * is timed separately.
     */
    @Override
    public void onResume() {
        super.onResume();
        Monitor.instance().beginEvent("personal_center_24news_page", null);

    }

}
