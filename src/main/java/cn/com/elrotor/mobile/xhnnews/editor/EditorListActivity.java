/*
 * Shows an editor-recommendation news list under a collapsing app bar, with a back icon, a
 * feedback button and a title that fades in on scroll. onCreate makes the status bar translucent
 * and binds the layout. It then runs header, navigation, app bar and list setup in that order, and
 * each of these reads the binding field, so setContentView must come first. The list is a fragment
 * from the news list service, keyed by the intent's "title" extra. Landscape keeps the screen on
 * and portrait releases it.
 */
package cn.com.elrotor.mobile.xhnnews.editor;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.com.elrotor.composebase.ComposeBaseApplication;
import cn.com.elrotor.composebase.newslist.basenewslist.NewsListParams;
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.common.services.SPIInstance;
import cn.com.elrotor.mobile.common.services.newslist.NewsListStringType;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.databinding.EditorListActivityBinding;

import com.google.android.material.appbar.AppBarLayout;

/**
 * 编辑说相关页面
 */
public class EditorListActivity extends BaseSlideBackActivity implements View.OnClickListener {
    /**
     * Assigned by DataBindingUtil in onCreate; every init method and the offset listener reach
     * views through it, so it is null before then.
     */
    public EditorListActivityBinding binding;
    public ImageView leftImage;
    public ImageView rightImage;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only landscape and portrait change the keep-screen-on flag; any other orientation value
        // leaves the flag as it was.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Added before super.onCreate and setContentView so the window is already translucent when
        // the layout inflates and the status bar helper runs.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.editor_list_activity);
        ImmersedStatusbarUtils.initAfterSetContentView(this, true);
        initHeaderViews();
        initNavigation();
        initAppBar();
        init();
    }

    private void initAppBar() {
        binding.collapsingToolbar.setExpandedTitleTextAppearance(R.style.ExpandableAppBar);
        // The expanded title is drawn transparent, so the only visible title is titleText, which
        // the offset listener fades.
        binding.collapsingToolbar.setExpandedTitleColor(getResources().getColor(android.R.color.transparent));
    }

    private void init() {
        String title = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(title)) {
        }

        binding.rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 打开意见反馈页面
                String url = "https://h5.example/feedback/";
                // Opens the feedback page in a web view through the Umeng service, with the
                // application instance as context.
                SPIInstance.INSTANCE.getUmeng().openWebView(ComposeBaseApplication.instance, url, "意见反馈");
            }
        });

        NewsListParams newsListParams = new NewsListParams();
        // The raw title extra becomes the list id, so an absent extra passes null.
        newsListParams.setListId(title);
        newsListParams.listType = NewsListStringType.MAIN_EDITOR_RECOMMEND.value;

        // A fragment is built on every call, even when the container already holds a restored one
        // and this one is never added.
        Fragment fragment = SPIInstance.INSTANCE.getNewsListFragment().createFragment(newsListParams);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // The list fragment is added only when the container does not already hold a restored one.
        if (fragmentManager.findFragmentById(R.id.news_list_fragment_id) == null) {
            transaction.add(R.id.news_list_fragment_id, fragment);
        }

        transaction.commit();
    }

    public final void initHeaderViews() {
        binding.titleText.setAlpha(0);

        // The cast needs icon_back to resolve to a bitmap drawable; any other drawable type throws
        // ClassCastException.
        BitmapDrawable drawable = (BitmapDrawable) getResources().getDrawable(R.mipmap.icon_back);
        Bitmap bitmap = drawable.getBitmap();
        BitmapDrawable bmpDraw2 = null;
        // The back icon is rescaled to a square with the x20 dimension in pixels on each side,
        // with filtering.
        bitmap = Bitmap.createScaledBitmap(bitmap, getResources().getDimensionPixelSize(R.dimen.x20), getResources().getDimensionPixelSize(R.dimen.x20), true);
        bmpDraw2 = new BitmapDrawable(getResources(), bitmap);
        binding.toolbar.setNavigationIcon(bmpDraw2);

        binding.rightButton.setImageResource(R.mipmap.editor_right_top_btn);

        binding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Past 300 pixels of upward scroll the title is fully shown: at offset -301,
                // integer division gives 601 / 255 = 2, which is clamped to 1. Otherwise alpha
                // stays 0.
                float alpha = verticalOffset < -300 ? (300 - verticalOffset) / 255 : 0;
                if (alpha > 1) {
                    alpha = 1;
                }
                binding.titleText.setAlpha(alpha);
            }
        });
    }

    public void applyTitle(String strTitle) {
    }

    public final void initNavigation() {
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only a view with id common_left finishes the activity; clicks from any other view are
        // ignored.
        if (view.getId() == R.id.common_left) {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
