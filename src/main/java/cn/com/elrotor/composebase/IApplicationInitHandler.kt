/*
 * Holds no state of its own; each hook receives the application object, so an implementation keeps
 * anything it needs between calls itself.
 */
package cn.com.elrotor.composebase

/**
 * Start-up work of one module, found through ServiceLoader (@AutoService) by
 * ComposeBaseApplication. preInit runs in every process at onCreate; initMainProcess runs in the
 * main process once the app may start (privacy agreed); initOtherProcess runs in other processes.
 */
interface IApplicationInitHandler {
    fun preInit(application: ComposeBaseApplication)

    /**
     * @param isTargetProcess true when the process is the app's own package process
     */
    fun initMainProcess(application: ComposeBaseApplication, isTargetProcess: Boolean)

    /**
     * Gets no isTargetProcess flag, unlike initMainProcess.
     */
    fun initOtherProcess(application: ComposeBaseApplication)
}
