package cn.com.elrotor.loginutil.activity.xhncloud;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.config.Global;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.common.basicdata.message.UnReadNumInstance;
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointsinfo.PointsInfo;
import cn.com.elrotor.mobile.common.basicdata.usergrow.todaysign.TodaySign;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.umeng.socialize.UMShareAPI;

/**
 * Route path used by ARouter for this variant; callers must use this exact string.
 */
@Route(path = "/user/activityxhncloud")
public class PersonalCenterActivity extends BaseSlideBackActivity {
    private XhnCloudPersonalCenterFragment contentFragment;
    private UMShareAPI shareApi;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code LOGIN_TO_BANDLE, any result other than RESULT_OK commits the "USERINFO"
        // preferences with no pending edits before the result is passed on to the share API.
        if (requestCode == Global.LOGIN_TO_BANDLE && resultCode != RESULT_OK) {
            SharedPreferences mSharedPreferences
                    = getSharedPreferences("USERINFO"
                    , Activity.MODE_PRIVATE);
            mSharedPreferences.edit().commit();
        }
        // Runs after the LOGIN_TO_BANDLE check so UMShareAPI sees every result, including the ones handled
        // above.
        shareApi.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_activity);
        // Passes true here, unlike the other personal center activity, which passes false for the
        // same call.
        ImmersedStatusbarUtils.initAfterSetContentView(this, true);
        shareApi = UMShareAPI.get(this);
        // The fragment reads "isAct" in onCreateView; without it the back button is hidden and
        // nothing can close the screen from the top bar.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        contentFragment = new XhnCloudPersonalCenterFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isAct", true);
        contentFragment.setArguments(bundle);
        fragmentTransaction.add(R.id.content_view, contentFragment);
        fragmentTransaction.commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on every resume; the fragment redraws when the matching update events arrive
        // on RxBus.
        TodaySign.getInstance().refresh();
        PointsInfo.getInstance().refresh();
        UnReadNumInstance.getInstance().load();
    }
}
