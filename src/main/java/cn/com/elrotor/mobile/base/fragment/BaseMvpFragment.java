/*
 * MVP base fragment that builds or reuses the content view, wires up a presenter and then calls
 * the subclass's init. onCreateView inflates setContentView's layout only once, or takes a
 * data-binding view. It creates the presenter through createPresenter the first time, registers it
 * as a lifecycle observer and attaches this view. It then returns contentView through
 * BaseFragment. init runs in onViewCreated, and the presenter is detached in onDestroyView.
 */
package cn.com.elrotor.mobile.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import cn.com.elrotor.mobile.base.presenter.BasePresenterInterface;
import cn.com.elrotor.mobile.base.presenter.BaseViewInterface;

/**
 * Mvp Fragment基类
 *
 * @param <T>
 */
public abstract class BaseMvpFragment<T extends BasePresenterInterface> extends BaseFragment implements BaseViewInterface {

    public T presenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // setContentView(): returns the layout resource id
        // contentView: store the view of the layout
        if (!isUserDataBinding()) {
            // contentView survives view destruction, so inflation happens only the first time and
            // only while attached to an activity.
            if (contentView == null && getActivity() != null) {
                contentView = inflater.inflate(setContentView(), container, false);
            }
            // 复用的contentView需先从旧的父布局中移除
            ViewGroup parent = (ViewGroup) contentView.getParent();
            if (parent != null) {
                parent.removeView(contentView);
            }
        } else {
            contentView = getDataBindingView(container);
        }

        // The presenter outlives view recreation and is created once. It stays null if the
        // subclass does not override createPresenter.
        if (presenter == null) {
            // 父类 BaseFragment 不会实例化 Presenter，子类需要实例化
            presenter = createPresenter();
        }
        if (presenter != null) {
            // lifecycle.addObserver(presenter): 让 presenter 可以监听 Fragment 的 LifeCycle 事件
            getLifecycle().addObserver(presenter);
            // 给 presenter 绑定 View
            presenter.attachView(this);
        }

        // BaseFragment returns contentView, which was set just above.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            // The presenter is detached after BaseFragment's teardown, including RxBus
            // unregistering, and is re-attached on the next onCreateView.
            presenter.detachView();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init runs only while the fragment is added to an activity.
        if (isAdded()) {
            init();
        }
    }

    protected abstract int setContentView();

    /**
     * Subclasses returning true must also override getDataBindingView; otherwise contentView
     * becomes null.
     */
    public boolean isUserDataBinding() {
        return false;
    }

    public View getDataBindingView(ViewGroup container) {
        return null;
    }

    public abstract void init();

    protected T createPresenter() {
        return null;
    }

}
