/*
 * Decrypts Base64 text with AES in ECB mode, deriving the AES key from a passphrase.
 */
package unnamed

import java.security.MessageDigest
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

object CryptoUtils {
    fun decrypt(text: String, key: String): String {
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        // The MD5 digest is always 16 bytes, so any passphrase yields a 128-bit AES key; bad
        // Base64 or padding throws.
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.toByteArray()), "AES"))
        return String(cipher.doFinal(Base64.getDecoder().decode(text)))
    }
}
