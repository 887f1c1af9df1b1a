/*
 * Hosts one of three fragments chosen by the "title" intent extra: "政务" gets XZZWZFragment, "服务"
 * gets ServiceFragment, and any other title, or none, gets TouSuFragment fed with the launch
 * extras. onCreate must set the content view before initTopBar, because the top bar views are
 * looked up in that layout. initTopBar must run before the title checks, because it replaces a
 * missing title with "我的报料". Activity results are forwarded to the share API, and each creation
 * logs the personal_my_complaints event.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.umeng.Monitor;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.widget.FontTextView;
import cn.com.elrotor.mobile.zhengwu.R;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.fragment.ServiceFragment;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.fragment.TouSuFragment;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.fragment.XZZWZFragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.umeng.socialize.UMShareAPI;

@Route(path = "/zhengwu/mycomplaint")
public class CommonFragmetActivity extends BaseSlideBackActivity implements View.OnClickListener {

    private TouSuFragment touSuFragment;
    private XZZWZFragment xzzwzFragment;
    private ServiceFragment serviceFragment;

    private String title;


    private UMShareAPI shareApi;

    //初始化控件
    public TextView titleView;
    public ImageButton rightButton;
    public ImageView backView;

    //初始化标题栏
    private void initTopBar() {
        readTitle();
        // Both title branches bind the given title; only a null or empty title falls back to the
        // default, which keeps title non-null for onCreate's equals calls.
        if (title != null && !TextUtils.isEmpty(title)) {
            if (title.equals("政务")) {
                bindTopBarViews(title);
            } else {
                bindTopBarViews(title);
            }
        } else {
            title = "我的报料";
            bindTopBarViews(title);
        }
        // Set after bindTopBarViews, since backView is only assigned there.
        backView.setOnClickListener(this);
    }

    //绑定控件集合
    public void bindTopBarViews(String title) {
        // These views come from the layout set in onCreate; called before setContentView they
        // would be null, and setText would throw.
        backView = (ImageView) findViewById(R.id.common_left);
        rightButton = (ImageButton) findViewById(R.id.common_right);
        titleView = (TextView) findViewById(R.id.common_center);
        titleView.setText(title);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs after onCreate, so shareApi is already set.
        shareApi.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_fragment_activity);
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, false, findViewById(R.id.main_layout));
        initTopBar();

        shareApi = UMShareAPI.get(CommonFragmetActivity.this);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (title.equals("政务")) {
            xzzwzFragment = new XZZWZFragment();
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putBoolean("isShowTopBar", false);
            xzzwzFragment.setArguments(bundle);
            // replace swaps out whatever fragment content_view already holds, including one
            // restored after recreation.
            transaction.replace(R.id.content_view, xzzwzFragment);
        } else if (title.equals("服务")) {
            serviceFragment = new ServiceFragment();
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putBoolean("isShowTopBar", false);
            serviceFragment.setArguments(bundle);
            transaction.replace(R.id.content_view, serviceFragment);
        } else {
            touSuFragment = new TouSuFragment();
            // isNeedUid defaults to false when the intent lacks it; the four string extras are
            // copied only when non-empty, so the fragment sees absent keys rather than empty
            // strings.
            boolean is_need_uid = getIntent().getBooleanExtra("isNeedUid", false);
            String org_id = getIntent().getStringExtra("org_id");
            String org_ids = getIntent().getStringExtra("org_ids");
            String type_ids = getIntent().getStringExtra("type_ids");
            String classids = getIntent().getStringExtra("classids");
            Bundle arguments = new Bundle();
            arguments.putBoolean("isNeedUid", is_need_uid);
            if (!TextUtils.isEmpty(org_id)) {
                arguments.putString("org_id", org_id);
            }
            if (!TextUtils.isEmpty(org_ids)) {
                arguments.putString("org_ids", org_ids);
            }
            if (!TextUtils.isEmpty(type_ids)) {
                arguments.putString("type_ids", type_ids);
            }
            if (!TextUtils.isEmpty(classids)) {
                arguments.putString("classids", classids);
            }
            touSuFragment.setArguments(arguments);
            transaction.replace(R.id.content_view, touSuFragment);
        }
        // commit schedules the transaction, so the fragment attaches only after onCreate returns.
        transaction.commit();
        Monitor.instance().onEvent("personal_my_complaints");
    }

    private void readTitle() {
        title = this.getIntent().getStringExtra("title");
    }

    @Override
    public void onClick(View v) {
        // Only the back view is given this listener, so no other view reaches this handler.
        if (v.getId() == R.id.common_left) {
            onBackPressed();
        }
    }
}
