/*
 * Receives a push notification opened through the Umeng click activity. It pulls the payload's
 * "extra" string and an optional title out of the intent's "body" JSON and hands both to the
 * splash service. If the payload cannot be parsed, the splash is still shown, with null arguments.
 */
package cn.com.elrotor.mobile.wxhn.push;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.common.autoservice.splash.ISplashService;

import com.bosphere.filelogger.FL;
import com.umeng.message.UmengNotifyClickActivity;

import org.json.JSONObject;

public class MiPushActivity extends UmengNotifyClickActivity {
	private static final String TAG = "MiPushActivity";
	private ISplashService splashService;

	public MiPushActivity() {
		// The splash service is resolved once, when the activity is constructed, so it is ready
		// before onMessage runs.
		splashService = VocServiceLoader.load(ISplashService.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImmersedStatusbarUtils.initAfterSetContentView(this, true);
		FL.i(TAG, "onCreate");

	}

	@Override
	public void onMessage(Intent intent) {
		super.onMessage(intent);
		FL.i(TAG, "onMessage");
		try {
			String extra = intent.getStringExtra("body");
			FL.i(TAG, "body" + extra);
			final JSONObject jsonObject = new JSONObject(extra);
			// "extra" is required: if it is missing, getString throws and control goes to the
			// outer catch, which shows the splash with nulls.
			String json = jsonObject.getString("extra");
			FL.i(TAG, "json" + json);
			String title = "";
			try {

				// The title sits in a nested JSON string under "body". If that string or its
				// "title" key is missing, title stays "" and the extra is still forwarded.
				String body = jsonObject.getString("body");
				final JSONObject jsonBody = new JSONObject(body);
				title = jsonBody.getString("title");
			} catch (Exception ex) {
				Log.e("UMeng_OEM_push", "title is empty");
			}
			splashService.showSplash(json, title);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("UMeng_OEM_push", "error happened");
			FL.i(TAG, "UMeng_OEM_push" + e.getMessage() + e.getCause());
			splashService.showSplash(null, null);
		}
	}

	@Override
	protected void onStop() {

		super.onStop();
		// Finishing the activity as soon as it stops keeps it out of the back stack once it leaves
		// the screen.
		finish();
	}

}
