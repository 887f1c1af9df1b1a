/*
 * Loads data for a screen model and keeps its refresh and paging state. At construction it can
 * read a JSON snapshot from SharedPreferences under cacheKey, hand it to onResult, and then call
 * the subclass's fetchData. The subclass returns results through postResult or loadFail.
 * postResult tells the listener, writes cacheable responses back to preferences, and updates the
 * page counter and the Compose-backed refreshing and hasMore flags. refresh and loadNextPage both
 * launch fetchData again on the IO dispatcher.
 */
package cn.com.elrotor.composebase.mvvm.model

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import androidx.annotation.CallSuper
import androidx.compose.runtime.mutableStateOf
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.moshi.MoshiUtils
import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import com.google.gson.Gson
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.lang.reflect.ParameterizedType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 数据处理基础类
 *
 * <NETWORK_DATA> 表示网络返回的数据格式
 * <RESULT_DATA> 最终处理过后存到视图层的数据格式
 */
abstract class MvvmBaseModel<NETWORK_DATA, RESULT_DATA>(
    private val pagingEnabled: Boolean = false,//是否开启分页
    val cacheKey: String? = null,//缓存key
    private val backupCacheKey: String? = null,//备用 JSON 数据，cacheKey 缓存获取失败时解析这里的数据
    private val useMoshi: Boolean = false,// 是否使用 moshi解析器 用于解析 NETWORK_DATA 对象
    protected val listener: IBaseModelListener<RESULT_DATA>? = null,
    private val autoLoad: Boolean = true,//初始化后是否开始加载数据
    private val scope: CoroutineScope = GlobalScope//执行线程作用域
) : MvvmNetworkObserver<NETWORK_DATA> {

    val tag = "MvvmBaseModel"
    /**
     * Every instance uses this one preferences file, so two models with the same cacheKey
     * overwrite each other's entry.
     */
    val preferenceName = "network_api_module_basic_data_preference"


    /**
     * Stays null until addDisposable creates it.
     */
    var disposables: CompositeDisposable? = null

    /**
     * Starts at firstPage and only handleLoadResult advances it, after a non-empty list page;
     * subclasses read it in fetchData to choose which page to request.
     */
    @JvmField
    var currentPage = 1
    private val firstPage = 1

    /**
     * Compose state, so UI that reads isRefreshing recomposes; it starts true when autoLoad is set
     * because init begins a load at once.
     */
    private val refreshing = mutableStateOf(autoLoad)
    private val hasMore = mutableStateOf(true)

    init {
        if (autoLoad) {
            scope.launch(Dispatchers.IO) {
                // The base init block runs before subclass property initializers, so deferring the
                // call gives the subclass time to finish constructing before fetchData touches its
                // fields.
                delay(10)
                getCachedDataAndLoad()
            }
        }
    }

    /**
     * fetchData runs after every path: a cache hit, a backup parse or no cache at all.
     */
    private suspend fun getCachedDataAndLoad() {
        toString()
        var result: NETWORK_DATA? = null
        // With an empty or null cacheKey both the stored cache and the backup string are skipped.
        if (!TextUtils.isEmpty(cacheKey)) {
            // A missing key comes back as an empty string, which isEmpty treats the same as null.
            val json = getFromPreferences(cacheKey)
            if (!TextUtils.isEmpty(json)) {
                try {
                    // For class A : MvvmBaseModel<UserBean, User>, getGenericClass gives UserBean,
                    // which both parsers use as the target type.
                    result = (if (useMoshi) {
                        MoshiUtils.fromJsonWithType(json!!, getGenericClass(this)!!)
                    } else {
                        Gson().fromJson(json, getGenericClass(this))
                    }) as NETWORK_DATA?
                    if (result != null) {
                        result.toString()
                        onResult(result, true)
                        //缓存拿到后，重新加载数据
                        fetchData()
                        return
                    }

                } catch (e: java.lang.Exception) {
                    // A parse failure is only printed; control falls through to the backup string.
                    e.printStackTrace()
                }

            }
            // The contents of backupCacheKey are parsed directly as JSON; they are not used as a
            // preferences key.
            if (!TextUtils.isEmpty(backupCacheKey)) {
                try {
                    result = (if (useMoshi) {
                        MoshiUtils.fromJsonWithType(backupCacheKey!!, getGenericClass(this)!!)
                    } else {
                        Gson().fromJson(backupCacheKey, getGenericClass(this))
                    }) as NETWORK_DATA?
                    if (result != null) {
                        onResult(result, true)
                    }

                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        }
        fetchData()
    }

    /**
     * Reads only the first type argument of obj's direct superclass. It returns null when that
     * argument is itself generic, such as List<Foo>, or when the superclass has no type arguments,
     * as with a subclass of a subclass.
     */
    fun getGenericClass(obj: Any): Class<*>? {
        val parameterizedType = obj.javaClass.genericSuperclass
        if (parameterizedType is ParameterizedType) {
            val actualTypeArguments = parameterizedType.actualTypeArguments
            return if (actualTypeArguments.isNotEmpty()) {
                val argument = actualTypeArguments[0]
                if (argument is Class<*>) {
                    argument
                } else {
                    null
                }
            } else {
                null
            }
        } else {
            return null
        }
    }

    @SuppressLint("CheckResult")
    open fun postResult(
        response: NETWORK_DATA?,
        resultData: RESULT_DATA?,
        exception: Boolean
    ) {
        // Exception results run inline on the caller's thread; other results are posted to Main
        // through scope.
        runBlock(!exception) {
            handleLoadResult(resultData, exception, response)
        }
    }

    /**
     * 处理加载结果；非异常结果由 runBlock 切到主线程执行
     */
    private fun handleLoadResult(resultData: RESULT_DATA?, exception: Boolean, response: NETWORK_DATA?) {
        listener?.apply {
            if (pagingEnabled) {
                // In paged mode resultData is cast to List. For example, page 1 with 3 items gives
                // isEmpty false, isFirstPage true, hasNextPage true; an empty list gives isEmpty
                // true and hasNextPage false.
                onLoadFinish(this@MvvmBaseModel, resultData, if (exception) {
                    PagingResult(isEmpty = false, isFirstPage = true, hasNextPage = true)
                } else {
                    PagingResult(isEmpty = resultData == null || (resultData as List<*>?)!!.isEmpty(),
                        isFirstPage = currentPage == firstPage,
                        hasNextPage = resultData != null && (resultData as List<*>).size > 0)
                })
            } else {
                onLoadFinish(this@MvvmBaseModel, resultData)
            }
        }

        if (pagingEnabled) {
            //第二页的时候不进行缓存
            if (!TextUtils.isEmpty(cacheKey) && currentPage == firstPage && !exception) {
                saveToCache(response)
            }
            if (!exception) {
                if (resultData is List<*>
                    && resultData.isNotEmpty()
                ) {
                    // A non-empty page moves currentPage from 1 to 2. An empty page leaves the
                    // page unchanged and sets hasMore to false, which stops loadNextPage.
                    currentPage++
                    setHasMore(true)
                } else {
                    setHasMore(false)
                }
            }

        } else {
            if (!TextUtils.isEmpty(cacheKey) && !exception) {
                saveToCache(response)
            }
        }
        // After an exception the refreshing flag is left as it is; loadFail is what clears it.
        if (!exception) {
            setRefreshing(false)
        }
    }

    open fun refresh() {
        // A refresh already in progress is ignored unless there is no listener.
        if (!isRefreshing() || listener == null) {
            toString()
            if (pagingEnabled) {
                currentPage = firstPage
                setHasMore(true)
            }

            setRefreshing(true)

            scope.launch(Dispatchers.IO) {
                fetchData()
            }
        }
    }

    /**
     * True posts the block to Main asynchronously; false runs it synchronously on the current
     * thread.
     */
    fun runBlock(threaded: Boolean, run: () -> Unit) {
        if (threaded) {
            scope.launch(Dispatchers.Main) {
                run()
            }
        } else {
            run()
        }
    }

    fun saveToCache(response: NETWORK_DATA?) {
        // A null response writes nothing, so the previous cache entry stays.
        if (response != null) {
            val json: String =
                if (useMoshi) {
                    MoshiUtils.toJsonWithType(
                        response,
                        getGenericClass(this)!!
                    )
                } else {
                    Gson().toJson(response)
                }
            saveToPreferences(cacheKey, json)
        }
    }

    fun setHasMore(hasMore: Boolean) {
        this.hasMore.value = hasMore
    }

    fun setRefreshing(refreshing: Boolean) {
        this.refreshing.value = refreshing
    }

    open fun saveToPreferences(key: String?, value: String?) {
        val sp: SharedPreferences = ComposeBaseApplication.instance!!.getSharedPreferences(preferenceName,
            Context.MODE_PRIVATE)
        val editor = sp.edit()
        editor.putString(key, value)
        // commit writes synchronously; when called from handleLoadResult this happens on Main.
        editor.commit()
    }

    open fun getFromPreferences(key: String?): String? {
        val sp: SharedPreferences =
            ComposeBaseApplication.instance!!.getSharedPreferences(preferenceName, Context.MODE_PRIVATE)
        return sp.getString(key, "")
    }

    /**
     * Null is ignored, and the composite is created on first use.
     */
    fun addDisposable(disposable: Disposable?) {
        if (disposable == null) {
            return
        }
        if (disposables == null) {
            disposables = CompositeDisposable()
        }
        disposables!!.add(disposable!!)
    }

    @CallSuper
    open fun clearDisposables() {
        disposables?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
    }

    fun onCleared() {
    }

    /**
     * Called on IO from init, refresh and loadNextPage; implementations report back through
     * postResult or loadFail.
     */
    protected abstract suspend fun fetchData()

    @SuppressLint("CheckResult")
    open fun loadFail(message: String? = "网络加载异常", errorId: Int = 0) {
        scope.launch(Dispatchers.Main) {
            listener?.apply {
                val response = VocBaseResponse()
                response.errorID = errorId
                response.message = message ?: "网络加载异常"
                if (pagingEnabled) {
                    onLoadFail(this@MvvmBaseModel, response,
                        PagingResult(isEmpty = true, isFirstPage = currentPage == firstPage,
                            hasNextPage = false))
                } else {
                    onLoadFail(this@MvvmBaseModel, response)
                }
            }
            // refreshing is cleared even when there is no listener.
            setRefreshing(false)
        }
    }

    fun getHasMore() = hasMore.value

    fun getPage(): Int {
        return currentPage
    }

    fun isRefreshing(): Boolean {
        return refreshing.value
    }

    fun isReady(): Boolean {
        return true
    }

    fun supportsPaging(): Boolean {
        return pagingEnabled
    }

    open fun loadNextPage() {
        // Due to operator precedence this returns when there are no more pages, or when a load is
        // running and a listener is set. currentPage is not changed here; fetchData reads its
        // current value.
        if (!getHasMore() || isRefreshing() && listener != null) {
            return
        }
        toString()
        setRefreshing(true)
        scope.launch(Dispatchers.IO) {
            fetchData()
        }
    }

    /**
     * True before any page has loaded and again after refresh resets the counter.
     */
    fun isFirstPage(): Boolean {
        return currentPage == firstPage
    }
}
