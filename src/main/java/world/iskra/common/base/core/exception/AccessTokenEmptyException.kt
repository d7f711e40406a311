package world.iskra.common.base.core.exception

import org.springframework.http.HttpStatus

/**
 * When "Authorization" header is empty.
 */
class AccessTokenEmptyException(
  message: String = "`Authorization` header must not be null.",
  ex: Exception? = null
) : IskraException(HttpStatus.UNAUTHORIZED, "ACCESS_TOKEN_EMPTY", message, ex)
