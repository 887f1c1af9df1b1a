/*
 * Base for data models that load pages of data and pass each result to weakly held listeners. A
 * subclass implements load() and reports through notifyResultToListeners or loadFail. refresh and
 * loadNextPage set isLoading first, so further requests are ignored until one of those two clears
 * it. On success, a paging model advances pageNumber and caches only the first page as JSON in
 * shared preferences, while a non-paging model caches every result. getCachedDataOnly reads that
 * cache back, or the predefined data when nothing is cached.
 */
package cn.com.elrotor.mobile.base.mvvm.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.com.elrotor.composebase.ComposeBaseApplication;
import cn.com.elrotor.mobile.base.application.BaseApplication;

import com.google.gson.Gson;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Rx-era data model: loads pages through {@link #load()}, can show the last cached first page first, and
 * tells its registered listeners the result with the paging state.
 *
 * @param <NETWORK_DATA> the response of one request
 * @param <RESULT_DATA>  what the listeners get
 */
public abstract class MvvmBaseModel<NETWORK_DATA, RESULT_DATA> implements MvvmNetworkObserver<NETWORK_DATA> {
    private static final String PREFERENCE_NAME = "network_api_module_basic_data_preference";

    /**
     * Listeners are held weakly, so a screen can be collected without calling unRegister; the
     * concurrent queue allows removal while it is being iterated.
     */
    protected ConcurrentLinkedQueue<WeakReference<IBaseModelListener>> mReferenceIModelListenerList =
            new ConcurrentLinkedQueue<>();
    private CompositeDisposable compositeDisposable;
    protected boolean isRefresh = true;
    protected int pageNumber;
    protected boolean isLoading;
    private final boolean mIsPaging;
    private final int initPageNumber;
    private final String mCachedPreferenceKey;
    private final String mApkPredefinedData;

    public MvvmBaseModel(boolean isPaging, String cachedPreferenceKey, String apkPredefinedData,
                         int... initPageNumber) {
        this.mIsPaging = isPaging;
        // The start page comes from the optional varargs only for paging models: new Sub(true,
        // key, null, 1) starts at page 1, while a non-paging model always uses 0.
        this.initPageNumber = isPaging && initPageNumber != null && initPageNumber.length > 0 ? initPageNumber[0] : 0;
        this.pageNumber = this.initPageNumber;
        this.mCachedPreferenceKey = cachedPreferenceKey;
        this.mApkPredefinedData = apkPredefinedData;
    }

    public boolean isPaging() {
        return mIsPaging;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public boolean isFirstPage() {
        return pageNumber == initPageNumber;
    }

    /** A refresh or next page is under way. */
    public boolean isLoading() {
        return isLoading;
    }

    public void register(IBaseModelListener listener) {
        if (listener != null) {
            for (WeakReference<IBaseModelListener> ref : mReferenceIModelListenerList) {
                // Compared by identity, so a listener registered twice is stored once.
                if (ref.get() == listener) {
                    return;
                }
            }
            mReferenceIModelListenerList.add(new WeakReference<>(listener));
        }
    }

    public void unRegister(IBaseModelListener listener) {
        for (WeakReference<IBaseModelListener> ref : mReferenceIModelListenerList) {
            if (ref.get() == listener) {
                mReferenceIModelListenerList.remove(ref);
            }
        }
    }

    public void refresh() {
        // Ignored while any load runs, so a refresh during a next-page load is dropped rather than
        // queued.
        if (!isLoading) {
            isRefresh = true;
            if (mIsPaging) {
                pageNumber = initPageNumber;
            }
            isLoading = true;
            load();
        }
    }

    public void loadNextPage() {
        if (!isLoading) {
            isRefresh = false;
            isLoading = true;
            load();
        }
    }

    /** Sends the cached first page (or the predefined data) to the listeners, then loads from the network. */
    public void getCachedDataAndLoad() {
        getCachedDataOnly();
        refresh();
    }

    /** Sends the cached first page (or the predefined data) to the listeners, without loading. */
    public void getCachedDataOnly() {
        if (!TextUtils.isEmpty(mCachedPreferenceKey)) {
            String saved = preferences().getString(mCachedPreferenceKey, null);
            if (TextUtils.isEmpty(saved)) {
                saved = mApkPredefinedData;
            }
            if (!TextUtils.isEmpty(saved)) {
                try {
                    // Reads the first type argument of the direct superclass, so the concrete
                    // model must directly extend MvvmBaseModel with a concrete NETWORK_DATA;
                    // otherwise this throws and the catch below prints it.
                    Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
                    NETWORK_DATA data = new Gson().fromJson(saved, type);
                    if (data != null) {
                        // Nothing is sent when the key is empty, when both the cache and the
                        // predefined data are empty, or when parsing yields null.
                        onSuccess(data, true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    protected abstract void load();

    protected void notifyResultToListeners(NETWORK_DATA networkData, RESULT_DATA resultData, boolean isEmpty) {
        for (WeakReference<IBaseModelListener> ref : mReferenceIModelListenerList) {
            IBaseModelListener listener = ref.get();
            if (listener == null) {
                mReferenceIModelListenerList.remove(ref);
            } else if (mIsPaging) {
                // isFirstPage is read before pageNumber advances below; the third flag is true
                // only for a non-empty List result.
                listener.onLoadFinish(this, resultData,
                        new PagingResult(isEmpty, isFirstPage(), resultData instanceof List && !((List<?>) resultData).isEmpty()));
            } else {
                listener.onLoadFinish(this, resultData);
            }
        }
        if (mIsPaging) {
            // Null or empty results leave pageNumber unchanged. With initPageNumber 1, a non-empty
            // first page is cached and moves pageNumber to 2, and a non-empty second page moves it
            // to 3 without caching.
            if (networkData != null && !isEmpty) {
                if (isFirstPage()) {
                    saveDataToPreference(networkData);
                }
                pageNumber++;
            }
        } else if (networkData != null) {
            saveDataToPreference(networkData);
        }
        // Cleared only after listeners have run, so a refresh called from onLoadFinish is ignored.
        isLoading = false;
    }

    protected void loadFail(String message) {
        // Cleared before listeners run, so a listener may retry from onLoadFail; pageNumber is
        // untouched, so the retry asks for the same page.
        isLoading = false;
        for (WeakReference<IBaseModelListener> ref : mReferenceIModelListenerList) {
            IBaseModelListener listener = ref.get();
            if (listener != null) {
                if (mIsPaging) {
                    listener.onLoadFail(this, message, new PagingResult(true, isFirstPage(), false));
                } else {
                    listener.onLoadFail(this, message);
                }
            }
        }
    }

    protected void saveDataToPreference(NETWORK_DATA data) {
        if (data != null && !TextUtils.isEmpty(mCachedPreferenceKey)) {
            preferences().edit().putString(mCachedPreferenceKey, new Gson().toJson(data)).apply();
        }
    }

    public void addDisposable(Disposable d) {
        if (d == null) {
            return;
        }
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(d);
    }

    public void cancel() {
        // The composite is dropped after disposing because a disposed CompositeDisposable disposes
        // anything added to it; the next addDisposable creates a fresh one.
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
        compositeDisposable = null;
        isLoading = false;
    }

    private static SharedPreferences preferences() {
        // Prefers ComposeBaseApplication.instance when it is set; all models share one preferences
        // file and are told apart by their keys.
        Context context = ComposeBaseApplication.instance != null ? ComposeBaseApplication.instance : BaseApplication.INSTANCE;
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }
}
