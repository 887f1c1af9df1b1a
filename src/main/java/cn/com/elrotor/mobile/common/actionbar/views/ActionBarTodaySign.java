/*
 * A clickable action-bar item that inflates the today-sign layout and lets ThemeManager bind its
 * icon, with the host context as lifecycle owner. On tap it opens a web route through ARouter with
 * the URL taken from TodaySign.
 */
package cn.com.elrotor.mobile.common.actionbar.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;

import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.common.basicdata.theme.ThemeManager;
import cn.com.elrotor.mobile.common.basicdata.usergrow.todaysign.TodaySign;
import cn.com.elrotor.mobile.common.databinding.ActionBarTodaySignBinding;

import com.alibaba.android.arouter.launcher.ARouter;

public class ActionBarTodaySign extends LinearLayout implements View.OnClickListener {
    ActionBarTodaySignBinding binding;


    public ActionBarTodaySign(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public ActionBarTodaySign(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ActionBarTodaySign(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false, so the layout root is added exactly once, by addView below.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.action_bar_today_sign, this, false);
        // The context must implement LifecycleOwner, such as an AndroidX activity; any other
        // context makes this cast throw ClassCastException.
        ThemeManager.getInstance().bindTodaySign((LifecycleOwner) getContext(),binding.todaySignIcon);
        setOnClickListener(this);
        addView(binding.getRoot());
    }

    @Override
    public void onClick(View view) {
        // The URL is read on each click, so a value that TodaySign changes after construction is
        // still used.
        ARouter.getInstance()
                    .build("/social_sdk_library/web")
                    .withString("url", TodaySign.getInstance().getPointsWebUrl())
                    .navigation();
    }

}
