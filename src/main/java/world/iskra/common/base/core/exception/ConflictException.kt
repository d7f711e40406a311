/*
 * Signals HTTP 409 Conflict; @JvmOverloads also gives Java callers a one-argument constructor.
 */
package world.iskra.common.base.core.exception

import org.springframework.http.HttpStatus

class ConflictException @JvmOverloads constructor(message: String, ex: Exception? = null) :
  IskraException(HttpStatus.CONFLICT, message, ex)
