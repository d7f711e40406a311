/*
 * Reads the client IP and the user agent from a reactive request's headers. It logs, then falls
 * back to an empty string or UNKNOWN when a header is missing or has no values.
 */
package world.iskra.common.base.core.http

import mu.KLogging
import org.springframework.http.server.reactive.ServerHttpRequest

object HttpHeaderUtils {

    private val logger = KLogging().logger

    /**
     * Takes the first comma-separated entry of the first X-Forwarded-For value, e.g. "a, b" gives
     * "a".
     */
    fun getClientIp(request: ServerHttpRequest): String = request.headers["X-Forwarded-For"]?.let {
        if (it.isEmpty()) {
            logger.warn { "Can not get client ip. 'X-Forwarded-For' header array is empty" }
            // Non-local return from getClientIp, which skips the run fallback.
            return ""
        } else it[0]?.split(",")?.get(0)
    } ?: run {
        logger.info { "Can not get client ip. ['X-Forwarded-For']" }
        ""
    }

    fun getUserAgent(request: ServerHttpRequest): String =
        request.headers["User-Agent"]?.let {
            if (it.isEmpty()) {
                logger.warn { "Can not get user agent. 'User-Agent' header array is empty" }
                return "UNKNOWN"
            } else it.toString().substring(1, it.toString().length - 1)
        } ?: run {
            logger.info { "Can not get user agent. ['User-Agent']" }
            "UNKNOWN"
        }

}
