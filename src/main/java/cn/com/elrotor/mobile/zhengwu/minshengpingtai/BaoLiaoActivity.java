/*
 * Lets the user file a report. The type and a preset department arrive as extras, the department
 * can be changed by picking one from a department list, and the form is posted on a background
 * thread. onCreate reads the extras and wires the views, and onClick routes back, department and
 * submit. onActivityResult writes the picked department into orgId, and submit checks the form,
 * builds the params and posts. The submitting flag is set before the thread starts and cleared on
 * the UI thread, so a second tap cannot send a duplicate while a request is pending.
 */
package cn.com.elrotor.mobile.zhengwu.minshengpingtai;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi;
import cn.com.elrotor.mobile.zhengwu.R;
import cn.com.elrotor.mobile.zhengwu.api.ZhengWuApi;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.activity.GovDeptActivity;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.activity.SelectGovDeptActivity;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.DeptListPackage;

import java.util.Map;

/**
 * 我要报料：填写标题、内容，选择反映的单位，提交到 wz/postnew。
 * extras: "type_id"、"type_ids"、"type_name"（问政类型），"org_id"、"org_name"（预选单位），"gov_ids"（可选的单位范围）
 */
public class BaoLiaoActivity extends BaseSlideBackActivity implements View.OnClickListener {
    /**
     * Request code shared by startActivityForResult in onClick and the check in onActivityResult;
     * both must use this value.
     */
    private static final int REQUEST_DEPT = 10100;

    private String typeId;
    /**
     * Starts from the org_id extra and is replaced by a picked department. submit refuses to post
     * while it is empty.
     */
    private String orgId;
    /**
     * When present, department picking is limited to this set through SelectGovDeptActivity.
     */
    private String govIds;
    private TextView deptView;
    private EditText titleEdit;
    private EditText contentEdit;
    /**
     * True only from starting a post until its result is handled on the UI thread.
     */
    private boolean submitting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bao_liao);
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, false, findViewById(R.id.main_layout));
        Intent intent = getIntent();
        typeId = intent.getStringExtra("type_id");
        orgId = intent.getStringExtra("org_id");
        govIds = intent.getStringExtra("gov_ids");
        String typeName = intent.getStringExtra("type_name");
        String orgName = intent.getStringExtra("org_name");

        ((TextView) findViewById(R.id.common_center)).setText(R.string.zhengwu_baoliao);
        findViewById(R.id.common_left).setOnClickListener(this);
        ((TextView) findViewById(R.id.baoliao_type)).setText(typeName);
        // The type row is hidden when no type name was passed.
        findViewById(R.id.baoliao_type_layout).setVisibility(TextUtils.isEmpty(typeName) ? View.GONE : View.VISIBLE);
        deptView = findViewById(R.id.baoliao_dept);
        // With no preset name, the department view keeps its layout text until a pick arrives.
        if (!TextUtils.isEmpty(orgName)) {
            deptView.setText(orgName);
        }
        deptView.setOnClickListener(this);
        titleEdit = findViewById(R.id.baoliao_title_et);
        contentEdit = findViewById(R.id.baoliao_content_et);
        findViewById(R.id.baoliao_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.common_left) {
            onBackPressed();
        } else if (id == R.id.baoliao_dept) {
            // 有单位范围时在范围内选，否则在全部单位里选
            Intent intent;
            if (!TextUtils.isEmpty(govIds)) {
                intent = new Intent(this, SelectGovDeptActivity.class).putExtra("gov_ids", govIds);
            } else {
                // isBaoLiao makes GovDeptActivity return the chosen department as the dept extra
                // with RESULT_OK.
                intent = new Intent(this, GovDeptActivity.class).putExtra("isBaoLiao", true);
            }
            startActivityForResult(intent, REQUEST_DEPT);
        } else if (id == R.id.baoliao_submit) {
            submit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without data, leaves the current department as it was.
        if (requestCode == REQUEST_DEPT && resultCode == RESULT_OK && data != null) {
            DeptListPackage.DataListBean dept = (DeptListPackage.DataListBean) data.getSerializableExtra("dept");
            if (dept != null) {
                orgId = dept.getGov_id();
                deptView.setText(dept.getGov_name());
            }
        }
    }

    private void submit() {
        if (submitting) {
            return;
        }
        // Input is trimmed before the checks, so a title of only spaces counts as empty and shows
        // the no-title toast.
        String title = titleEdit.getText().toString().trim();
        String content = contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            MyToast.show(this, getString(R.string.zhengwu_baoliao_no_title));
            return;
        }
        if (TextUtils.isEmpty(content)) {
            MyToast.show(this, getString(R.string.zhengwu_baoliao_no_content));
            return;
        }
        if (TextUtils.isEmpty(orgId)) {
            MyToast.show(this, getString(R.string.zhengwu_baoliao_no_dept));
            return;
        }
        // Starts from the common request params and adds the form fields; type_id is sent only
        // when one was passed in.
        final Map<String, String> params = ApixhncloudApi.getCommonParams();
        params.put("title", title);
        params.put("content", content);
        params.put("org_id", orgId);
        if (!TextUtils.isEmpty(typeId)) {
            params.put("type_id", typeId);
        }
        // uid is read from stored user info at the moment of submitting.
        params.put("uid", SharedPreferencesTools.getUserInfo("uid"));
        submitting = true;
        // postNewWz blocks, so it runs off the main thread
        new Thread(() -> {
            // Stays null if the call throws, and the UI branch below reports that as a failed
            // post.
            BaseBean result = null;
            try {
                result = ZhengWuApi.postNewWz(params);
            } catch (Exception e) {
                e.printStackTrace();
            }
            final BaseBean bean = result;
            runOnUiThread(() -> {
                // Cleared before any outcome is shown, so the user can tap submit again after a
                // failure.
                submitting = false;
                if (bean == null) {
                    MyToast.show(BaoLiaoActivity.this, getString(R.string.zhengwu_baoliao_failed));
                    return;
                }
                MyToast.show(BaoLiaoActivity.this, bean.message);
                // The server's message is always shown. Only statecode 1 closes the form, so any
                // other code leaves the input in place for correction.
                if (bean.statecode == 1) {
                    finish();
                }
            });
        }).start();
    }
}
