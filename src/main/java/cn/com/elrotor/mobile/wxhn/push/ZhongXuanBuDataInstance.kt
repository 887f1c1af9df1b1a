/*
 * Keeps a log of app entry and exit records, plus a separately staged audio/video record, in
 * shared preferences, and uploads the log encrypted with SM2. The log is a JSON array of
 * PushDataBean under entryExitLogKey, and the staged record is a single PushDataBean under
 * audioVideoLogKey. saveLog appends to the array. onTick runs every couple of seconds and decides
 * whether to refresh the staged record, flush it, write day-boundary records or submit. submitLogs
 * uploads the whole array in a coroutine and prunes the sent entries on success. The submitting
 * flag and lastSubmitTime are the shared state that paces and serializes uploads.
 */
package cn.com.elrotor.mobile.wxhn.push

import android.text.TextUtils
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.composebase.utils.GsonUtils
import cn.com.elrotor.jni.Jni
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.network.xhn.PushCoroutineApi
import cn.com.elrotor.mobile.wxhn.push.api.PushApiInterface
import cn.com.elrotor.mobile.wxhn.push.api.PushDataBean
import cn.hutool.crypto.SmUtil
import cn.hutool.crypto.asymmetric.KeyType
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Calendar
import java.util.Objects
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.bouncycastle.crypto.engines.SM2Engine
import org.bouncycastle.util.encoders.Hex
import org.json.JSONArray

/**
 * 中宣部数据收集
 *
 */
object ZhongXuanBuDataInstance {

    val logTag = "ZhongXuanBu"
    val entryExitLogKey = "app_entry_and_exit_log_v2"
    val audioVideoLogKey = "app_entry_and_exit_audio_and_video_log"
    /**
     * Equals 300000 ms and is compared against the time since lastSubmitTime.
     */
    private val SUBMIT_INTERVAL_MS = 5 * 60 * 1000L // 5分钟


    /**
     * Set by submitLogs before an upload and cleared in every response branch or on a failure
     * before launch. While it is true, submitLogs returns false without sending anything.
     */
    var submitting = false
    /**
     * Latches so that ticks landing repeatedly in 23:59:55–23:59:59 write the record only once.
     * Any tick outside both day windows resets it.
     */
    private var endOfDayDone = false
    /**
     * Same latch for the 00:00:00–00:00:05 window.
     */
    private var startOfDayDone = false
    /**
     * Starts at object initialization, so the first periodic upload comes no sooner than 5 minutes
     * after first use.
     */
    private var lastSubmitTime = System.currentTimeMillis()// 上次尝试上报的毫秒时间戳
    private var lastTickTime = 0L

    fun onTick() {


        // 后台且音视频均未播放时：有音视频日志则写入并上报，否则直接返回
        if (!ComposeBaseApplication.isInForeground && !SPIInstance.xhnVideo.isEnabled() &&
            !(SPIInstance.audioPlayer?.isPrepared() ?: false)
        ) {

            val now = System.currentTimeMillis()
            val foreground = ComposeBaseApplication.isInForeground
            val videoEnabled = SPIInstance.xhnVideo.isEnabled()
            val audioPrepared = SPIInstance.audioPlayer?.isPrepared()
            // With no staged record there is nothing to flush.
            if (TextUtils.isEmpty(readAudioVideoLog())) {
                isSubmitIntervalElapsed()
                return
            }

            // Moves the staged record into the main log and clears the staging key, so the next
            // idle tick returns early above.
            saveLog(-1)

            submitLogs()

            return
        }


        // 检查距离上次 tick 的时间，如果距离上次 tick 的时间不足2秒则不处理
        if (System.currentTimeMillis() - lastTickTime < 2000L) {
            return
        }

        val now = System.currentTimeMillis()
        val foreground = ComposeBaseApplication.isInForeground
        val videoEnabled = SPIInstance.xhnVideo.isEnabled()
        val audioPrepared = SPIInstance.audioPlayer?.isPrepared()

        // 记录本次 tick 的时间戳
        lastTickTime = System.currentTimeMillis()

        // While the app is foreground or playing, each tick overwrites the staged record with a
        // fresh call_type "1" record.
        recordAudioVideoLog()

        val calendar = Calendar.getInstance()
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)
        val second = calendar.get(Calendar.SECOND)
        val now2 = System.currentTimeMillis()
        // Examples: at 23:59:57 the first branch writes "1" once. At 00:00:02 the second branch
        // writes "0" and submits. Otherwise, if lastSubmitTime was 10:00:00 and the tick is at
        // 10:05:01, then 301000 ≥ 300000, so it writes "1" then "0" and submits, which resets
        // lastSubmitTime.
        when {
            hour == 23 && minute == 59 && second >= 55 -> {
                if (endOfDayDone) return
                saveLog(1)
                endOfDayDone = true
            }

            hour == 0 && minute == 0 && second <= 5 -> {
                if (startOfDayDone) return
                saveLog(0)
                startOfDayDone = true
                submitLogs()
            }

            now2 - lastSubmitTime >= SUBMIT_INTERVAL_MS -> {
                endOfDayDone = false
                startOfDayDone = false
                // Either write is skipped if the log's last call_type already matches it.
                saveLog(1)
                saveLog(0)
                submitLogs()
            }

            else -> {
                endOfDayDone = false
                startOfDayDone = false
            }
        }
    }

    /**
     * 判断 lastSubmitTime 到现在间隔是否超过5分钟。
     * 若超过 → 返回 true
     * 若未超过 → 返回 false
     */
    private fun isSubmitIntervalElapsed(): Boolean {
        val now = System.currentTimeMillis()

        return now - lastSubmitTime >= SUBMIT_INTERVAL_MS
    }

    /**
     * 检查本地存储的日志JSON数组
     */
    private fun checkLogTimes(logsJson: String) {
        // Every entry must carry call_type and request_time readable as numbers. Otherwise a
        // JSONException is thrown, which the outer catch in submitLogs turns into an aborted
        // upload.
        val jsonArray = JSONArray(logsJson)

        for (i in 0 until jsonArray.length()) {
            val logEntry = jsonArray.getJSONObject(i)
            val callType = logEntry.getInt("call_type")
            val requestTime = logEntry.getLong("request_time") / 1000 // (毫秒 -> 秒)
        }
    }

    fun clearAudioVideoLog() {
        // An empty string means no staged record, matching the default in readAudioVideoLog.
        SharedPreferencesTools.setCommonDataString(audioVideoLogKey, "")
    }

    /**
     * 写入日志
     * [callType] 状态类型，-1 时写入暂存的音视频日志
     */
    fun saveLog(callType: Int) {
        // 加载日志
        val logs: ArrayList<PushDataBean> =
            GsonUtils.fromJson<ArrayList<PushDataBean>>(
                SharedPreferencesTools.getCommonDataString(
                    entryExitLogKey, "[]"
                ), object : TypeToken<ArrayList<PushDataBean?>?>() {
                }.getType()
            ) ?: ArrayList()

        // 重复状态不记录
        if (logs.size > 0 && logs.last().call_type == callType.toString()) {
            return
        }

        if (callType == -1) {
            val stagedLogJson = readAudioVideoLog()
            if (!TextUtils.isEmpty(stagedLogJson)) {
                // Adds the staged record only if Gson produced an object. The staging key is
                // cleared in either case.
                val pushDataBean = Gson().fromJson(stagedLogJson, PushDataBean::class.java)
                if (pushDataBean != null) {
                    logs.add(pushDataBean)
                }
                clearAudioVideoLog()
            }
        } else {
            // 封装数据
            val req = PushDataBean(if (RootUtil.isDeviceRooted()) 1 else 0)
            req.call_type = callType.toString()
            logs.add(req)
        }

        // 保存数据
        SharedPreferencesTools.setCommonDataString(
            entryExitLogKey, GsonUtils.gson.toJson(logs)
        )

    }

    private fun readAudioVideoLog(): String {
        return SharedPreferencesTools.getCommonDataString(
            audioVideoLogKey, ""
        )
    }

    /**
     * Overwrites, rather than appends, the single staged record with call_type "1".
     */
    fun recordAudioVideoLog() {

        isSubmitIntervalElapsed()

        val req = PushDataBean(if (RootUtil.isDeviceRooted()) 1 else 0)
        req.call_type = 1.toString()
        SharedPreferencesTools.setCommonDataString(
            audioVideoLogKey, GsonUtils.toJson(req)
        )
    }

    /**
     * 上报进出日志
     */
    fun submitLogs(
    ): Boolean {
        // Updated even when the call returns early, so the periodic branch of onTick waits another
        // full interval either way.
        lastSubmitTime = System.currentTimeMillis()
        if (submitting) {
            return false
        }
        submitting = true

        try {
            // 加载日志
            val logs =
                SharedPreferencesTools.getCommonDataString(
                    entryExitLogKey, "[]"
                )

            // An empty array means there is nothing to send.
            if ("[]".equals(logs, ignoreCase = true)) {

                submitting = false
                return false
            }

            checkLogTimes(logs!!)

            // Only a public key is given, so this instance can encrypt but not decrypt. The
            // ciphertext uses C1C3C2 ordering and is hex-encoded below as a text/plain body.
            val sm2Encryptor = SmUtil.sm2(
                null,
                Jni().pKeyFromJNI()
            )
            sm2Encryptor.setMode(SM2Engine.Mode.C1C3C2);
            val sm2text = sm2Encryptor.encrypt(
                logs,
                KeyType.PublicKey
            )
            // The method returns true once the coroutine is launched, before the server has
            // answered.
            GlobalScope.launch {
                val dataRaw = String(Hex.encode(sm2text)).toRequestBody("text/plain".toMediaType())

                // 获取API接口
                val pushApi = PushCoroutineApi.getService(PushApiInterface::class.java)

                val response = pushApi.addFeedbackLog("v4", dataRaw)


                when (response) {
                    is NetworkResponse.Success -> {
                        try {
                            GsonUtils.toJson(response.body)

                            // 成功提交后，从存储中移除已提交的日志
                            if (response.body.stateCode == 1 || response.body.oldStateCode == 1) {
                                // 解析已提交的日志
                                val submittedLogs = GsonUtils.fromJson<ArrayList<PushDataBean>>(
                                    logs,
                                    object : TypeToken<ArrayList<PushDataBean>>() {}.type
                                )!!

                                // 提取已提交日志的特征（使用请求时间戳作为唯一标识）
                                val submittedTimestamps = submittedLogs.map { it.request_time }.toSet()


                                // 重新加载存储中的日志
                                val currentLogs = SharedPreferencesTools.getCommonDataString(
                                    entryExitLogKey, "[]"
                                )

                                // Re-reads storage because saveLog may have changed it while the
                                // request was in flight.
                                if (!"[]".equals(currentLogs, ignoreCase = true)) {
                                    val currentLogsList = GsonUtils.fromJson<ArrayList<PushDataBean>>(
                                        currentLogs,
                                        object : TypeToken<ArrayList<PushDataBean?>?>() {}.type
                                    )

                                    if (currentLogsList != null) {
                                        // 移除已提交的日志
                                        val remainingLogs = currentLogsList.filter { log ->
                                            !submittedTimestamps.contains(log.request_time)
                                        }.let { filteredList -> ArrayList(filteredList) }

                                        if (remainingLogs.isEmpty()) {
                                            SharedPreferencesTools.setCommonDataString(
                                                entryExitLogKey, "[]"
                                            )
                                        } else {
                                            // 更新存储的日志
                                            SharedPreferencesTools.setCommonDataString(
                                                entryExitLogKey,
                                                GsonUtils.gson.toJson(remainingLogs)
                                            )
                                        }
                                    }
                                }
                            }

                            // The flag is released on every branch, so the next submitLogs can
                            // send.
                            submitting = false
                        } catch (t: Throwable) {
                            submitting = false
                        }

                    }

                    is NetworkResponse.ApiError -> {
                        GsonUtils.toJson(response.body)
                        submitting = false
                    }

                    is NetworkResponse.NetworkError -> {
                        GsonUtils.toJson(response.error)
                        submitting = false
                    }

                    is NetworkResponse.UnknownError -> {
                        GsonUtils.toJson(response.error)
                        submitting = false
                    }
                }
            }
            return true
        } catch (t: Throwable) {
            val cause = t.cause
            t.message
            Objects.toString(cause)
            // Covers failures before the launch, such as parsing or encryption, and releases the
            // flag for the next attempt.
            submitting = false
        }
        return false
    }


}
