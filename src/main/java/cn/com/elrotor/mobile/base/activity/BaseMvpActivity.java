/*
 * Activity base that makes a presenter in onCreate, registers it as a lifecycle observer and
 * attaches this view to it, then detaches it in onDestroy.
 */
package cn.com.elrotor.mobile.base.activity;

import android.os.Bundle;

import androidx.annotation.LayoutRes;

import cn.com.elrotor.mobile.base.presenter.BasePresenterInterface;
import cn.com.elrotor.mobile.base.presenter.BaseViewInterface;

public class BaseMvpActivity<T extends BasePresenterInterface> extends BaseSlideBackActivity implements
		BaseViewInterface {
	public T presenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		presenter = createPresenter();
		if (presenter != null){
			getLifecycle().addObserver(presenter);
			presenter.attachView(this);
		}
	}

	/**
	 * Subclasses override this to supply a presenter; the default null skips all presenter wiring.
	 */
	protected T createPresenter() {
		return null;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (presenter != null) {
			presenter.detachView();
		}
	}

	@Override
	public void setContentView(@LayoutRes int layoutResID) {
		super.setContentView(layoutResID);
	}
}
