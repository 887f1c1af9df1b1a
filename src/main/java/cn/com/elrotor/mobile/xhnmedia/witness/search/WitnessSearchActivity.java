/*
 * Search screen with an input view on top and a two-tab pager of result fragments below. It acts
 * as the search view's callback: back closes the screen, the searching state toggles the result
 * area and hides the keyboard once typing stops, and a submitted keyword is posted on RxBus as a
 * WitnessSearchEvent for any subscriber. onCreate wires the layout, tabs and pager, then focuses
 * the input and asks for the keyboard.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.search;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.xhnmedia.R;
import cn.com.elrotor.mobile.xhnmedia.databinding.ActivityWitnessSearchBinding;
import cn.com.elrotor.mobile.xhnmedia.witness.search.searchview.ISearchViewCallBack;

import com.alibaba.android.arouter.launcher.ARouter;

public class WitnessSearchActivity extends BaseSlideBackActivity implements ISearchViewCallBack {

    ActivityWitnessSearchBinding binding;

    /**
     * Forces focus onto the field and sets the window's soft input to always visible, so the
     * keyboard opens with the screen.
     */
    public static void focusAndShowKeyboard(Activity activity, final EditText v) {
        v.setFocusable(true);
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public void onBack() {
        this.finish();
    }

    @Override
    public void setSearching(boolean searching) {
        // Results are hidden while the user types and shown again when typing stops.
        binding.resultLayout.setVisibility(searching ? View.GONE : View.VISIBLE);
        //如果没有正在输入，收起键盘
        if (!searching && this.getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public void onSearch(String keyword) {
        // The keyword is broadcast instead of handed to a fragment, so both tabs can receive it.
        RxBus.getDefault().post(new WitnessSearchEvent(keyword));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_witness_search);
        binding.tabLayout.setCustomTabView(R.layout.custom_tab_layout, R.id.custom_tab_title);
        binding.tabLayout.setChangeTitleStyleEnable(true);

        //设置View和StatusBar间距
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, false, findViewById(R.id.search_main_layout));
        ARouter.getInstance().inject(this);

        // The text field is looked up by id et_search inside the search view.
        focusAndShowKeyboard(this, binding.searchView.findViewById(R.id.et_search));
        binding.searchView.setOnClickBack(this);
        binding.viewPager.setAdapter(new WitnessSearchTabLayoutAdapter(getSupportFragmentManager()));
        binding.tabLayout.setViewPager(binding.viewPager);
        // Hides the result area 100 ms after creation, so the screen opens in its typing state;
        // setSearching(false) shows it again.
        binding.getRoot().postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.resultLayout.setVisibility(View.GONE);
            }
        }, 100);
    }
}
