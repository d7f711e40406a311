/*
 * Exception for HTTP 403 with the fixed code USER_STATUS_BLOCKED and a default message.
 */
package world.iskra.common.base.core.exception

import org.springframework.http.HttpStatus

class UserStatusBlockedException(message: String = "User status is blocked.", ex: Exception? = null) : IskraException(
    HttpStatus.FORBIDDEN,
    "USER_STATUS_BLOCKED",
    message,
    ex
)
