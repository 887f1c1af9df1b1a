/*
 * Shows a page titled "综合搜索" that hosts a single BenSearchFragmentV3. onCreate sets the layout,
 * applies the immersive status bar, reads the "keyWord" extra and wires the toolbar. It then
 * places the fragment into content_view with that keyword and search_type "post" as arguments.
 */
package cn.com.elrotor.mobile.xhnsearch.benshipin.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.widget.VocTextView;
import cn.com.elrotor.mobile.xhnsearch.benshipin.fragments.BenSearchFragmentV3;

import com.evnedor.wxhn.newslist.R;

/**
 * 综合搜索页面
 */
public class BenSearchActivity extends BaseSlideBackActivity {

    public ImageView backButton;
    public VocTextView titleView;
    public ImageButton rightButton;

    public BenSearchFragmentV3 searchFragment;

    public String keyWord = "";

    private void init() {
        // initToolbar must run first because it assigns backButton; the back button simply repeats
        // the system back action.
        initToolbar("综合搜索");
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public void initToolbar(String title) {
        // The three views come from common_fragment_activity, so this only works after
        // setContentView; a missing title view makes setText fail.
        backButton = findViewById(R.id.common_left);
        rightButton = findViewById(R.id.common_right);
        titleView = findViewById(R.id.common_center);
        titleView.setText(title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.common_fragment_activity);
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, false, findViewById(R.id.main_layout));

        Intent intent = getIntent();
        // Replaces the empty default with the extra, which is null when the intent carries no
        // "keyWord"; that null then goes into the fragment arguments.
        keyWord = intent.getStringExtra("keyWord");

        init();

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        searchFragment = new BenSearchFragmentV3();
        Bundle bundle = new Bundle();
        bundle.putString("keyWord", keyWord);
        bundle.putString("search_type", "post");
        searchFragment.setArguments(bundle);

        // There is no check on savedInstanceState, so each creation commits a fresh fragment that
        // replaces any restored one in content_view.
        transaction.replace(R.id.content_view, searchFragment);
        transaction.commit();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
