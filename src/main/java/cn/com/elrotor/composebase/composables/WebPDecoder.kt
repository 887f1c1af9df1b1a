/*
 * Decodes WebP images for Coil by reading the whole source into memory and wrapping it in an
 * animated WebPDrawable. The nested Factory checks the RIFF and WEBP markers first, so decode only
 * runs for sources that match. Any exception during decoding is printed, and the result becomes
 * null.
 */
package cn.com.elrotor.composebase.composables

import coil.ImageLoader
import coil.decode.DecodeResult
import coil.decode.Decoder
import coil.fetch.SourceResult
import coil.request.Options
import com.github.penfeizhou.animation.loader.ByteBufferLoader
import com.github.penfeizhou.animation.webp.WebPDrawable
import java.nio.ByteBuffer
import okio.BufferedSource
import okio.ByteString.Companion.encodeUtf8

class WebPDecoder(
    private val source: SourceResult,
    private val options: Options,
    private val imageLoader: ImageLoader
) : Decoder {

    override suspend fun decode(): DecodeResult? {
        return try {
            // 读取webp数据
            val data = source.source.source().readByteArray()
            // The loader serves the bytes from memory, handing each reader its own buffer view.
            val loader = object : ByteBufferLoader() {
                override fun getByteBuffer(): ByteBuffer = ByteBuffer.wrap(data)
            }
            val webpDrawable = WebPDrawable(loader)
            // isSampled is false because the bytes are handed over at full size, not downsampled.
            DecodeResult(
                drawable = webpDrawable,
                isSampled = false,
            )
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    class Factory : Decoder.Factory {

        override fun create(
            result: SourceResult,
            options: Options,
            imageLoader: ImageLoader
        ): Decoder? {
            if (!isWebP(result.source.source())) return null
            return WebPDecoder(result, options, imageLoader)
        }

        fun isWebP(source: BufferedSource): Boolean {
            // RIFF at byte 0 and WEBP at byte 8 form the container header, and bytes 4 to 7 are
            // not checked. rangeEquals compares without consuming, so the source stays intact for
            // decode.
            return (source.rangeEquals(0, "RIFF".encodeUtf8()) && source.rangeEquals(
                8,
                "WEBP".encodeUtf8()
            ))
        }


        override fun equals(other: Any?) = other is Factory

        override fun hashCode() = javaClass.hashCode()
    }
}
