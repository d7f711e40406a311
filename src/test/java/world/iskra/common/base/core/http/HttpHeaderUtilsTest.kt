/*
 * Checks how client IP and user agent are taken from request headers, using a mock request with no
 * server.
 */
package world.iskra.common.base.core.http

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.springframework.mock.http.server.reactive.MockServerHttpRequest

class HttpHeaderUtilsTest {

    @Test
    fun `client ip is the first forwarded address and user agent the header value`() {
        val request = MockServerHttpRequest.get("/")
            .header("X-Forwarded-For", "203.0.113.7, 10.0.0.1")
            .header("User-Agent", "curl/8.5.0")
            .build()
        assertEquals("203.0.113.7", HttpHeaderUtils.getClientIp(request))
        assertEquals("curl/8.5.0", HttpHeaderUtils.getUserAgent(request))
    }

    @Test
    fun `missing headers give an empty ip and UNKNOWN user agent`() {
        val request = MockServerHttpRequest.get("/").build()
        // Absent headers give fallbacks instead of null: empty text for the IP, UNKNOWN for the
        // agent.
        assertEquals("", HttpHeaderUtils.getClientIp(request))
        assertEquals("UNKNOWN", HttpHeaderUtils.getUserAgent(request))
    }
}
