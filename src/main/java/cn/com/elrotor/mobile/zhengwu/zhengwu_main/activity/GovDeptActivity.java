/*
 * Hosts one of two department fragments in content_view, chosen from the extras in onCreate. A
 * type id, or picking for a report, gets a single-category list under this activity's own title
 * bar. Otherwise the tabbed category fragment is shown and this activity's title bar views are
 * hidden.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.zhengwu.R;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.fragment.GovDeptFragment;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.fragment.MainGovDeptFragmentV2;

/**
 * 政务单位。extras:
 * "type_id"  单位分类 id：只列这个分类的单位（GovDeptFragment）；没有时显示全部分类的 tab 页（MainGovDeptFragmentV2）
 * "isBaoLiao" 报料时选择单位：点中的单位以 "dept"（DeptListPackage.DataListBean）RESULT_OK 返回
 * "title"    标题，默认"单位"
 */
public class GovDeptActivity extends BaseSlideBackActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_fragment_activity);
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, false, findViewById(R.id.main_layout));

        String typeId = getIntent().getStringExtra("type_id");
        String title = getIntent().getStringExtra("title");
        boolean isBaoLiao = getIntent().getBooleanExtra("isBaoLiao", false);
        // A missing or empty title falls back to the default string for both fragments.
        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.zhengwu_gov_dept);
        }

        Fragment fragment;
        Bundle bundle = new Bundle();
        // isBaoLiao forces the single list even without a type id, so picking always gets this
        // activity's title bar and back button.
        if (isBaoLiao || !TextUtils.isEmpty(typeId)) {
            // 单个分类的单位列表（或报料时选单位）：本页的标题栏
            findViewById(R.id.common_left).setOnClickListener(this);
            ((TextView) findViewById(R.id.common_center)).setText(title);
            fragment = new GovDeptFragment();
            // A picking request with no type id passes an empty type to the fragment, not null.
            bundle.putString("type", typeId == null ? "" : typeId);
            // The fragment reads these arguments by key, so titile must keep its spelling here.
            bundle.putString("titile", title);
            bundle.putString("level", "0");
            bundle.putBoolean("isBaoLiao", isBaoLiao);
        } else {
            // 分类 tab 页自带标题栏
            findViewById(R.id.common_center).setVisibility(View.GONE);
            findViewById(R.id.common_left).setVisibility(View.GONE);
            fragment = new MainGovDeptFragmentV2();
            bundle.putString("title", title);
        }
        fragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace rather than add leaves only this one fragment in content_view.
        transaction.replace(R.id.content_view, fragment);
        transaction.commit();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.common_left) {
            onBackPressed();
        }
    }
}
