/*
 * Shows GovDeptFragment under a fixed "选择部门" title bar. onCreate reads the launch extras first,
 * then binds the top bar, then adds the fragment with isBaoLiao true, level "0" and the gov_ids
 * extra passed through. The back view finishes the activity directly, and activity results are
 * forwarded to the share API.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.widget.FontTextView;
import cn.com.elrotor.mobile.zhengwu.R;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.fragment.GovDeptFragment;

import com.umeng.socialize.UMShareAPI;

public class SelectGovDeptActivity extends BaseSlideBackActivity {

    private GovDeptFragment govDeptFragment;

    private String title;
    private String govIds="";
    private String level="";


    private UMShareAPI shareApi;


    //初始化控件
    public TextView titleView;
    public ImageButton rightButton;
    public ImageView backView;

    //从Bundle里读数据
    private void readArguments(){
        // The intent must carry extras, because getExtras returns null otherwise and the getString
        // calls throw. Missing keys fall back to level "0" and an empty gov_ids.
        Bundle bundle = this.getIntent().getExtras();
        level = bundle.getString("level", "0");
        govIds  = bundle.getString("gov_ids", "");
    }

    //绑定控件集合
    public void bindTopBarViews(String title){
        backView = (ImageView) findViewById(R.id.common_left);
        rightButton = (ImageButton) findViewById(R.id.common_right);
        titleView = (TextView) findViewById(R.id.common_center);
        titleView.setText(title);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish closes this screen directly instead of going through onBackPressed.
                SelectGovDeptActivity.this.finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        shareApi.onActivityResult(requestCode,resultCode,data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bindTopBarViews looks its views up in this layout, so it must come after setContentView.
        setContentView(R.layout.common_fragment_activity);
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, false, findViewById(R.id.main_layout));

        readArguments();
        bindTopBarViews("选择部门");


        shareApi = UMShareAPI.get(SelectGovDeptActivity.this);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        govDeptFragment = new GovDeptFragment();
        Bundle bundle=new Bundle();
        bundle.putBoolean("isBaoLiao",true);
        // The fragment receives the literal "0", not the level read from the extras.
        bundle.putString("level","0");
        // govIds is already filled here because readArguments ran earlier in onCreate.
        bundle.putString("gov_ids",govIds);
        govDeptFragment.setArguments(bundle);
        transaction.replace(R.id.content_view, govDeptFragment);
        transaction.commit();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
