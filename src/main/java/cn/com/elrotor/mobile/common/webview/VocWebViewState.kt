/*
 * Holds the values a web page screen shares with its composables as Compose snapshot state. A
 * composable that reads a getter or property recomposes when the matching setter, increment or
 * command call changes it. The class only stores values; acting on them is left to whoever
 * observes them.
 */
package cn.com.elrotor.mobile.common.webview

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf

class VocWebViewState {
    private var loading = mutableStateOf(false)
    fun getLoading(): Boolean {
        return loading.value
    }
    fun setLoading(isLoading: Boolean) {
        loading.value = isLoading
    }

    /**
     * mutableStateOf compares by equality. Sending the same command string twice in a row is
     * therefore not a change, and readers get no second update unless the value changes in
     * between.
     */
    private var command: MutableState<String> = mutableStateOf("")

    fun getCommand(): String {
        return command.value
    }

    fun setCommand(command: String) {
        this.command.value = command
    }

    private var counter = mutableIntStateOf(0)

    fun incrementCounter() {
        counter.intValue = counter.intValue + 1
    }

    fun getCounter(): Int {
        return counter.intValue
    }

    fun setCounter(counter: Int) {
        this.counter.intValue = counter
    }

    private var visible = mutableStateOf(false)
    fun getVisible(): Boolean {
        return visible.value
    }
    /**
     * 更新webview可见或不可见
     */
    fun updateVisible(visible: Boolean) {
        // Has the same effect as setVisible.
        setVisible(visible)
    }
    fun setVisible(visible: Boolean) {
        this.visible.value = visible
    }
    private var progress = mutableIntStateOf(0)

    /**
     * Each call adds one, so 3 becomes 4; setProgress can set or reset the value directly.
     */
    fun incrementProgress(){
        progress.intValue = progress.intValue + 1
    }

    fun getProgress(): Int {
        return progress.intValue
    }
    fun setProgress(progress: Int) {
        this.progress.intValue = progress
    }
    /**
     * 发送JS命令到WebView
     * @param commandString: JS命令
     */
    fun sendCommand(commandString: String) {
        // Only stores the string; running it in the WebView is left to the observer of the
        // command.
        setCommand(commandString)
    }

    private var extra = mutableStateOf("")
    fun getExtra(): String {
        return extra.value
    }
    fun setExtra(extra: String) {
        this.extra.value = extra
    }

    /** 要加载的地址：改变后 VocWebViewComposable 加载它 */
    var url: String by mutableStateOf("")

    /** 每加一次，网页后退一步（不能后退时关闭页面） */
    val goBackCount: MutableIntState = mutableIntStateOf(0)

    /** 每加一次，网页重新加载 */
    val reloadCount: MutableIntState = mutableIntStateOf(0)

    /** 网页是否可缩放 */
    var zoomable: Boolean by mutableStateOf(false)
}
