/*
 * Reads the signing certificates of the app's own package, hashes the first one with SHA-1 and
 * compares the colon-separated hex with the fingerprint given to the constructor. check() drives
 * the chain. getSignatures picks the PackageManager API by SDK level, and
 * getCertificateSHA1Fingerprint formats the digest. A failure at any step ends in null and so in
 * false.
 */
package cn.com.elrotor.mobile.wxhn.splash.utils

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import java.security.MessageDigest

/**
 * 签名校验：读取本应用安装包的签名证书，计算其 SHA1 指纹，与正版指纹比较，用于判断应用是否被重新打包。
 * @param realCer 正版签名证书的 SHA1 指纹，形如 "0E:A3:AE:..."
 */
class SignCheck(private val context: Context, private val realCer: String) {

    /**
     * 当前安装包签名证书的 SHA1 指纹（大写、冒号分隔）；读不到签名时为 null
     */
    fun getCertificateSHA1Fingerprint(): String? {
        val signatures = getSignatures() ?: return null
        if (signatures.isEmpty()) return null
        return try {
            val digest = MessageDigest.getInstance("SHA1").digest(signatures[0].toByteArray())
            // Each byte is masked to 0..255 before formatting, so negative bytes print without
            // sign extension. For example, the bytes 0x0E and 0xFF become "0E:FF".
            digest.joinToString(":") { String.format("%02X", it.toInt() and 0xFF) }
        } catch (e: Exception) {
            null
        }
    }

    @Suppress("DEPRECATION")
    private fun getSignatures(): Array<Signature>? {
        return try {
            val pm = context.packageManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val info = pm.getPackageInfo(context.packageName, PackageManager.GET_SIGNING_CERTIFICATES)
                val signingInfo = info.signingInfo ?: return null
                // With several signers the current signer set is used; with a single signer the
                // certificate history is returned, and index 0 of it is what gets hashed.
                if (signingInfo.hasMultipleSigners()) signingInfo.apkContentsSigners
                else signingInfo.signingCertificateHistory
            } else {
                pm.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES).signatures
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 签名指纹与正版一致时返回 true；读不到签名或不一致时返回 false
     */
    fun check(): Boolean {
        val current = getCertificateSHA1Fingerprint() ?: return false
        // The stored value is trimmed and compared ignoring case, so a lowercase fingerprint with
        // stray surrounding spaces still matches.
        return realCer.trim().equals(current, ignoreCase = true)
    }
}
