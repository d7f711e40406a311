/*
 * Signals a 401 EXPIRED_REFRESH_TOKEN error with a default message saying the refresh token
 * expired.
 */
package world.iskra.common.base.core.exception

import org.springframework.http.HttpStatus

class ExpiredRefreshTokenException(message: String = "RefreshToken has expired.", ex: Exception? = null) :
  IskraException(HttpStatus.UNAUTHORIZED, "EXPIRED_REFRESH_TOKEN", message, ex)
