/*
 * Hosts a single recommended-news list screen: onCreate reads the "id" and "title" intent extras,
 * shows the title in the common title bar with this activity as its click listener, and places a
 * NewsRecommendFragment built from the id into contentView. A click on the title bar's left view
 * finishes the activity.
 */
package com.evnedor.wxhn.newslist.newsrecommend;

import android.os.Bundle;
import android.view.View;

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;

import com.evnedor.wxhn.newslist.R;

public class NewsRecommendActivity extends BaseSlideBackActivity implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.common_left) {
            NewsRecommendActivity.this.finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_recommend);
        // This runs after setContentView because it is given the rootView found in the layout that
        // call inflates.
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, false, findViewById(R.id.rootView));
        String id = getIntent().getStringExtra("id");
        String title = getIntent().getStringExtra("title");
        initCommonTitleBar(title, this);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.contentView, NewsRecommendFragment.newInstance(id))
                .commit();
    }
}
