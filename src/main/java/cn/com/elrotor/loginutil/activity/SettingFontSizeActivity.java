/*
 * Lets the user pick one of four text size levels with a seek bar or four tap targets, and
 * previews each level on a sample title and body. onCreate loads the saved level into both
 * currentTextSize and initialTextSize before initViews reads them. Every change goes through
 * applyTextSize, which resizes the preview and saves currentTextSize. On finish, a WordSizeEvent
 * is posted on RxBus only when the level differs from the one loaded at start.
 */
package cn.com.elrotor.loginutil.activity;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.config.Global;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.common.rxbusevent.WordSizeEvent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

@Route(path = "/user/font_size")
public class SettingFontSizeActivity extends BaseSlideBackActivity implements View.OnClickListener {

    private TextSizeListener textSizeListener;
    /**
     * Currently selected level, also used as the seek bar progress. It holds SEEKBAR_MIN only
     * until onCreate replaces it with the saved value.
     */
    private int currentTextSize = Global.SEEKBAR_MIN;
    /**
     * Level loaded at start. finish compares it with currentTextSize to decide whether to post an
     * event.
     */
    private int initialTextSize = 0;
    private TextView minSizeView, normalSizeView, maxSizeView, supMaxSizeView;
    private IndicatorSeekBar seekBar;
    private TextView titleView, contentView;

    private void initViews() {
        minSizeView = findViewById(R.id.min_size);
        minSizeView.setOnClickListener(this);
        normalSizeView = findViewById(R.id.normal_size);
        normalSizeView.setOnClickListener(this);
        maxSizeView = findViewById(R.id.max_size);
        maxSizeView.setOnClickListener(this);
        supMaxSizeView = findViewById(R.id.supmax_size);
        supMaxSizeView.setOnClickListener(this);
        // The back button has its own listener, so this activity's onClick only handles the four
        // size views.
        initCommonTitleBar(getResources().getString(R.string.text_size_setting), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.common_left) finish();
            }
        });
        seekBar = findViewById(R.id.indicator_seekbar);
        // Progress and level share one value, so the seek bar's progress steps must equal the
        // Global level constants.
        seekBar.setProgress(currentTextSize);
        seekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
                // The level is applied only when a drag ends, since onSeeking does nothing. A drag
                // therefore updates the preview once.
                currentTextSize = indicatorSeekBar.getProgress();
                applyTextSize(currentTextSize);
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
            }
        });
        titleView = findViewById(R.id.title_tv);
        contentView = findViewById(R.id.content_tv);
        // Shows the saved level on open. applyTextSize also writes back the same saved value,
        // because currentTextSize still equals initialTextSize here.
        applyTextSize(initialTextSize);
    }

    /**
     * Maps the level to an event. Any value outside the four constants falls back to SEEKBAR_MID;
     * for example, a progress between two constants posts MID.
     */
    private void postWordSizeEvent(int currentTextSize) {
        switch (currentTextSize) {
            case Global.SEEKBAR_MIN:
                RxBus.getDefault().post(new WordSizeEvent(Global.SEEKBAR_MIN));
                break;
            case Global.SEEKBAR_MID:
                RxBus.getDefault().post(new WordSizeEvent(Global.SEEKBAR_MID));
                break;
            case Global.SEEKBAR_MAX:
                RxBus.getDefault().post(new WordSizeEvent(Global.SEEKBAR_MAX));
                break;
            case Global.SEEKBAR_SUPER_MAX:
                RxBus.getDefault().post(new WordSizeEvent(Global.SEEKBAR_SUPER_MAX));
                break;
            default:
                RxBus.getDefault().post(new WordSizeEvent(Global.SEEKBAR_MID));
                break;
        }
    }

    /**
     * The title is always one dimen step larger than the body: x13/x12, x16/x15, x19/x18 or
     * x22/x21. Unknown levels use the MIN pair.
     */
    public void applyTextSize(int currentTextSize) {
        switch (currentTextSize) {
            case Global.SEEKBAR_MIN:
                // getDimension already returns pixels, so the unit is COMPLEX_UNIT_PX to avoid
                // scaling twice.
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x13));
                contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x12));
                break;
            case Global.SEEKBAR_MID:
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x16));
                contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x15));
                break;
            case Global.SEEKBAR_MAX:
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x19));
                contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x18));
                break;
            case Global.SEEKBAR_SUPER_MAX:
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x22));
                contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x21));
                break;
            default:
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x13));
                contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x12));
                break;
        }
        // This saves the field, not the parameter, so callers must set currentTextSize before
        // calling.
        SharedPreferencesTools.setTextSize(mContext, this.currentTextSize);
    }

    /**
     * No event is posted when the level ends where it started. For example, opening at MID,
     * picking MAX and then MID again posts nothing.
     */
    @Override
    public void finish() {
        super.finish();
        if (initialTextSize != currentTextSize) {
            postWordSizeEvent(currentTextSize);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.min_size) {
            currentTextSize = Global.SEEKBAR_MIN;
            applyTextSize(currentTextSize);
        } else if (v.getId() == R.id.normal_size) {
            currentTextSize = Global.SEEKBAR_MID;
            applyTextSize(currentTextSize);
        } else if (v.getId() == R.id.max_size) {
            currentTextSize = Global.SEEKBAR_MAX;
            applyTextSize(currentTextSize);
        } else if (v.getId() == R.id.supmax_size) {
            currentTextSize = Global.SEEKBAR_SUPER_MAX;
            applyTextSize(currentTextSize);
        }
        // Keeps the seek bar in step with a tapped level, and skips the update when it already
        // matches.
        if (currentTextSize != seekBar.getProgress()) {
            seekBar.setProgress(currentTextSize);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_font_size_activity);
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, false, findViewById(R.id.main_layout));
        // Must run before initViews, which reads both fields to set the seek bar and the first
        // preview.
        currentTextSize = SharedPreferencesTools.getTextSize(mContext);
        initialTextSize = currentTextSize;
        initViews();
    }

    public interface TextSizeListener {
        void onTextSizeChanged(int currentTextSize);
    }
}
