/*
 * Encrypts and decrypts strings with AES/CBC/PKCS5Padding, turning the ciphertext into URL-safe
 * Base64 text and back again.
 */
package world.iskra.common.base.core.security

import com.google.common.io.BaseEncoding
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.springframework.util.Base64Utils

object AESUtils {

    private const val ALGORITHM = "AES"
    private const val CIPHER_ALGORITHM = "AES/CBC/PKCS5Padding"

    fun encrypt(secretKey: String, content: String): String {
        // A new Cipher for each call, because Cipher instances are not thread-safe.
        val cipher = Cipher.getInstance(CIPHER_ALGORITHM)
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec(secretKey), IvParameterSpec(ivByteArray))

        return cipher.doFinal(content.toByteArray())
            .let {
                Base64Utils.encodeToUrlSafeString(it)
            }
    }

    fun decrypt(secretKey: String, encryptedContent: String): String {
        val cipher = Cipher.getInstance(CIPHER_ALGORITHM)
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec(secretKey), IvParameterSpec(ivByteArray))

        // Reverses encrypt with the same key and IV: it decodes the Base64, decrypts, then reads
        // the bytes as UTF-8.
        return cipher.doFinal(Base64Utils.decodeFromUrlSafeString(encryptedContent))
            .toString(Charsets.UTF_8)
    }

    /**
     * Used by both directions; decrypt needs exactly the IV that encrypt used.
     */
    private val ivByteArray = BaseEncoding.base16()
        .decode("6334E5E40C9F9D9AB48CAB0C316F1C7B")

    /**
     * The key string's UTF-8 bytes become the AES key, so they must come to 16, 24 or 32 bytes or
     * cipher init throws.
     */
    private fun secretKeySpec(secretKey: String): SecretKeySpec = secretKey
        .toByteArray()
        .let {
            SecretKeySpec(it, ALGORITHM)
        }
}
