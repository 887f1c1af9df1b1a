/*
 * Shows the scanned text passed in the intent extra "result", under a common title bar whose back
 * action finishes the screen.
 */
package cn.com.elrotor.mobile.scanlibrary;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;

public class ScanResultActivity extends BaseSlideBackActivity implements View.OnClickListener {

	public String resultText;
	public TextView resultView;

	private void init() {
		initCommonTitleBar("扫描结果", new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				finish();
			}
		});
		resultView = (TextView) findViewById(R.id.tv_result);
		// An absent or empty extra leaves the TextView with its layout text.
		if (!TextUtils.isEmpty(resultText)) {
			resultView.setText(resultText);
		}
	}

	@Override
	public void onClick(View v) {
		if (v != null) {
			int id = v.getId();
			// Clicks on any view other than common_left do nothing here.
			if (id == R.id.common_left) {
				finish();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scan_result);
		// This call must follow setContentView, because ll_main has to be inflated before
		// findViewById can return it.
		ImmersedStatusbarUtils.initAfterSetContentViewForActivity(ScanResultActivity.this, true, false, findViewById(R.id.ll_main));
		if (getIntent().hasExtra("result"))
			resultText = getIntent().getStringExtra("result");
		// init runs after resultText is read so that the text can be shown.
		init();
	}
}
