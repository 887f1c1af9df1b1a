/*
 * Each upload runs as its own coroutine on the IO dispatcher and returns at once. The file is
 * checked, the token request is signed with the app id and a timestamp in seconds, the reply's
 * size limit is applied and a storage key is built. ProgressFileBody then streams the file while
 * reporting progress. The token API and the OkHttp client are created on first use and shared by
 * all uploads. Every path ends by calling onSuccess or onFailure on the given callback.
 */
package cn.com.elrotor.composebase.qiniuupload.single

import cn.com.elrotor.composebase.network.base.KotlinCoroutineBaseNetworkApi
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.composebase.qiniuupload.api.UploadTokenApiInterface
import cn.com.elrotor.composebase.utils.MD5Tools
import cn.com.elrotor.mobile.network.base.ApiBaseUrl
import java.io.File
import java.io.IOException
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source
import org.json.JSONObject

/**
 * 七牛单文件上传: asks the API server for an upload token (v5/upload/getuploadtokenv2), then
 * posts the file as a form upload (token, key, file) to the token's endpoint. The key is the
 * token's filepath plus a random name with the file's extension. Callbacks run on a worker
 * thread.
 */
object QiNiuUploadForSingleFile {

    /**
     * Built on first use, so requiredInfo must be set by then. If it is still null, the !! throws
     * inside upload(), and that ends in onFailure through the general catch.
     */
    private val tokenApi: UploadTokenApiInterface by lazy {
        object : KotlinCoroutineBaseNetworkApi() {
            override fun debugBaseUrl(): String = ApiBaseUrl.resolve("upload", requiredInfo!!.getBaseUrl())
            override fun releaseBaseUrl(): String = ApiBaseUrl.resolve("upload", requiredInfo!!.getBaseUrl())
            override fun getCustomInterceptor(): Interceptor? = null
        }.createService(UploadTokenApiInterface::class.java)
    }

    /**
     * One client serves every upload, so its connection pool is reused across files.
     */
    private val client: OkHttpClient by lazy { OkHttpClient() }

    /**
     * @param fileType image, video or audio
     * @param scene what the file is for (avatar, huati, ...)
     */
    fun upload(path: String, fileType: String, scene: String, callback: UploadCallbackForSingleFile) {
        // GlobalScope ties the job to no caller lifecycle and the Job is not returned, so a
        // started upload cannot be cancelled from here.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val file = File(path)
                // Rejects missing paths and directories before any network call.
                if (!file.isFile) {
                    callback.onFailure("文件不存在")
                    return@launch
                }
                // The same extension goes to the token request and onto the stored name.
                val ext = FileSizeUtil.getFileExtension(path) ?: ""
                val info = KotlinCoroutineBaseNetworkApi.requiredInfo
                val appId = info?.getAppId() ?: ""
                // The timestamp is in seconds, not milliseconds: 12345678 ms becomes "12345". The
                // signature is the MD5 of the app id followed by that string.
                val timestamp = (System.currentTimeMillis() / 1000).toString()
                val signature = MD5Tools.md5(appId + timestamp)
                val response = tokenApi.getUploadToken(appId, fileType, timestamp, signature, scene, "android", ext)
                // Any non-success result ends here. Only an ApiError with a non-empty body passes
                // that body's text on; every other case gets the generic message.
                if (response !is NetworkResponse.Success) {
                    callback.onFailure(
                        (response as? NetworkResponse.ApiError)?.body?.toString()?.takeIf { it.isNotEmpty() }
                            ?: "获取上传凭证失败"
                    )
                    return@launch
                }
                val config = response.body.data
                // A null or non-positive maxSize means no limit. With maxSize 1048576, a
                // 2000000-byte file fails here without uploading.
                if (config.maxSize != null && config.maxSize > 0 && file.length() > config.maxSize) {
                    callback.onFailure("文件不能超过" + FileSizeUtil.formatSize(config.maxSize))
                    return@launch
                }
                // The name is 32 hex characters from a random UUID with the dashes removed, plus
                // "." and the extension only when there is one.
                val name = UUID.randomUUID().toString().replace("-", "") + if (ext.isEmpty()) "" else ".$ext"
                // trimEnd drops every trailing slash before one is added, so filepath "a/b//"
                // gives "a/b/" followed by the name.
                val key = if (config.filepath.isEmpty()) name else config.filepath.trimEnd('/') + "/" + name
                val body = MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("token", config.upToken)
                    .addFormDataPart("key", key)
                    .addFormDataPart(
                        "file", file.name,
                        ProgressFileBody(file, "application/octet-stream".toMediaTypeOrNull()) {
                            callback.onProgress(it)
                        }
                    )
                    .build()
                val request = Request.Builder().url(config.endpoint).post(body).build()
                // execute blocks this IO thread until the reply arrives. use closes the response
                // even on the return@launch below, because use is inline with a finally.
                client.newCall(request).execute().use { result ->
                    val text = result.body?.string() ?: ""
                    // A non-2xx status reports only the code; the body text read above goes
                    // unused.
                    if (!result.isSuccessful) {
                        callback.onFailure("上传失败(${result.code})")
                        return@launch
                    }
                    // The reply's key field wins when present. A missing field, or a body that is
                    // not JSON, falls back to the key that was sent.
                    val storedKey = try {
                        JSONObject(text).optString("key", key)
                    } catch (e: Exception) {
                        key
                    }
                    callback.onSuccess(storedKey)
                }
            } catch (e: IOException) {
                callback.onFailure("网络请求发生了错误")
            } catch (e: Exception) {
                callback.onFailure(e.message ?: "上传失败")
            }
        }
    }

    /** A file body that reports the share written, 0 to 100. */
    private class ProgressFileBody(
        private val file: File,
        private val type: MediaType?,
        private val onProgress: (Double) -> Unit
    ) : RequestBody() {
        override fun contentType(): MediaType? = type

        /**
         * The file's size at send time, so the request carries a fixed Content-Length.
         */
        override fun contentLength(): Long = file.length()

        override fun writeTo(sink: BufferedSink) {
            // coerceAtLeast(1) avoids dividing by zero. An empty file reads -1 at once, so it
            // reports no progress.
            val total = contentLength().coerceAtLeast(1)
            var written = 0L
            file.source().use { source ->
                while (true) {
                    // Reads up to 8192 bytes straight into the sink's buffer. written is local, so
                    // a repeated writeTo call starts counting from 0 again.
                    val read = source.read(sink.buffer, 8192)
                    if (read == -1L) break
                    written += read
                    // Flushing each chunk makes progress follow the bytes handed on rather than
                    // the bytes still buffered.
                    sink.flush()
                    // If every read returns a full 8192 bytes, a 20000-byte file reports 40.96,
                    // 81.92 and then 100.0.
                    onProgress(written * 100.0 / total)
                }
            }
        }
    }
}
