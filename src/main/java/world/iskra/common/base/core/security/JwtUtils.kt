/*
 * Creates signed JWTs and verifies them. Every parsing failure becomes one of the application's
 * access-token exceptions.
 */
package world.iskra.common.base.core.security

import io.jsonwebtoken.Claims
import io.jsonwebtoken.ExpiredJwtException
import io.jsonwebtoken.Jws
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.MalformedJwtException
import io.jsonwebtoken.UnsupportedJwtException
import io.jsonwebtoken.security.SecurityException
import java.security.Key
import java.util.Date
import world.iskra.common.base.core.exception.ExpiredAccessTokenException
import world.iskra.common.base.core.exception.InvalidAccessTokenException

object JwtUtils {

    fun generate(
        sub: String,
        expiresIn: Int = 3600,
        key: Key,
        claims: Map<String, Any>? = emptyMap(),
    ): String {
        val createdDate = Date()
        // expiresIn is in seconds, and 1000L widens the product to Long so it can't overflow Int,
        // e.g. 3600 gives 3,600,000 ms after now.
        val expirationDate = Date(createdDate.time + expiresIn * 1000L)
        // setClaims replaces the whole claim set, so it must come first, and sub, iat and exp set
        // after it override same-named entries in claims.
        return Jwts.builder()
            .setClaims(claims.orEmpty())
            .setSubject(sub)
            .setIssuedAt(createdDate)
            .setExpiration(expirationDate)
            .signWith(key)
            .compact()
    }

    fun getClaimsAfterValidation(token: String, key: Key): Jws<Claims> {
        try {
            // Checks the signature against key and rejects expired tokens; the last catch handles
            // any failure the earlier catches miss.
            return Jwts.parserBuilder().setSigningKey(key).build().parseClaimsJws(token)
        } catch (e: SecurityException) {
            throw InvalidAccessTokenException(
                "Invalid access token signature",
                e
            )
        } catch (e: MalformedJwtException) {
            throw InvalidAccessTokenException(
                "Malformed access token",
                e
            )
        } catch (e: ExpiredJwtException) {
            // Only expiry gets its own type, so callers can tell an expired token apart from an
            // invalid one.
            throw ExpiredAccessTokenException(ex = e)
        } catch (e: UnsupportedJwtException) {
            throw InvalidAccessTokenException(
                "Unsupported access token type",
                e
            )
        } catch (e: IllegalArgumentException) {
            // Thrown for a null or empty token string.
            throw InvalidAccessTokenException(
                "Invalid access token",
                e
            )
        } catch (e: Exception) {
            throw InvalidAccessTokenException(
                "Unexpected access token error",
                e
            )
        }
    }
}
