/*
 * Creates the detail fragment inside the shared single-container layout and hands it the launching
 * Intent's extras.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.detail;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.xhnmedia.R;

/**
 * 目击者视频详情页：承载 WitnessDetailFragment，启动 Intent 的 extras（witnessId、index、classId、order、
 * page、rTime、videoList、isFromNewsList、isFromSearch/keyword、isFromPersonal/uId、isFromManage/status）
 * 原样作为它的 arguments。
 */
public class WitnessDetailActivity extends BaseSlideBackActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_fragment_activity);
        // Only on first creation: after a recreate the fragment manager restores the fragment.
        if (savedInstanceState == null) {
            WitnessDetailFragment fragment = new WitnessDetailFragment();
            // Null extras become an empty Bundle, so the fragment always gets non-null arguments;
            // otherwise the Intent's extras Bundle is passed on as is.
            Bundle arguments = getIntent().getExtras();
            fragment.setArguments(arguments != null ? arguments : new Bundle());
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // replace puts the fragment into content_view of common_fragment_activity, removing
            // whatever was there.
            transaction.replace(R.id.content_view, fragment);
            transaction.commit();
        }
    }
}
