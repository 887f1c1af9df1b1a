/*
 * Shows a list of pushed news items inside a slide-back screen. onCreate inflates the layout and
 * applies the immersive status bar. It then calls loadNewsListFragment, which sets the title bar,
 * wires the back button and adds a news-list fragment obtained from the router with the PushList
 * list type. Page timing is reported as a begin event in onResume and an end event in onPause. A
 * back click logs an event before finishing.
 */
package cn.com.elrotor.mobile.xhnnews.push;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.umeng.Monitor;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.widget.FontTextView;
import cn.com.elrotor.mobile.common.router.RouteServiceManager;
import cn.com.elrotor.mobile.common.router.newslist.INewsListFragmentService;
import cn.com.elrotor.mobile.common.router.newslist.NewsListParams;
import cn.com.elrotor.mobile.common.router.newslist.NewsListType;
import cn.com.elrotor.mobile.xhnnews.R;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/xhnnews/pushlist")
public class PushListActivity extends BaseSlideBackActivity implements View.OnClickListener {

    public ImageView backButton;
    public ImageButton rightButton;
    public FontTextView titleView;

    /**
     * Must run after setContentView, because initTitleBar looks up the title bar views. backButton
     * is only assigned inside initTitleBar, so the listener on it can only be set after the title
     * is initialised.
     */
    private void loadNewsListFragment(){
        String title = getIntent().getStringExtra("title");
        // A missing or empty "title" extra falls back to a fixed default title. params.title still
        // receives the raw extra, which may be null or empty.
        if(!TextUtils.isEmpty(title)){
            initTitleBar(title);
        }else {
            initTitleBar("要闻推送");
        }
        backButton.setOnClickListener(this);
        NewsListParams params = new NewsListParams();
        params.title = title;
        params.listType = NewsListType.PushList.getValue();

        Fragment fragment = RouteServiceManager.getProvider(INewsListFragmentService.class,
                "/newslist/news_list_fragment_service").newNewsListFragment(params);
        // The fragment is added only when the container is empty. When the activity is recreated,
        // the restored fragment stays, and the one built above is never attached.
        if (getSupportFragmentManager().findFragmentById(R.id.news_list_fragment_id) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.news_list_fragment_id,fragment)
                    .commit();
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onClick(View view) {
        // Only the back view in the title bar is handled; clicks on any other view fall through.
        switch (view.getId()) {
            case R.id.common_left:
                Monitor.instance().onEvent("personal_center_24news_back");
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle baseBundle) {
        super.onCreate(baseBundle);
        setContentView(R.layout.push_list_activity);
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this,
                true,
                false,
                findViewById(R.id.push_list_main_layout));
        loadNewsListFragment();
        Monitor.instance().onEvent("personal_push_list");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        Monitor.instance().endEvent("personal_center_24news_page");
    }

    @Override
    public void onResume() {
        super.onResume();
        Monitor.instance().beginEvent("personal_center_24news_page", null);
    }

    /**
     * Resolves the shared title bar views by id and sets the centre text. It is called once from
     * loadNewsListFragment, so the fields stay null until then.
     */
    public void  initTitleBar(String title){
        backButton = (ImageView) findViewById(R.id.common_left);
        rightButton = (ImageButton) findViewById(R.id.common_right);
        titleView = (FontTextView) findViewById(R.id.common_center);
        titleView.setText(title);
    }
}
