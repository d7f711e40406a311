/*
 * Signals HTTP 400 Bad Request carrying only the given message.
 */
package world.iskra.common.base.core.exception

import org.springframework.http.HttpStatus

class BadRequestException(message: String) :
  IskraException(HttpStatus.BAD_REQUEST, message)
