package helper

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES (CBC, PKCS5 padding) with the order key: the payment request is encrypted with it and the
 * server's answer is decrypted with it, both with the initialization vector [IV].
 */
object CipherUtils {
    /** The initialization vector shared with the server: 16 zero bytes. */
    val IV: ByteArray = ByteArray(16)

    /** Encrypts [text] (UTF-8) with [key] and returns the result in Base64. */
    fun AES_Encode(text: String, key: String): String {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES"), IvParameterSpec(IV))
        return Base64.encodeToString(cipher.doFinal(text.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }
}
