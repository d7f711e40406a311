/*
 * Base runtime exception that carries an HTTP status, a code, a message and an optional cause.
 */
package world.iskra.common.base.core.exception

import org.springframework.http.HttpStatus

// Abstract iskra exception
abstract class IskraException(
    val status: HttpStatus,
    val code: String,
    override val message: String,
    val ex: Exception? = null,
) : RuntimeException(message) {

    /**
     * Uses the status name as the code, e.g. NOT_FOUND.
     */
    constructor(status: HttpStatus, message: String, ex: Exception? = null) : this(status, status.name, message, ex)
}
