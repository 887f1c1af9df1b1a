/*
 * Presenter base that keeps a reference to its view between attachView and detachView, and can
 * subscribe itself to the default RxBus. detachView both clears the view and unregisters from the
 * bus. The initRxBus flag lets unregistering happen only after bindRxBus, and at most once per
 * binding.
 */
package cn.com.elrotor.mobile.base.presenter;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import cn.com.elrotor.composebase.rxbus.RxBus;

public class BasePresenter<T extends BaseViewInterface>
        extends ViewModel implements BasePresenterInterface<T>, LifecycleObserver {

    public T view = null;
    protected boolean isUseCacheData = true;
    private boolean initRxBus;

    @Override
    public void onCreate(LifecycleOwner owner) {

    }


    @Override
    public void onDestroy(LifecycleOwner owner) {

    }

    /**
     * View Inject
     */
    @Override
    public void attachView(T view) {
        this.view = view;
    }

    /**
     * 注册RxBus
     */
    public void bindRxBus(){
        initRxBus = true;
        RxBus.getDefault().register(this);
    }

    /**
     * View UnInject
     */
    @Override
    public void detachView() {
        view = null;
        unBindRxBus();
    }

    /**
     * 注销RxBus
     */
    public void unBindRxBus() {
        // Guards against unregistering an object that was never registered.
        if(initRxBus){
            initRxBus = false;
            RxBus.getDefault().unregister(this);
        }
    }

}
