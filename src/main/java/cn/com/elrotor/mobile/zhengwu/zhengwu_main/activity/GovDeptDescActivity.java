/*
 * Shows one department's details from three string extras. The name fills both the title bar and
 * the name field, the intro fills its text view, and gov_pic is loaded into the image view without
 * center cropping.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.util.CommonTools;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.zhengwu.R;

/**
 * 单位简介：名称、图片、介绍（extras "gov_name"、"gov_pic"、"gov_intro"）
 */
public class GovDeptDescActivity extends BaseSlideBackActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gov_dept_desc);
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, false, findViewById(R.id.main_layout));
        String name = getIntent().getStringExtra("gov_name");
        ((TextView) findViewById(R.id.common_center)).setText(name);
        findViewById(R.id.common_left).setOnClickListener(this);
        ((TextView) findViewById(R.id.gov_dept_name)).setText(name);
        ((TextView) findViewById(R.id.gov_dept_intro)).setText(getIntent().getStringExtra("gov_intro"));
        // The same default_pic drawable is passed in both fallback slots. A missing name or intro
        // just leaves that text view empty.
        CommonTools.loadImageWithoutCenterCrop(this, getIntent().getStringExtra("gov_pic"),
                (ImageView) findViewById(R.id.gov_dept_pic), R.drawable.default_pic, R.drawable.default_pic);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.common_left) {
            onBackPressed();
        }
    }
}
