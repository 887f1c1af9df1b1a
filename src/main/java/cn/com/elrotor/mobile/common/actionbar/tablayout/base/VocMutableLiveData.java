/*
 * A MutableLiveData that stores defaultValue in place of null or "empty" input. It also hands the
 * current value to each new observer right after registering it.
 */
package cn.com.elrotor.mobile.common.actionbar.tablayout.base;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

public class VocMutableLiveData<T> extends MutableLiveData<T> {
    /**
     * Public and mutable. A change affects only later empty writes, and a null default stores
     * null.
     */
    public T defaultValue;
    public VocMutableLiveData(T defaultValue) {
        this.defaultValue = defaultValue;
    }
    @MainThread
    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        // Registers first, then calls onChanged directly when a value exists. Because LiveData
        // also delivers the latest value once the owner becomes active, an observer can receive
        // the same value twice.
        super.observe(owner, observer);
        if (getValue() != null) {
            observer.onChanged(getValue());
        }
    }

    @Override
    public void postValue(T value) {
        // Emptiness is tested on String.valueOf, so it covers the empty String and any object
        // whose toString is empty. For example, postValue("") posts defaultValue, while
        // postValue(" ") and postValue("0") post the value unchanged.
        if (value == null || "".equalsIgnoreCase(String.valueOf(value))) {
            super.postValue(defaultValue);
        } else {
            super.postValue(value);
        }
    }

    @Override
    public void setValue(T value) {
        if (value == null || "".equalsIgnoreCase(String.valueOf(value))) {
            super.setValue(defaultValue);
        } else {
            super.setValue(value);
        }
    }
}
