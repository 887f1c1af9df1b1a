/*
 * Replaces a null value, or one whose string form is empty, with the default given at
 * construction, and calls each new observer once immediately with the current value.
 */
package cn.com.elrotor.mobile.common.basicdata.theme.base;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

public class VocMutableLiveData<T> extends MutableLiveData<T> {

    private T defaultValue;

    public VocMutableLiveData(T defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public void setValue(T value) {
        // The null check must come first because String.valueOf(null) gives "null". An empty
        // String, or any object whose toString is empty, stores defaultValue instead.
        if (value == null || "".equalsIgnoreCase(String.valueOf(value))) {
            super.setValue(defaultValue);
        } else {
            super.setValue(value);
        }
    }


    @Override
    public void postValue(T value) {
        if (value == null || "".equalsIgnoreCase(String.valueOf(value))) {
            super.postValue(defaultValue);
        } else {
            super.postValue(value);
        }
    }

    @MainThread
    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        super.observe(owner, observer);
        if (getValue() != null) {
            observer.onChanged(getValue());
        }
    }
}
