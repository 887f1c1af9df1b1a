package cn.com.elrotor.composebase.foreground

/**
 * Foreground task listener for lifecycle and serialized dispatch.
 */
interface ForegroundListener {
    /**
     * Defaults are empty and canRunTask is false, so a listener that overrides nothing is always
     * skipped during dispatch.
     */
    fun onEnterForeground() {}
    fun onEnterBackground() {}
    /** Whether this task is valid to run in current context. */
    fun canRunTask(): Boolean = false

    /**
     * Run task in current valid context.
     * @param onTaskDone 通知 ForegroundManager 环节完成的回调。调用后框架会派发下一个待执行环节。
     */
    fun runWhenForeground(onTaskDone: (Int) -> Unit, index: Int) {}
}
