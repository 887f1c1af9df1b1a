/*
 * Lets Coil decode animated PNG images. The factory checks the source file on disk and returns a
 * decoder only when the APNG parser recognises it. A null return leaves other formats to Coil's
 * other decoders. The decoder then builds an APNG drawable straight from the same file path.
 */
package com.evnedor.wxhn.newslist.home.views.aibroadcast

import coil.ImageLoader
import coil.decode.DecodeResult
import coil.decode.Decoder
import coil.decode.ImageSource
import coil.fetch.SourceResult
import coil.request.Options
import com.github.penfeizhou.animation.apng.APNGDrawable
import com.github.penfeizhou.animation.apng.decode.APNGParser

class AnimatedPngDecoder(private val source: ImageSource) : Decoder {
    override suspend fun decode(): DecodeResult {
        return DecodeResult(
            drawable = APNGDrawable.fromFile(source.file().toFile().absolutePath),
            isSampled = false
        )
    }


    class Factory : Decoder.Factory {
        override fun create(
            result: SourceResult,
            options: Options,
            imageLoader: ImageLoader
        ): Decoder? {

            return if (APNGParser.isAPNG(result.source.file().toFile().absolutePath)) {
                AnimatedPngDecoder(result.source)
            } else null
        }
    }
}
