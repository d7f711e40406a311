/*
 * Sends text with Korean characters through AES encrypt and then decrypt with one fixed key. It
 * checks that the ciphertext differs from the input and that the text comes back unchanged.
 */
package world.iskra.common.base.core.security

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotEquals
import org.junit.jupiter.api.Test

class AESUtilsTest {

    @Test
    fun `decrypt gives back what encrypt took`() {
        val key = "0123456789abcdef"
        val encrypted = AESUtils.encrypt(key, "order 7, 서울")
        assertNotEquals("order 7, 서울", encrypted)
        assertEquals("order 7, 서울", AESUtils.decrypt(key, encrypted))
    }
}
