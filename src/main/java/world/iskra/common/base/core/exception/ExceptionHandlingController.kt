/*
 * Turns exceptions thrown while handling requests into JSON ErrorResponse bodies, each with a
 * code, a message and an HTTP status. Spring picks the most specific handler, trying
 * IskraException subclasses, binding-validation failures and undecodable input before the
 * catch-all for any Exception. Every path goes through logging.
 */
package world.iskra.common.base.core.exception

import com.fasterxml.jackson.module.kotlin.MissingKotlinParameterException
import mu.KLogging
import org.springframework.http.HttpStatus
import org.springframework.http.ResponseEntity
import org.springframework.validation.FieldError
import org.springframework.web.bind.annotation.ExceptionHandler
import org.springframework.web.bind.annotation.RestControllerAdvice
import org.springframework.web.bind.support.WebExchangeBindException
import org.springframework.web.server.ServerWebInputException

@RestControllerAdvice
class ExceptionHandlingController {
  /**
   * Logs at error level only for 500 statuses. The cause's message is appended to the log text but
   * never to the response.
   */
  @ExceptionHandler(IskraException::class)
  fun iskraException(ex: IskraException): ResponseEntity<ErrorResponse> =
    logging(
      ex.code,
      "${ex.message}. ${ex.ex?.message?.let { "exception=$it" } ?: ""}",
      ex,
      ex.status == HttpStatus.INTERNAL_SERVER_ERROR
    ).let {
      ResponseEntity(ErrorResponse(ex.code, ex.message), ex.status)
    }
  
  /**
   * Each field error becomes "`field` message" and any other error keeps its own message. They are
   * joined by commas without spaces, e.g. "`name` must not be blank,`age` must be positive".
   */
  @ExceptionHandler(WebExchangeBindException::class)
  fun webExchangeBindException(ex: WebExchangeBindException): ResponseEntity<ErrorResponse> =
    ex.bindingResult.allErrors.map { obj ->
      (obj as? FieldError)?.let { "`${it.field}` ${it.defaultMessage}" } ?: obj.defaultMessage
    }.joinToString(",")
      .let {
        ErrorResponse("INVALID_PARAMETER", it).let {
          it.toResponseEntity(HttpStatus.BAD_REQUEST).apply {
            logging(it.code, it.message, ex, false)
          }
        }
      }
  
  /**
   * A MissingKotlinParameterException two causes down means a non-null constructor parameter was
   * missing from the body. The response is 400 with code BAD_REQUEST and names that parameter.
   */
  @ExceptionHandler(ServerWebInputException::class)
  fun decodingException(ex: ServerWebInputException): ResponseEntity<ErrorResponse> =
    when (ex.cause?.cause) {
      is MissingKotlinParameterException ->
        errorResponse(
          HttpStatus.BAD_REQUEST,
          ex,
          "`${(ex.cause?.cause as MissingKotlinParameterException).parameter.name}` must not be null.",
          false
        )
      else -> {
        // Any other input problem gets code INVALID_PARAMETER with the exception's reason
        // appended. The log line leaves out the reason but still carries the exception.
        ErrorResponse("INVALID_PARAMETER", "Invalid request parameter. ${ex.reason ?: ""}").let {
          it.toResponseEntity(HttpStatus.BAD_REQUEST).apply {
            logging(it.code, "Invalid request parameter.", ex, false)
          }
        }
      }
    }
  
  /**
   * This catch-all answers 500 with code INTERNAL_SERVER_ERROR and logs at error level.
   */
  @ExceptionHandler(Exception::class)
  fun exception(ex: Exception): ResponseEntity<ErrorResponse> =
    errorResponse(HttpStatus.INTERNAL_SERVER_ERROR, ex)
  
  /**
   * The code is the status enum name, e.g. BAD_REQUEST, and the message defaults to the
   * exception's message or the status reason phrase.
   */
  private fun errorResponse(httpStatus: HttpStatus, ex: Exception, message: String = ex.messageElseReasonPhrase(httpStatus), isErrorLog: Boolean = true) =
    ErrorResponse(httpStatus.name, message).let { errorResponse ->
      errorResponse.toResponseEntity(httpStatus).apply {
        logging(errorResponse.code, errorResponse.message, ex, isErrorLog)
      }
    }
  
  /**
   * Returns the "[code] message" text it logged, which callers ignore.
   */
  private fun logging(code: String, message: String?, ex: Exception, isErrorLog: Boolean = true) =
    "[$code] $message".also {
      if (isErrorLog) logger.error(ex) { it } else logger.warn(ex) { it }
    }
  
  companion object : KLogging()
}

/**
 * Only a null message falls back, so an empty message is kept; for a 500 the fallback is "Internal
 * Server Error".
 */
fun Exception.messageElseReasonPhrase(httpStatus: HttpStatus) =
    message ?: httpStatus.reasonPhrase


fun ErrorResponse.toResponseEntity(status: HttpStatus) =
  ResponseEntity.status(status).body(this)
