/*
 * Signals a 403 ACCESS_DENIED error whose message ends with ROLE[id] when a role id is given.
 */
package world.iskra.common.base.core.exception

import org.springframework.http.HttpStatus

class AccessDeniedException(roleId: String? = null, ex: Exception? = null) :
  IskraException(HttpStatus.FORBIDDEN, "ACCESS_DENIED", "Access is denied. You don’t have role to access. ${roleId?.let { "ROLE[$it]" } ?: ""}", ex)
