/*
 * Provides an action-bar button whose inner AR view shows or hides according to a global AR-scan
 * flag, and which opens an AR-scan scheme link when tapped. Every constructor runs initView, which
 * inflates the data-bound layout and ties the theme and flag observers to the hosting context's
 * lifecycle. It then applies the flag's current value at once.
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
import androidx.lifecycle.Observer;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.common.basicdata.theme.ThemeManager;
import cn.com.elrotor.mobile.common.basicdata.welcome.WelcomeInstance;
import cn.com.elrotor.mobile.common.databinding.ActionBarArBinding;
import cn.com.elrotor.mobile.common.x5webview.SchemeUtil;

public class ActionBarAr extends LinearLayout implements View.OnClickListener {
    public ActionBarAr(Context context) {
        super(context);
        initView();
    }

    /**
     * Assigned by initView in every constructor, so it is non-null once construction finishes.
     */
    ActionBarArBinding binding;

    public ActionBarAr(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ActionBarAr(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without attaching so that the root can be added explicitly below. The context
        // must be a LifecycleOwner, or the casts that follow throw ClassCastException.
        binding = DataBindingUtil.inflate(inflater, R.layout.action_bar_ar, this, false);
        ThemeManager.getInstance().observeTheme((LifecycleOwner) getContext(), binding.arView);
        // The listener is on this whole layout, so a tap anywhere in it reaches onClick.
        setOnClickListener(this);
        addView(binding.getRoot());

        // 配置开启：ar扫描
        WelcomeInstance.getInstance();
        WelcomeInstance.arScanFlag.observe((LifecycleOwner) getContext(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // A flag of 0 hides the AR view; any other value, such as 1, shows it.
                if (integer == 0) {
                    binding.arView.setVisibility(View.GONE);
                } else {
                    binding.arView.setVisibility(View.VISIBLE);
                }
            }
        });

        // Applies the flag's current value immediately rather than relying only on the observer
        // callback.
        if (WelcomeInstance.getInstance().getArScanFlag() == 0) {
            binding.arView.setVisibility(View.GONE);
        } else {
            binding.arView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onClick(View v) {
        // When sIsXinhunan is false, a tap does nothing.
        if (BaseApplication.sIsXinhunan) {
            SchemeUtil.openScheme("xhnscheme://openArScan");
        }
    }
}
