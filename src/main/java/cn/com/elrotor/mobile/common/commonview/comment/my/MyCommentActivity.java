/*
 * Shows the signed-in user's comments: onCreate reads the isWZ flag from the Intent, then init
 * chooses the toolbar title from it and attaches a MyCommetFragment carrying the same flag. When
 * the flag is true, a tracking event with the channel and the stored uid is also sent. The
 * toolbar's left button finishes the activity.
 */
package cn.com.elrotor.mobile.common.commonview.comment.my;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.widget.VocTextView;
import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.common.services.SPIInstance;

import java.util.HashMap;

/**
 * 我的评论
 */

public class MyCommentActivity extends BaseSlideBackActivity {

    public ImageView leftButton;
    public VocTextView titleView;
    public boolean isWz = false;//是否来源政务


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_comment_activity);
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, false, findViewById(R.id.content_ll));
        // Read before init, which uses isWz both for the title and for the fragment argument; a
        // missing extra counts as false.
        isWz = getIntent().getBooleanExtra("isWZ",false);
        init();
        if (isWz) {
            HashMap params = new HashMap();
            params.put("channel_id","android");
            // The user id comes from stored preferences under "uid".
            params.put("user_id", SharedPreferencesTools.getUserInfo("uid"));
            SPIInstance.INSTANCE.getMonitor().trackEvent("personal_my_comment",params);
        }
    }

    private void init() {
        if (!isWz){
            setToolbarTitle("我的评论");
        } else {
            setToolbarTitle("政务评论");
        }

        Fragment myCommentFragment =  new MyCommetFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isWZ",isWz);

        // The fragment is attached only when the base class's mContext is set.
        if (mContext != null) {
            myCommentFragment.setArguments(bundle);
            FragmentManager fragmentManager = getSupportFragmentManager();
            if (fragmentManager != null) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.fl_my_comment, myCommentFragment);
                transaction.commit();
            }
        }
    }

    /**
     * Keeps the looked-up views in public fields, and binds the back listener on every call.
     */
    public void setToolbarTitle(String titleText) {
        leftButton = findViewById(R.id.common_left);
        titleView = findViewById(R.id.common_center);
        titleView.setText(titleText);
        leftButton.setOnClickListener(leftClickListener);
    }

    public View.OnClickListener leftClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the common_left view closes the screen; any other view using this listener is
            // ignored.
            if (v.getId() == R.id.common_left) {
                MyCommentActivity.this.finish();
            }
        }
    };

}
