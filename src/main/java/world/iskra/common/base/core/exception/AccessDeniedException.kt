package world.iskra.common.base.core.exception

import org.springframework.http.HttpStatus

/**
 * When roleId is null the message ends in the literal text "null", because the template
 * interpolates the null result.
 */
class AccessDeniedException(roleId: String? = null, ex: Exception? = null) :
  IskraException(HttpStatus.FORBIDDEN, "ACCESS_DENIED", "Access is denied. You don’t have role to access. ${roleId?.let { "ROLE[$it]" }}", ex)
