/*
 * Signals a 401 EXPIRED_ACCESS_TOKEN error with a default session-expired message.
 */
package world.iskra.common.base.core.exception

import org.springframework.http.HttpStatus

class ExpiredAccessTokenException(message: String = "Session has expired.", ex: Exception? = null) :
  IskraException(HttpStatus.UNAUTHORIZED, "EXPIRED_ACCESS_TOKEN", message, ex)
