package cn.com.elrotor.mobile.base.model;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the callback-style data models: keeps the subscriptions of its requests so they can be cleared.
 */
public class BaseModel {
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public void addDisposable(Disposable disposable) {
        if (disposable != null) {
            compositeDisposable.add(disposable);
        }
    }

    public void clear() {
        compositeDisposable.clear();
    }
}
