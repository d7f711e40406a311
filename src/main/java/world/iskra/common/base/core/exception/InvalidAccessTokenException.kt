/*
 * Signals a 401 INVALID_ACCESS_TOKEN error; the caller must supply the message.
 */
package world.iskra.common.base.core.exception

import org.springframework.http.HttpStatus

class InvalidAccessTokenException(message: String, ex: Exception? = null) :
  IskraException(HttpStatus.UNAUTHORIZED, "INVALID_ACCESS_TOKEN", message, ex)
