/*
 * Shows one leader's detail screen. The leader arrives as JSON in the "map" extra and is parsed
 * into an XZ_leader, which fills a name, a scrollable description, a Glide-loaded portrait and a
 * two-page ViewPager fed by LeaderDetailAdapter. A RadioGroup and the pager are kept in step in
 * both directions. Text sizes come from an app-wide size offset and are recomputed on every
 * resume. A video manager service fetched through the router is initialised on resume, started on
 * pause and stopped on destroy, and it also decides whether back is handled.
 */
package cn.com.elrotor.mobile.xhnnews.xiangzheng;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.umeng.Monitor;
import cn.com.elrotor.composebase.utils.GsonUtils;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.widget.marqueeview.Utils;
import cn.com.elrotor.mobile.common.db.tables.XZ_leader;
import cn.com.elrotor.mobile.common.router.RouteServiceManager;
import cn.com.elrotor.mobile.common.router.video.IVideoManagerService;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.xiangzheng.adapter.LeaderDetailAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public class LeaderDetailActivity extends BaseSlideBackActivity {

    private TextView nameView;
    private TextView descView;
    private RadioGroup radioGroup;
    private RadioButton xgxwButton;
    private RadioButton lljsButton;
    private ViewPager viewPager;

    private LeaderDetailAdapter adapter;
    private ImageView backButton;
    private ImageView leaderImage;

    /**
     * Resolved once in onCreate and possibly null; every lifecycle hook below checks for null
     * before calling it.
     */
    private IVideoManagerService videoService;

    private XZ_leader leader;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leader_detail);
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, false, findViewById(R.id.activity_leader_detail_main));

        // The leader must be parsed before initViews, because initViews reads its class status to
        // decide whether the second button is shown. Missing or malformed JSON leaves leader null,
        // and both initViews and populateData allow for that.
        String json = getIntent().getStringExtra("map");
        leader = GsonUtils.fromLocalJson(json, XZ_leader.class);

        videoService = RouteServiceManager.getProvider(IVideoManagerService.class, "/video_manager/service");
        initViews();
        populateData();
    }

    private void populateData() {
        // Returning here happens before the image and pager adapter are set, so a leader without
        // keywords or abstract leaves the pager with no adapter and the portrait unloaded.
        if (leader == null || leader.getKeyWords() == null || leader.getAbsContent() == null) {
            return;
        }
        nameView.setText(leader.getKeyWords());
        descView.setText(leader.getAbsContent());

        // The default head icon is used both while loading and when the URL fails to load;
        // centerCrop fills the ImageView.
        BaseRequestOptions<RequestOptions> options = new RequestOptions();
        options.placeholder(R.mipmap.icon_defult_xz_leader_head);
        options.error(R.mipmap.icon_defult_xz_leader_head);
        options.centerCrop();
        Glide.with(this).load(leader.getPicUrl()).apply(options).into(leaderImage);
        adapter = new LeaderDetailAdapter(getSupportFragmentManager(), leader);
        viewPager.setAdapter(adapter);
    }

    private void initViews() {
        backButton = findViewById(R.id.common_left);
        leaderImage = findViewById(R.id.iv_leader);
        nameView = findViewById(R.id.tv_name);
        descView = findViewById(R.id.tv_desc);
        // The size is the dimension in pixels plus the app-wide text-size offset, converted to sp;
        // for example a 32px dimension with an offset of 4 gives px2sp of 36. onResume repeats
        // this so that a size changed elsewhere applies on return.
        nameView.setTextSize(Utils.px2sp(BaseApplication.INSTANCE, BaseApplication.INSTANCE.getResources().getDimension(R.dimen.x16) + BaseApplication.sTextSizeProgress.get()));
        descView.setTextSize(Utils.px2sp(BaseApplication.INSTANCE, BaseApplication.INSTANCE.getResources().getDimension(R.dimen.x14) + BaseApplication.sTextSizeProgress.get()));
        // Lets a long description scroll inside its TextView instead of being cut off.
        descView.setMovementMethod(new ScrollingMovementMethod());
        radioGroup = findViewById(R.id.rg_xz_detail);
        xgxwButton = findViewById(R.id.rb_xgxw);
        lljsButton = findViewById(R.id.rb_lljs);
        viewPager = findViewById(R.id.vp_xz_detail);

        // Outside the sIsXinhunan build the first button takes the lljs string and the second
        // takes the related-news string, so the labels are swapped relative to the ids. The
        // listener below still maps rb_xgxw to page 0 and rb_lljs to page 1.
        if (!BaseApplication.sIsXinhunan) {
            xgxwButton.setText(getResources().getString(R.string.xiangzheng_leader_lljs));
            // A null leader from bad JSON, or a missing class status, also hides the second button.
            if (leader == null || !TextUtils.equals(String.valueOf(leader.getClass_status()), "1")) {
                lljsButton.setVisibility(View.GONE);
            }
            lljsButton.setText(getResources().getString(R.string.xiangzheng_leader_related_news));
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                Monitor.instance().onEvent("xiangzheng_leader_back");
            }
        });
        // Checking a button moves the pager and logs an analytics event, and the page listener
        // below checks the matching button, so swiping and tapping stay in step.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                if (id == R.id.rb_xgxw) {
                    viewPager.setCurrentItem(0);
                    Monitor.instance().onEvent("xiangzheng_correlation");
                } else if (id == R.id.rb_lljs) {
                    viewPager.setCurrentItem(1);
                    Monitor.instance().onEvent("xiangzheng_introduce");
                }
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrollStateChanged(int i) {}

            @Override public void onPageScrolled(int i, float v, int i1) {}

            @Override
            public void onPageSelected(int position) {
                // page 1 maps to the radio group's third child
                radioGroup.check(radioGroup.getChildAt(position == 1 ? 2 : position).getId());
            }
        });

    }


    @Override
    public void finish() {
        super.finish();
        // Slides this screen out to the right with no animation for the screen underneath,
        // matching the slide-in that the leader list plays when it opens this screen.
        overridePendingTransition(R.anim.no_anim, R.anim.slide_out_right);
    }

    @Override
    public void onBackPressed() {
        // Back is passed on only when the video service exists and reports video as not enabled;
        // in every other case the press is consumed here with no effect.
        if (videoService != null) {
            if (!videoService.isVideoEnabled()) {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with startService in onPause and init2 in onResume, so the service follows the
        // activity lifecycle.
        if (videoService != null) {
            videoService.stopService(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoService != null) {
            videoService.startService(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoService != null) {
            videoService.init2(this);
        }

        nameView.setTextSize(Utils.px2sp(BaseApplication.INSTANCE, BaseApplication.INSTANCE.getResources().getDimension(R.dimen.x16) + BaseApplication.sTextSizeProgress.get()));
        descView.setTextSize(Utils.px2sp(BaseApplication.INSTANCE, BaseApplication.INSTANCE.getResources().getDimension(R.dimen.x14) + BaseApplication.sTextSizeProgress.get()));
    }
}
