/*
 * Hosts ContentThemeFragment as a full-screen page under a title bar whose back image closes the
 * page. onCreate sets the shared fragment-host layout, applies the immersive status bar to
 * main_layout, wires the title bar through init, and then places a new fragment into content_view.
 * That fragment gets "isFocusTheme" set to false, so it loads the general theme list rather than
 * the followed one.
 */
package com.evnedor.wxhn.newslist.home.views.theme.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.widget.VocTextView;

import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.home.views.theme.fragments.ContentThemeFragment;

public class ContentThemeActivity extends BaseSlideBackActivity {

    public ImageView leftImage;
    public ImageButton rightButton;
    public VocTextView centerTitle;

    public ContentThemeFragment contentFragment;

    /**
     * Must run after setContentView, because initTitleBar looks its views up in the inflated
     * layout; run earlier, leftImage would be null when the click listener is attached.
     */
    private void init() {
        initTitleBar("内容主题");

        leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });

    }

    /**
     * Finds the three common title-bar views in the current content view and sets the centre text;
     * rightButton is looked up but gets no listener here.
     */
    public void initTitleBar(String title) {

        leftImage = (ImageView) findViewById(R.id.common_left);
        rightButton = (ImageButton) findViewById(R.id.common_right);
        centerTitle = (VocTextView) findViewById(R.id.common_center);
        centerTitle.setText(title);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_fragment_activity);
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, false, findViewById(R.id.main_layout));
        init();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        contentFragment = new ContentThemeFragment();
        Bundle bundle = new Bundle();
        // With false, the fragment builds ContentThemeModel and sets up its tips without the
        // no-data click handler.
        bundle.putBoolean("isFocusTheme", false);
        contentFragment.setArguments(bundle);
        // replace removes whatever fragment already sits in content_view, so each onCreate ends
        // with exactly this fresh instance in the container.
        transaction.replace(R.id.content_view, contentFragment);
        transaction.commit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
