/*
 * Presenter contract: once added as an observer of a Lifecycle, onCreate and onDestroy run on the
 * owner's ON_CREATE and ON_DESTROY events, while attachView and detachView bind and release the
 * view.
 */
package cn.com.elrotor.mobile.base.presenter;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

public interface BasePresenterInterface<T extends BaseViewInterface>
                extends LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate(LifecycleOwner owner);

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy(LifecycleOwner owner);

    void attachView(T view);

    void detachView();

}
