/*
 * Complaint submission screen that shows a type chooser unless the open_ts extra already names a
 * type, then swaps in the form layout for the chosen channel. The pickers in the form store
 * realmId and areaId as the user selects them. submit reads and validates the text fields in a
 * fixed order, then posts everything with the stored oauth token. The button stays disabled while
 * the request runs.
 */
package cn.com.elrotor.mobile.xiangwen.complaint;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;

import cn.com.elrotor.mobile.common.router.xhnnews.NewsRouter;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.xhn.TsApi;
import cn.com.elrotor.mobile.xiangwen.R;
import cn.com.elrotor.mobile.xiangwen.api.XiangWenApiInterface;
import cn.com.elrotor.mobile.xiangwen.common.selectview.city.CityPickerDialogFragment;
import cn.com.elrotor.mobile.xiangwen.common.selectview.realm.RealmPickerDialogFragment;
import cn.com.elrotor.mobile.xiangwen.databinding.ActivityXiangWenComplaintBinding;
import cn.com.elrotor.mobile.xiangwen.databinding.ActivityXwComplaintTypeBinding;


/**
 * 我要投诉：先选类型（建言、举报、维权、咨询），再填写投诉（标题、内容、领域、市州、单位、姓名、电话、
 * 是否公开联系方式）并提交到 xw/question/addPost.html。extra "open_ts" 给出类型（栏目 id）时直接填写。
 * 路由 /xiangwen/typeSelect（旧版个人中心的“爆料”）。
 */
@Route(path = NewsRouter.XIANGWEN_TYPE_SELECT_PATH)
public class XiangWenComplaintTypeActivity extends AppCompatActivity {
    /** 类型按钮对应的栏目 id（cid）：建言、举报、维权、咨询 */
    public static final String TYPE_JIANYAN = "1";
    public static final String TYPE_JUBAO = "2";
    public static final String TYPE_WEIQUAN = "3";
    public static final String TYPE_ZIXUN = "4";

    /**
     * Null until showComplaintForm runs; submit and the picker callbacks are wired up only there,
     * so they always see it set.
     */
    private ActivityXiangWenComplaintBinding complaintBinding;
    /**
     * The chosen type id, set in showComplaintForm and sent as the first submit argument.
     */
    private String channelId;
    /**
     * Both start empty. The realm is optional and is sent as empty if never picked, while an empty
     * areaId blocks submission.
     */
    private String realmId = "";
    private String areaId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String openTs = getIntent().getStringExtra("open_ts");
        // "xhn" (the splash's 投诉 shortcut, the 湘问 list card's logo) names no type: the type choice shows
        if (java.util.Arrays.asList(TYPE_JIANYAN, TYPE_JUBAO, TYPE_WEIQUAN, TYPE_ZIXUN).contains(openTs)) {
            // A null or unknown extra fails the contains check, so only the four type ids skip the
            // chooser.
            showComplaintForm(openTs);
            return;
        }
        // This layout holds only the four type buttons; each button calls showComplaintForm, which
        // replaces the whole content view.
        ActivityXwComplaintTypeBinding typeBinding = DataBindingUtil.setContentView(this, R.layout.activity_xw_complaint_type);
        typeBinding.btnJianYan.setOnClickListener(v -> showComplaintForm(TYPE_JIANYAN));
        typeBinding.btnJuBao.setOnClickListener(v -> showComplaintForm(TYPE_JUBAO));
        typeBinding.btnWeiQuan.setOnClickListener(v -> showComplaintForm(TYPE_WEIQUAN));
        typeBinding.btnZiXun.setOnClickListener(v -> showComplaintForm(TYPE_ZIXUN));
    }

    private void showComplaintForm(String channelId) {
        this.channelId = channelId;
        complaintBinding = DataBindingUtil.setContentView(this, R.layout.activity_xiang_wen_complaint);
        // The realm picker is given the chosen channel id, and a picked realm with a null id is
        // stored as empty.
        complaintBinding.btnSelectRealm.setOnClickListener(v ->
                RealmPickerDialogFragment.newInstance(channelId).setSelectedListener((realmPos, realm, opt2Pos, opt2, opt3Pos, opt3) -> {
                    if (realm != null) {
                        realmId = realm.getId() == null ? "" : realm.getId();
                        complaintBinding.tvRealm.setText(realm.getName());
                    }
                }).show(getSupportFragmentManager(), "realm"));
        // The city pick stores the area id that submit requires and shows the city's wheel text.
        complaintBinding.btnSelectLocation.setOnClickListener(v ->
                CityPickerDialogFragment.newInstance().setSelectedListener((cityPos, city, opt2Pos, opt2, opt3Pos, opt3) -> {
                    if (city != null) {
                        areaId = city.getArea_id();
                        complaintBinding.tvLocation.setText(city.getWheelText());
                    }
                }).show(getSupportFragmentManager(), "city"));
        complaintBinding.btnSubmit.setOnClickListener(v -> submit());
    }

    private static String text(android.widget.TextView textView) {
        // Null text becomes empty and the rest is trimmed, so input made only of whitespace fails
        // the empty checks below.
        return textView.getText() == null ? "" : textView.getText().toString().trim();
    }

    @SuppressLint("CheckResult")
    private void submit() {
        String title = text(complaintBinding.tvTitle);
        String content = text(complaintBinding.tvContent);
        String name = text(complaintBinding.tvName);
        String mobile = text(complaintBinding.tvPhoneNumber);
        // The checks run in the order title, content, city, agreement, login. The first failure
        // shows its toast and stops, so a user missing both title and city is told only about the
        // title.
        if (TextUtils.isEmpty(title)) {
            MyToast.show(this, "请输入标题");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            MyToast.show(this, "请输入投诉内容");
            return;
        }
        if (TextUtils.isEmpty(areaId)) {
            MyToast.show(this, "请选择所在市州");
            return;
        }
        if (!complaintBinding.cbAgreement.isChecked()) {
            MyToast.show(this, "请阅读并同意用户协议");
            return;
        }
        String token = SharedPreferencesTools.getUserInfo("oauth_token");
        if (TextUtils.isEmpty(token)) {
            MyToast.show(this, "您还未登录,请先登录");
            return;
        }
        // Disabled to block repeat taps during the request; both callbacks below enable it again.
        complaintBinding.btnSubmit.setEnabled(false);
        // The contact switch is sent as "1" when checked and "0" otherwise, and name, mobile and
        // unit are sent as typed, even when empty.
        TsApi.createService(XiangWenApiInterface.class)
                .submitQuestion(channelId, title, content, name, mobile, realmId, areaId,
                        complaintBinding.sbContact.isChecked() ? "1" : "0", text(complaintBinding.tvUnit), "", "", token)
                .subscribe(bean -> {
                    complaintBinding.btnSubmit.setEnabled(true);
                    if (isSuccess(bean)) {
                        MyToast.show(this, "提交成功，请等待审核");
                        finish();
                    } else {
                        // A failed response without a message falls back to a generic toast.
                        MyToast.show(this, bean.message == null ? "提交失败" : bean.message);
                    }
                }, error -> {
                    complaintBinding.btnSubmit.setEnabled(true);
                    MyToast.show(this, "提交失败");
                });
    }

    private static boolean isSuccess(BaseBean bean) {
        // Success means a non-null response whose statecode is exactly 1; any other code goes to
        // the message branch.
        return bean != null && bean.statecode == 1;
    }
}
