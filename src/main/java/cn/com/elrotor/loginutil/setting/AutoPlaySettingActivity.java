package cn.com.elrotor.loginutil.setting;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;

/**
 * 视频自动播放设置：自动播放（"0"）或不自动播放（"2"），保存在 video_auto_play（"1" 为默认的仅 Wi-Fi 自动播放），
 * 列表和详情的视频据 SharedPreferencesTools.getAutoPlayVideo() 决定是否自动播放。
 */
public class AutoPlaySettingActivity extends BaseSlideBackActivity {

    static final String KEY = "video_auto_play";

    private RadioButton autoPlay;
    private RadioButton noAutoPlay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("视频自动播放");
        title.setTextSize(18);
        root.addView(title);
        RadioGroup group = new RadioGroup(this);
        autoPlay = new RadioButton(this);
        autoPlay.setId(android.R.id.button1);
        autoPlay.setText("自动播放");
        noAutoPlay = new RadioButton(this);
        noAutoPlay.setId(android.R.id.button2);
        noAutoPlay.setText("不自动播放");
        group.addView(autoPlay);
        group.addView(noAutoPlay);
        root.addView(group, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        group.check(SharedPreferencesTools.getAutoPlayVideo() ? autoPlay.getId() : noAutoPlay.getId());
        group.setOnCheckedChangeListener((g, checkedId) ->
                SharedPreferencesTools.putString(KEY, checkedId == autoPlay.getId() ? "0" : "2"));
    }
}
