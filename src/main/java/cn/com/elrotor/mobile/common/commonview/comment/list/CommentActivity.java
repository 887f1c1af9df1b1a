/*
 * Hosts the comment list screen: onCreate inflates the layout and sets up the status bar, then
 * init sets the toolbar, copies the launching Intent's extras into public fields, and passes those
 * values to a new CommentFragment as its arguments. The fields are the only link between reading
 * the Intent and building the fragment's Bundle, so loadIntentExtras has to run before initView.
 * The toolbar's left button records a tracking event and then finishes the activity.
 */
package cn.com.elrotor.mobile.common.commonview.comment.list;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.common.services.SPIInstance;

/**
 * 查看评论
 */

public class CommentActivity extends BaseSlideBackActivity {

    public boolean isXw;
    public boolean isWz;
    public boolean beginComment;
    public int zt;
    public String url;
    public String did;
    public String type;
    public String title;
    public String newsId;
    public String wzId;
    public String isNews;
    public String replyId;
    public String replyUsername;
    public int isReply;
    public String uid;
    //稿件分类ID
    public String classId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comment_activity);
        // Runs after setContentView because it looks up content_ll, which only exists once the
        // layout has been inflated; before that findViewById would return null.
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, false, findViewById(R.id.content_ll));
        init();
    }

    private void init() {
        setToolbarTitle("评论");
        // Must come before initView, which builds the fragment's Bundle from the fields filled in
        // here; swapping the two would pass only defaults and nulls to the fragment.
        loadIntentExtras();
        initView();
    }

    /**
     * Missing boolean extras become false and a missing zt becomes 0, while missing String extras
     * leave their fields null.
     */
    private void loadIntentExtras(){
        isXw = getIntent().getBooleanExtra("isXW", false);
        isWz = getIntent().getBooleanExtra("isWZ", false);
        beginComment = getIntent().getBooleanExtra("beginComment", false);
        zt = getIntent().getIntExtra("zt", 0);
        url = getIntent().getStringExtra("url");
        did = getIntent().getStringExtra("did");
        type = getIntent().getStringExtra("type");
        title = getIntent().getStringExtra("title");
        newsId = getIntent().getStringExtra("news_id");
        wzId = getIntent().getStringExtra("wz_id");
        isNews = getIntent().getStringExtra("isNews");
        replyId = getIntent().getStringExtra("reply_id");
        replyUsername = getIntent().getStringExtra("reply_username");
        // Unlike zt, is_reply defaults to 1 when the caller did not pass it.
        isReply = getIntent().getIntExtra("is_reply", 1);
        uid = getIntent().getStringExtra("uid");
        // The hasExtra check keeps classId at "" when no class_id was passed, because
        // getStringExtra would otherwise store null.
        if (getIntent().hasExtra("class_id")) {
            classId = getIntent().getStringExtra("class_id");
        }
    }

    private void initView() {
        Fragment commentFragment = new CommentFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isXW", isXw);
        bundle.putBoolean("isWZ", isWz);
        // This screen always tells the fragment it is not a topic.
        bundle.putBoolean("isTopic", false);
        bundle.putBoolean("beginComment", beginComment);
        bundle.putString("wz_id", wzId);
        bundle.putInt("zt", zt);
        bundle.putInt("is_reply", isReply);
        bundle.putString("did", did);
        bundle.putString("url", url);
        bundle.putString("title", title);
        bundle.putString("type", type);
        bundle.putString("news_id", newsId);
        bundle.putString("isNews", isNews);
        bundle.putString("reply_id", replyId);
        bundle.putString("reply_username", replyUsername);
        bundle.putString("uid", uid);
        bundle.putString("class_id", classId);

        // The fragment is attached only when the base class's mContext is set; otherwise the
        // screen stays empty below the toolbar.
        if (mContext != null) {
            commentFragment.setArguments(bundle);
            FragmentManager fragmentManager = getSupportFragmentManager();
            if (fragmentManager != null) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.content_fl, commentFragment);
                transaction.commit();
            }
        }
    }


    /**
     * Besides setting the centre text, this also binds the back listener, so the left button does
     * nothing until this has been called.
     */
    public void setToolbarTitle(String titleText) {
        TextView title = findViewById(R.id.common_center);
        title.setText(titleText);
        findViewById(R.id.common_left).setOnClickListener(commonLeftClickListener);
    }

    public View.OnClickListener commonLeftClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The id check means the listener does nothing if it is attached to any view other
            // than common_left.
            if (v.getId() == R.id.common_left) {
                /*
                 * 统计：
                 * 描述：评论页点击返回按钮
                 */
                SPIInstance.INSTANCE.getMonitor().trackEvent("commentpage_back", null);
                CommentActivity.this.finish();
            }
        }
    };


}
