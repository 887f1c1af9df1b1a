package cn.com.elrotor.loginutil.activity.xhn;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.common.basicdata.message.UnReadNumInstance;
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointsinfo.PointsInfo;
import cn.com.elrotor.mobile.common.basicdata.usergrow.todaysign.TodaySign;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.umeng.socialize.UMShareAPI;

/**
 * Route path used by ARouter to open this screen, so it must match the path callers pass when
 * navigating here.
 */
@Route(path = "/user/activityxhn")
public class PersonalCenterActivity extends BaseSlideBackActivity {
    private UMShareAPI shareApi;
    private PersonalCenterFragment contentFragment;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the UMShareAPI instance so third-party login and share flows
        // can finish; shareApi is set in onCreate, so results arriving before that would fail.
        shareApi.onActivityResult(requestCode,resultCode,data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_activity);
        ImmersedStatusbarUtils.initAfterSetContentView(this,false);
        shareApi = UMShareAPI.get(this);
        // Hosts the personal center fragment in R.id.content_view and flags it with "isAct" so it
        // shows a working back button.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        contentFragment = new PersonalCenterFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isAct",true);
        contentFragment.setArguments(bundle);
        fragmentTransaction.add(R.id.content_view,contentFragment);
        fragmentTransaction.commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads sign, points and unread counts each time the screen returns to the front, so
        // values changed on other screens show up.
        TodaySign.getInstance().refresh();
        PointsInfo.getInstance().refresh();
        UnReadNumInstance.getInstance().load();
    }
}
