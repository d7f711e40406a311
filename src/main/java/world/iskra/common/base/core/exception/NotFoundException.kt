/*
 * Exception for HTTP 404, whose code becomes NOT_FOUND from the status name.
 */
package world.iskra.common.base.core.exception

import org.springframework.http.HttpStatus

class NotFoundException @JvmOverloads constructor(message: String, ex: Exception? = null) : IskraException(HttpStatus.NOT_FOUND, message, ex)
