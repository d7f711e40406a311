/*
 * Exception that reports a missing access-token authorization cookie with HTTP 401 and the code
 * ACCESS_TOKEN_EMPTY.
 */
package world.iskra.common.base.core.exception

import org.springframework.http.HttpStatus

/**
 * Both parameters have defaults, so it can be thrown with no arguments.
 */
class AccessTokenEmptyCookieException(message: String = "Authorization cookie must not be null.",
                                      ex: Exception? = null): IskraException(
    HttpStatus.UNAUTHORIZED,
    "ACCESS_TOKEN_EMPTY", message, ex)
