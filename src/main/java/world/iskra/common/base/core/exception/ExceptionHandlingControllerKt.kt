@file:JvmName("ExceptionHandlingControllerKt")

package world.iskra.common.base.core.exception

import org.springframework.http.HttpStatus
import org.springframework.http.ResponseEntity

/**
 * Falls back to the status reason phrase, e.g. "Internal Server Error", when the exception has no
 * message.
 */
fun Exception.messageElseReasonPhrase(httpStatus: HttpStatus) =
    message ?: httpStatus.reasonPhrase


fun ErrorResponse.toResponseEntity(status: HttpStatus) =
  ResponseEntity.status(status).body(this)
