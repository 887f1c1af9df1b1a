/*
 * Hosts XinHuNanHaoPersonalFragment in a slide-back activity, passing the account id, name and
 * avatar from the launching intent as fragment arguments. onCreate sets up the status bar and
 * layout, registers for RxBus events, then builds the fragment; onDestroy unregisters. A BackEvent
 * on the bus closes the screen as if Back were pressed.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.com.elrotor.composebase.rxbus.Subscribe;
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.common.services.loginutil.BackEvent;
import cn.com.elrotor.mobile.xhnnews.R;

@SuppressLint("HandlerLeak")
public class XinHuNanHaoPersonalActivity extends BaseSlideBackActivity {

    @Subscribe
    public void onBackEvent(BackEvent backEvent){
        onBackPressed();
    }
    /***
     * 进行init等下一些数据操作，用于继承
     */
	public void init() {
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		Fragment xinHuNanHaoPersonalFragment = new XinHuNanHaoPersonalFragment();
		Bundle bundle = new Bundle();
		// An extra that is absent from the intent puts null under its key.
		bundle.putSerializable("accountId", getIntent().getStringExtra("accountId"));
		bundle.putSerializable("accountName", getIntent().getStringExtra("accountName"));
		bundle.putSerializable("avatar", getIntent().getStringExtra("avatar"));
		xinHuNanHaoPersonalFragment.setArguments(bundle);
		transaction.replace(R.id.content_view,
				xinHuNanHaoPersonalFragment);
		transaction.commit();
	}

	@Override
    public void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		ImmersedStatusbarUtils.initAfterSetContentView(this, true);
		setContentView(R.layout.fragment_activity);
		bindRxBus();
		// init must follow setContentView, because the fragment is placed into content_view from
		// that layout.
		init();
	}
	
	@Override
    public void onDestroy() {
		super.onDestroy();
        unBindRxBus();
	}
}
