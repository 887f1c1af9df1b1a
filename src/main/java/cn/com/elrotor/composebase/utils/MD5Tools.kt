/*
 * Static MD5 helper. Each call takes a fresh MessageDigest, so concurrent calls share no digest
 * state.
 */
package cn.com.elrotor.composebase.utils

import java.security.MessageDigest

object MD5Tools {
    /** Lower-case hex MD5 of the UTF-8 bytes of [text]. */
    @JvmStatic
    fun md5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it.toInt() and 0xff) }
}
