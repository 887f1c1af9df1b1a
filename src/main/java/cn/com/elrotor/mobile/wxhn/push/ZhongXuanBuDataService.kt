/*
 * Reacts to app foreground and background transitions, found through AutoService as a
 * ForegroundListener, by writing entry and exit records into ZhongXuanBuDataInstance and
 * submitting them. While the app is in the background it runs a single-thread scheduled executor.
 * After a 2-second delay it calls ZhongXuanBuDataInstance.onTick every 2 seconds. Each tick
 * refreshes lastActiveTime, which ensureScheduler uses to detect a stalled executor and rebuild
 * it. The lock serializes starting and stopping.
 */
package cn.com.elrotor.mobile.wxhn.push

import cn.com.elrotor.composebase.foreground.ForegroundListener
import cn.com.elrotor.mobile.common.services.SPIInstance
import com.google.auto.service.AutoService
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * 中宣部需求 服务一直存活的策略
 */
@AutoService(ForegroundListener::class)
class  ZhongXuanBuDataService() : ForegroundListener {
    companion object {
        const val initialDelaySeconds = 2L
        const val periodSeconds = 2L
        /**
         * 20 s spans ten 2-second periods before a scheduler counts as stalled.
         */
        const val activityTimeoutSeconds = 20L  // 活动检查超时时间，需要大于周期时间
    }

    //最新存活时间
    @Volatile
    var lastActiveTime: Long = 0L

    private var scheduler: ScheduledExecutorService? = null
    private val lock = Any()

    /**
     * Writes "1", then "0" plus a fresh staged record if video or audio is active, otherwise
     * clears the staged record. Then it submits and stops background ticking.
     */
    override fun onEnterForeground() {
        val enabled = SPIInstance.xhnVideo.isEnabled()// 视频是否开启
        val prepared = SPIInstance.audioPlayer?.isPrepared() // 音频是否开启
        ZhongXuanBuDataInstance.saveLog(1)
        if (SPIInstance.xhnVideo.isEnabled().not())//  视频没开始
        {
            if ((SPIInstance.audioPlayer?.isPrepared() ?: false).not()) { // 音频也没开始
                ZhongXuanBuDataInstance.clearAudioVideoLog()// 清除之前的音视频日志
            } else {// 音频开始
                ZhongXuanBuDataInstance.saveLog(0)
                ZhongXuanBuDataInstance.recordAudioVideoLog()
            }
        } else // 视频开始
        {
            ZhongXuanBuDataInstance.saveLog(0)
            ZhongXuanBuDataInstance.recordAudioVideoLog()
        }
        // 提交日志
        ZhongXuanBuDataInstance.submitLogs()
        stopScheduler()
    }

    /**
     * If nothing is playing, the staged record is flushed into the log; otherwise "1" is written.
     * A "0" follows in both cases. Then it submits and starts or revives background ticking.
     */
    override fun onEnterBackground() {
        val enabled = SPIInstance.xhnVideo.isEnabled()// 视频是否开启
        val prepared = SPIInstance.audioPlayer?.isPrepared() // 音频是否开启
        if (SPIInstance.xhnVideo.isEnabled().not())//  视频没开始
        {
            if ((SPIInstance.audioPlayer?.isPrepared() ?: false).not()) { // 音频也没开始
                ZhongXuanBuDataInstance.saveLog(-1)
            } else {// 音频开始
                ZhongXuanBuDataInstance.saveLog(1)
            }
        } else // 视频开始
        {
            ZhongXuanBuDataInstance.saveLog(1)
        }
        ZhongXuanBuDataInstance.saveLog(0)
        // 提交日志
        ZhongXuanBuDataInstance.submitLogs()
        ensureScheduler()
    }

    /**
     * 确保定时任务正常执行
     * 检查线程池状态和最后活动时间，必要时重启线程池
     */
    private fun ensureScheduler() {
        // Example: a last tick 25 s ago gives 25000 ≥ 20000, so a live but stalled executor is
        // also replaced.
        synchronized(lock) {
            // 检查线程池是否存在或被关闭
            if (scheduler == null || scheduler?.isShutdown == true ||
                (scheduler?.isTerminated == true) || !isActive()
            ) {
                restartScheduler()
            }
        }
    }

    /**
     * 检查服务是否活动
     * 通过比较当前时间和最后活动时间来判断服务是否保持活动状态
     */
    private fun isActive(): Boolean {
        val currentTime = System.currentTimeMillis()
        return currentTime - lastActiveTime < activityTimeoutSeconds * 1000
    }

    /**
     * 重启定时任务
     * 关闭现有线程池并创建新的线程池
     */
    private fun restartScheduler() {

        // 确保任何异常情况下都能创建新的线程池
        try {
            // 先尝试清理现有资源
            scheduler?.shutdownNow()
        } catch (e: Exception) {
        }
        // Must run with lock held, as ensureScheduler does, so two executors are not created.
        scheduler = Executors.newSingleThreadScheduledExecutor()

        // 重置活动时间
        lastActiveTime = System.currentTimeMillis()

        // 开始执行定时任务
        scheduler?.scheduleWithFixedDelay(
            {
                // An exception escaping a fixed-delay task cancels its later runs, which is why
                // tick catches exceptions.
                tick()
            },
            initialDelaySeconds,
            periodSeconds,
            TimeUnit.SECONDS
        )

    }

    /**
     * 停止定时任务
     * 关闭线程池并清理资源
     */
    fun stopScheduler() {
        synchronized(lock) {
            try {
                scheduler?.shutdownNow()
                scheduler = null
            } catch (e: Exception) {
            }
        }
    }

    /**
     * 任务执行方法
     * 更新活动时间并调用onTick方法
     */
    private fun tick() {
        try {
            // 更新活动时间
            lastActiveTime = System.currentTimeMillis()
            onTick()
        } catch (e: Exception) {
            // 让调度器继续执行后续任务
        }
    }

    private fun onTick() {
        ZhongXuanBuDataInstance.onTick()
    }
}
