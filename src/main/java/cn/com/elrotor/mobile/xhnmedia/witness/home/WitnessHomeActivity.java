/*
 * Hosts the witness home screen. onCreate sets the shared fragment layout, applies the immersive
 * status bar, wires the title bar, obtains the UMeng share API and places a new
 * WitnessHomeFragment in content_view. The share API is kept so that activity results can be
 * forwarded to it.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.fragment.app.FragmentTransaction;

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.widget.VocTextView;
import cn.com.elrotor.mobile.xhnmedia.R;

import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;

public class WitnessHomeActivity extends BaseSlideBackActivity implements View.OnClickListener {
    public UMShareAPI shareApi;
    public VocTextView titleView;
    public ImageView leftButton;
    public ImageButton rightButton;
    public ArrayList<String> selectedItems;
    public WitnessHomeFragment homeFragment;
    public String title = "目击者";

    /**
     * Must run after setContentView, because setupTitleBar looks its views up in the inflated
     * layout.
     */
    private void init() {
        setupTitleBar(title);
        leftButton.setOnClickListener(this);
    }

    public void setupTitleBar(String title) {
        leftButton = (ImageView) findViewById(R.id.common_left);
        rightButton = (ImageButton) findViewById(R.id.common_right);
        titleView = (VocTextView) findViewById(R.id.common_center);
        titleView.setText(title);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the share API; shareApi is assigned in onCreate, which runs
        // before any activity result is delivered.
        shareApi.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is handled; in init it is the only view given this listener.
        if (v.getId() == R.id.common_left) {
            onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_fragment_activity);
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, false, findViewById(R.id.main_layout));
        init();

        shareApi = UMShareAPI.get(this);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        homeFragment = new WitnessHomeFragment();

        // Uses replace rather than add, so content_view holds just this fragment after the commit.
        transaction.replace(R.id.content_view, homeFragment);
        transaction.commit();
    }
}
