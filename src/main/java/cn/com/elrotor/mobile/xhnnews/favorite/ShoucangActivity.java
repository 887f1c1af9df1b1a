/*
 * Shows the user's favorites screen. onCreate sets the layout and status bar, then initContent
 * binds the title bar and places a news list fragment, built through the router service with the
 * favorites list type, into the fragment container. A FavoritesEvent from the bus sets a flag that
 * onResume clears. The back button and finish close the screen with a slide-out animation.
 */
package cn.com.elrotor.mobile.xhnnews.favorite;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.composebase.rxbus.Subscribe;
import cn.com.elrotor.mobile.base.umeng.Monitor;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.widget.FontTextView;
import cn.com.elrotor.mobile.common.router.RouteServiceManager;
import cn.com.elrotor.mobile.common.router.newslist.INewsListFragmentService;
import cn.com.elrotor.mobile.common.router.newslist.NewsListParams;
import cn.com.elrotor.mobile.common.router.newslist.NewsListType;
import cn.com.elrotor.mobile.common.rxbusevent.FavoritesEvent;
import cn.com.elrotor.mobile.xhnnews.R;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 我的收藏
 */
@Route(path = "/shoucang/act")
public class ShoucangActivity extends BaseSlideBackActivity implements View.OnClickListener {
    /**
     * Set by onFavoritesChanged and reset in onResume, so it is true only between a favorites
     * event and the next resume.
     */
    private boolean favoritesChanged = false;
    public ImageButton leftButton;
    public ImageButton rightButton;
    public FontTextView titleText;

    /**
     * Must run after setContentView, because bindTitleBar and the fragment container lookup both
     * need the inflated views; bindTitleBar must come before leftButton is used.
     */
    private void initContent() {
        bindTitleBar("收藏");
        leftButton.setOnClickListener(this);
        NewsListParams newsListParams = new NewsListParams();
        newsListParams.title = "收藏";
        newsListParams.listType = NewsListType.ShouChang.getValue();
        INewsListFragmentService newsListFragmentService = RouteServiceManager.getProvider(INewsListFragmentService.class,"/newslist/news_list_fragment_service");
        Fragment fragment = newsListFragmentService.newNewsListFragment(newsListParams);
        // When the activity is recreated, the fragment manager already holds the restored list
        // fragment, so the freshly built one is added only when the container is empty; otherwise
        // two lists would stack in the same container.
        if (getSupportFragmentManager().findFragmentById(R.id.news_list_fragment_id) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.news_list_fragment_id, fragment).commit();
        }
    }

    @Subscribe
    public void onFavoritesChanged(final FavoritesEvent event) {
        favoritesChanged = true;
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so that the slide-out transition replaces the default exit
        // animation for this close.
        overridePendingTransition(R.anim.slide_old_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Only the left title-bar button is wired to this listener; clicks from any other id are
        // ignored.
        if (viewId == R.id.common_left) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.favorites_activity);
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(ShoucangActivity.this, true, false, findViewById(R.id.activity_favorites_contentview));
        initContent();
        bindRxBus();
        Monitor.instance().onEvent("personal_fav");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (favoritesChanged) {
            favoritesChanged = false;
        }
    }

    public void bindTitleBar(String title) {
        leftButton = (ImageButton) findViewById(R.id.common_left);
        rightButton = (ImageButton) findViewById(R.id.common_right);
        titleText = (FontTextView) findViewById(R.id.common_center);
        titleText.setText(title);
    }
}
