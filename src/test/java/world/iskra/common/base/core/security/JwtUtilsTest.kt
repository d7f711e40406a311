/*
 * Checks JWT creation and validation with a random HS256 key made for each test instance. Valid
 * tokens give back their subject, custom claims and lifetime. Expired, malformed and wrongly
 * signed tokens each surface as ExpiredAccessTokenException or InvalidAccessTokenException, and
 * the two invalid cases carry distinct messages.
 */
package world.iskra.common.base.core.security

import io.jsonwebtoken.SignatureAlgorithm
import io.jsonwebtoken.security.Keys
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import world.iskra.common.base.core.exception.ExpiredAccessTokenException
import world.iskra.common.base.core.exception.InvalidAccessTokenException

class JwtUtilsTest {

    private val key = Keys.secretKeyFor(SignatureAlgorithm.HS256)

    @Test
    fun `a generated token gives back its subject, claims and expiry`() {
        val claims = JwtUtils.getClaimsAfterValidation(JwtUtils.generate("user-1", 60, key, mapOf("role" to "ADMIN")), key).body
        assertEquals("user-1", claims.subject)
        assertEquals("ADMIN", claims["role"])
        // The lifetime argument is in seconds: 60 gives 60,000 ms between the issued and expiry
        // times.
        assertEquals(60_000L, claims.expiration.time - claims.issuedAt.time)
        // With the lifetime left at its default and null claims, a valid token still results.
        assertEquals("user-2", JwtUtils.getClaimsAfterValidation(JwtUtils.generate("user-2", key = key, claims = null), key).body.subject)
    }

    @Test
    fun `expired, malformed and foreign tokens are refused`() {
        assertThrows<ExpiredAccessTokenException> {
            // A lifetime of -10 seconds makes the token already expired when it is created.
            JwtUtils.getClaimsAfterValidation(JwtUtils.generate("user-1", -10, key), key)
        }
        assertEquals("Malformed access token", assertThrows<InvalidAccessTokenException> {
            JwtUtils.getClaimsAfterValidation("not-a-token", key)
        }.message)
        val other = Keys.secretKeyFor(SignatureAlgorithm.HS256)
        assertEquals("Invalid access token signature", assertThrows<InvalidAccessTokenException> {
            // Signed with key but checked with other, so the signature check fails.
            JwtUtils.getClaimsAfterValidation(JwtUtils.generate("user-1", 60, key), other)
        }.message)
    }
}
