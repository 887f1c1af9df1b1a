/*
 * Keeps the user's font size offset in a LiveData that screens observe, updated from WordSizeEvent
 * posted on RxBus.
 */
package cn.com.elrotor.mobile.common.utils

import androidx.lifecycle.MutableLiveData
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.rxbus.Subscribe
import cn.com.elrotor.mobile.common.rxbusevent.WordSizeEvent

/**
 * 用户设置的字号：列表文字在基准字号上加 fontSize（sp）。
 * WordSizeEvent 的 0 小、1 标准、2 大、3 特大 对应 -2、0、+2、+4。
 */
class FontSizeUtil {
    companion object {
        /** 字号偏移（sp） */
        @JvmStatic
        val fontSize: MutableLiveData<Int> = MutableLiveData(0)

        private val receiver = FontSizeUtil()

        /**
         * Registration runs once, when the class is first loaded, for example on the first read of
         * fontSize. postValue then delivers each new offset on the main thread.
         */
        init {
            RxBus.getDefault().register(receiver)
        }
    }

    @Subscribe
    fun onWordSizeEvent(event: WordSizeEvent) {
        fontSize.postValue((event.wordSize - 1) * 2)
    }
}
