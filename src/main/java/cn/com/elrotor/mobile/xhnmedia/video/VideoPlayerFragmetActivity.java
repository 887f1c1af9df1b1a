/*
 * Hosts a video player screen. onCreate sets the layout and immersive status bar, reads the video
 * parameter string from the launching Intent, wires the back button and gets the share API
 * instance. It then places a VideoPlayFragmentV2 carrying that string into the content container.
 * Results returned from other activities are forwarded to the share API.
 */
package cn.com.elrotor.mobile.xhnmedia.video;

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
import cn.com.elrotor.mobile.xhnmedia.videoplay.VideoPlayFragmentV2;

import com.umeng.socialize.UMShareAPI;

public class VideoPlayerFragmetActivity extends BaseSlideBackActivity implements View.OnClickListener {
    public VideoPlayFragmentV2 playFragment;
    public String videoParams;
    public UMShareAPI shareApi;

    public ImageView leftImageView;
    public VocTextView centerTitleView;
    public ImageButton rightImageButton;

    private void init() {
        readIntentParams();
        // The title starts empty; the right button is looked up, but no listener is attached to
        // it.
        initTitleBar("");
        // Only the left button is registered, so onClick handles nothing else.
        leftImageView.setOnClickListener(this);
    }

    public void initTitleBar(String title) {
        leftImageView = (ImageView) findViewById(R.id.common_left);
        rightImageButton = (ImageButton) findViewById(R.id.common_right);
        centerTitleView = (VocTextView) findViewById(R.id.common_center);
        centerTitleView.setText(title);
    }

    public final void readIntentParams() {
        videoParams = getIntent().getStringExtra("benVideoParams");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This relies on shareApi having been set in onCreate.
        shareApi.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.common_left) {
            onBackPressed();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_player_fragment_activity);
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, false, findViewById(R.id.main_layout));
        // init must run before the fragment arguments are built, because that is where videoParams
        // is read from the Intent.
        init();
        shareApi = UMShareAPI.get(this);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        playFragment = new VideoPlayFragmentV2();
        Bundle args = new Bundle();
        // The same key used on the Intent carries the string on to the fragment; if the extra is
        // absent, null is passed along.
        args.putString("benVideoParams", videoParams);
        playFragment.setArguments(args);
        // replace removes any fragment already in content_view before adding the new player.
        fragmentTransaction.replace(R.id.content_view, playFragment);
        fragmentTransaction.commit();
    }
}
