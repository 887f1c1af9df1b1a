/*
 * Holds the disposables of a model's requests in one CompositeDisposable so they can be cancelled
 * together.
 */
package cn.com.elrotor.mobile.base.model;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the callback-style data models: keeps the subscriptions of its requests so they can be cleared.
 */
public class BaseModel {
    /**
     * CompositeDisposable.clear disposes the held subscriptions but keeps the container usable, so
     * requests can still be added after either clear or destroy.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /** The screen that started the request (set by the subclasses). */
    protected Context context;

    public void addDisposable(Disposable disposable) {
        if (disposable != null) {
            compositeDisposable.add(disposable);
        }
    }

    public void clear() {
        compositeDisposable.clear();
    }

    /** Cancels the requests still running and lets go of the context. */
    public void destroy() {
        compositeDisposable.clear();
        context = null;
    }
}
