/*
 * Keeps track of which caller should receive each topic load result. load() stores the caller's
 * observer as the fallback and maps it to the ZhuantiRmtModel it creates, with this object as that
 * model's listener. When the model reports back, the entry for that model is removed and receives
 * the outcome. If no entry is found, the fallback observer receives it. Successes carry the first
 * Zhuanti wrapped in an Xhn_Zhuanti, failures a fixed network-error throwable, and both are
 * delivered on the main dispatcher.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti.model

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver
import cn.com.elrotor.composebase.mvvm.model.PagingResult
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.mobile.common.db.tables.Zhuanti
import cn.com.elrotor.mobile.xhnnews.zhuanti.bean.Xhn_Zhuanti
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap

/**
 * A singleton that keeps each load() caller's observer with the model it created, so every result
 * goes to the caller that asked for it; the last registered observer is the fallback.
 */
object ZhuantiModelForXhnRmt : IBaseModelListener<List<Zhuanti>> {
    /**
     * Fallback observer, replaced by every load() or setObserver() call.
     */
    private var observer: MvvmNetworkObserver<Xhn_Zhuanti>? = null
    /**
     * Keyed by model instance; an entry lives until that model reports finish or failure.
     */
    private val observers = ConcurrentHashMap<Any, MvvmNetworkObserver<Xhn_Zhuanti>>()
    fun getObserver(): MvvmNetworkObserver<Xhn_Zhuanti>? {
        return observer
    }

    fun setObserver(observer: MvvmNetworkObserver<Xhn_Zhuanti>?) {
        // Removes pending entries held by the outgoing fallback, so their results later reach
        // whichever observer is the fallback by then.
        observers.values.removeAll { it === this.observer }
        this.observer = observer
    }

    fun load(id: String, callbackInterface: MvvmNetworkObserver<Xhn_Zhuanti>) {
        observer = callbackInterface
        // The new model gets this object as its listener and the id as its classId.
        observers[ZhuantiRmtModel(this, id)] = callbackInterface
    }

    override fun onLoadFinish(
        model: MvvmBaseModel<*, *>?,
        list: List<Zhuanti>?,
        vararg pageResult: PagingResult
    ) {
        GlobalScope.launch(Dispatchers.Main) {
            // Only the first list element is used. A null model, or one with no remaining entry,
            // falls back to the current observer field, and onResult always gets false.
            var xhnZhuanti = Xhn_Zhuanti();
            xhnZhuanti.setZhuanti(list?.get(0)!!)
            (model?.let { observers.remove(it) } ?: observer)?.onResult(xhnZhuanti, false)
        }
    }

    override fun onLoadFail(
        model: MvvmBaseModel<*, *>?,
        response: VocBaseResponse?,
        vararg pageResult: PagingResult
    ) {
        // The failure response is ignored; every failure becomes the same message with code 0.
        GlobalScope.launch(Dispatchers.Main) {
            (model?.let { observers.remove(it) } ?: observer)?.onError(ResponseThrowable("网络错误", Exception(), 0))
        }
    }


}
