/*
 * Screen showing the news of one special topic. onCreate inflates the layout and sets up the
 * immersive status bar, then initNewsList reads the title, topic id, news id and source from the
 * launching Intent. It then fills the header, gets a ZhuanTi-type news list fragment from the
 * router service, and attaches it only if the container holds none. Leaving by the left button or
 * by any other route plays the same slide-right exit animation.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.widget.FontTextView;
import cn.com.elrotor.mobile.common.router.RouteServiceManager;
import cn.com.elrotor.mobile.common.router.newslist.INewsListFragmentService;
import cn.com.elrotor.mobile.common.router.newslist.NewsListParams;
import cn.com.elrotor.mobile.common.router.newslist.NewsListType;
import cn.com.elrotor.mobile.xhnnews.R;

public class ZhuantiMoreActivity extends BaseSlideBackActivity implements View.OnClickListener {
    /**
     * Stays empty only until initNewsList runs, after which it holds whatever the Intent carried,
     * including null when the extra is absent.
     */
    private String zhuantiId = "";//从上页面传过来的 专题id
    public ImageButton leftButton;
    public ImageButton rightButton;
    public FontTextView titleText;//标题文字
    private String newsId = "";
    /**
     * The "0" default is overwritten by the "from" extra, which is null if the Intent has no such
     * extra.
     */
    private String fromSource = "0";

    private void initNewsList(){
        String title = getIntent().getStringExtra("title");
        zhuantiId = getIntent().getStringExtra("zhuanti_id");
        newsId = getIntent().getStringExtra("id");
        fromSource = getIntent().getStringExtra("from");

        // Must run before the listener is attached, because initViews is what assigns leftButton.
        initViews(title);
        leftButton.setOnClickListener(this);
        NewsListParams params = new NewsListParams();
        params.title = title;
        params.listType = NewsListType.ZhuanTi.getValue();
        params.id = newsId;
        params.zhuantiId = zhuantiId;
        params.from = fromSource;
        // A new fragment is built on every call, even when the check below keeps it from being
        // added.
        Fragment fragment = RouteServiceManager.getProvider(INewsListFragmentService.class, "/newslist/news_list_fragment_service").newNewsListFragment(params);
        // After a configuration change the fragment manager restores the earlier fragment into
        // this container, so this check stops a second list from being stacked on it.
        if (getSupportFragmentManager().findFragmentById(R.id.news_list_fragment_id) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.news_list_fragment_id, fragment).commit();
        }
    }
    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so every way of closing, the left button included, replaces
        // the default exit with the slide-right animation.
        overridePendingTransition(R.anim.slide_old_in_left,R.anim.slide_out_right);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.common_left) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commonest_list_activity);
        // Must follow setContentView because it needs the activity_contentview view from the
        // inflated layout.
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, false, findViewById(R.id.activity_contentview));

        //设置分类显示的title
        initNewsList();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Finds the three header views of the common list layout, but only the title is filled here
     * and rightButton gets no listener.
     */
    public void initViews(String title) {
        leftButton = (ImageButton) findViewById(R.id.common_left);
        rightButton = (ImageButton) findViewById(R.id.common_right);
        titleText = (FontTextView) findViewById(R.id.common_center);
        titleText.setText(title);
    }
}
