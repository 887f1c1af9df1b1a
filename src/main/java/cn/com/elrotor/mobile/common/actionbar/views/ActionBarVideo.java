/*
 * An action-bar item that inflates the video layout inside itself and registers itself as its own
 * click listener. It also looks up a LoginService through RouteServiceManager when each instance
 * is created.
 */
package cn.com.elrotor.mobile.common.actionbar.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.common.databinding.ActionBarVideoBinding;
import cn.com.elrotor.mobile.common.router.RouteServiceManager;
import cn.com.elrotor.mobile.common.router.loginutil.LoginService;

public class ActionBarVideo extends LinearLayout implements View.OnClickListener {
    ActionBarVideoBinding binding;
    /**
     * Field initializers run after super() and before initView(), so this lookup is already done
     * when the layout is inflated.
     */
    protected LoginService loginService = RouteServiceManager.getProvider(LoginService.class, "/user_service/login_util");
    public ActionBarVideo(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public ActionBarVideo(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ActionBarVideo(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with attachToRoot false, and the root is added once by addView. This makes the
        // LinearLayout a wrapper around the layout's own root view.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.action_bar_video, this, false);
        setOnClickListener(this);
        addView(binding.getRoot());
    }

    @Override
    public void onClick(View view) {

    }

}
