/*
 * Shows one news list full screen inside a slide-back activity with a title bar. onCreate sets the
 * layout, applies the immersive status bar to the content view, then calls initViews. initViews
 * reads the "title" and "id" extras, packs them with the list type into NewsListParams, and asks
 * the routed INewsListFragmentService for the fragment to place in the container. The left button
 * closes the screen through finish, which adds a slide-out animation.
 */
package com.evnedor.wxhn.newslist;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.widget.FontTextView;
import cn.com.elrotor.mobile.common.router.RouteServiceManager;
import cn.com.elrotor.mobile.common.router.newslist.INewsListFragmentService;
import cn.com.elrotor.mobile.common.router.newslist.NewsListParams;

public class NewsListActivity extends BaseSlideBackActivity implements View.OnClickListener {

    public ImageButton leftButton;
    public ImageButton rightButton;
    public FontTextView centerTitle;
    /**
     * Overwritten in initViews by the "id" extra, which is null when the intent has none; it is
     * passed on as the fragment's classId.
     */
    private String newsListId="";

    private void initViews() {

        leftButton = (ImageButton) findViewById(R.id.common_left);
        rightButton = (ImageButton) findViewById(R.id.common_right);
        centerTitle = (FontTextView) findViewById(R.id.common_center);

        String title = getIntent().getStringExtra("title");
        newsListId = getIntent().getStringExtra("id");

        // An empty or missing title leaves the layout's own text in place, though the title still
        // goes into params as it is.
        if (!TextUtils.isEmpty(title)){
            centerTitle.setText(title);
        }

        leftButton.setOnClickListener(this);

        NewsListParams params = new NewsListParams();
        params.title = title;
        // "what" is a NewsListType value (the list pages read it as listType); 0, the news list, when the caller sends none.
        params.listType = getIntent().getIntExtra("what", 0);
        params.classId = newsListId;

        Fragment fragment = RouteServiceManager.getProvider(INewsListFragmentService.class,
                "/newslist/news_list_fragment_service").newNewsListFragment(params);

        // The fragment is added only when the container holds none yet, so a restored one is kept;
        // initViews must still run only once per onCreate.
        if (getSupportFragmentManager().findFragmentById(R.id.news_list_fragment_id) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.news_list_fragment_id, fragment).commit();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Set after super.finish so that leaving this screen uses these two animations; the left
        // button reaches this through onClick.
        overridePendingTransition(R.anim.slide_old_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.news_list_activity);
        // Called after setContentView because it looks up activity_contentview in the inflated
        // layout.
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this,
                true, false, findViewById(R.id.activity_contentview));

        initViews();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.common_left) {
            finish();
        }
    }
}
