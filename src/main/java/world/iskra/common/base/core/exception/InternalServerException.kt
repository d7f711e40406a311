/*
 * Signals HTTP 500; the exception handler logs this status at error level.
 */
package world.iskra.common.base.core.exception

import org.springframework.http.HttpStatus

class InternalServerException @JvmOverloads constructor(message: String, ex: Exception? = null) :
  IskraException(HttpStatus.INTERNAL_SERVER_ERROR, message, ex)
