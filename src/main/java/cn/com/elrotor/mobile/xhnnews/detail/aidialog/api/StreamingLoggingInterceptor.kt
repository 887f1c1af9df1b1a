/*
 * Logs HTTP traffic without holding back streamed responses. Before the call goes out, it logs the
 * request line, headers and body; after, it logs the response status and headers. The response
 * body is wrapped in a source that logs each chunk as the consumer reads it. Event streams are
 * therefore logged bit by bit instead of being buffered in full.
 */
package cn.com.elrotor.mobile.xhnnews.detail.aidialog.api

import java.nio.charset.Charset
import java.util.logging.Logger

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.asResponseBody

import okio.Buffer
import okio.ForwardingSource
import okio.buffer

class StreamingLoggingInterceptor : Interceptor {
    private val logger = Logger.getLogger("StreamingLogger")

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        logger.info("--> ${request.method} ${request.url}")
        for ((name, value) in request.headers) {
            logger.info("$name: $value")
        }
        // Writes the body into a scratch buffer to read it as UTF-8. Any error is logged as a
        // warning, and the request still goes ahead.
        try {
            val requestBody: RequestBody? = request.body
            if (requestBody != null) {
                val buffer = Buffer()
                requestBody.writeTo(buffer)
                val charset: Charset = Charset.forName("UTF-8")
                val bodyString = buffer.readString(charset)
                logger.info( "Request Body: $bodyString")
            }
        } catch (e: Exception) {
            logger.warning( "Failed to log request body: ${e.message}")
        }

        val response = chain.proceed(request)
        // A response without a body is returned unchanged, and its status is not logged.
        val responseBody = response.body ?: return response

        logger.info("<-- ${response.code} ${response.message} ${response.request.url}")
        for ((name, value) in response.headers) {
            logger.info("$name: $value")
        }

        // logs the streamed chunks as they are read
        val source = responseBody.source()
        val loggingSource = object : ForwardingSource(source) {
            override fun read(sink: Buffer, byteCount: Long): Long {
                val bytesRead = super.read(sink, byteCount)
                if (bytesRead != -1L) {
                    // Copies the newly read bytes from the sink's buffer and logs them; the sink
                    // keeps its content.
                    val copy = Buffer()
                    // read appends to the end of sink, so the new bytes start at size minus
                    // bytesRead. With 10 bytes already in sink and 5 read, size is 15 and bytes 10
                    // to 14 are copied.
                    sink.copyTo(copy, sink.size - bytesRead, bytesRead)
                    val data = copy.readString(Charset.defaultCharset())
                    logger.info( data)
                }
                return bytesRead
            }
        }

        val contentType: MediaType? = responseBody.contentType()
        val contentLength = responseBody.contentLength()
        val newSource = loggingSource.buffer()
        // Keeps the original content type and length; only the source underneath changes, so the
        // logging happens while the caller reads.
        val newResponseBody = newSource.asResponseBody(contentType, contentLength)
        return response.newBuilder().body(newResponseBody).build()
    }
}
