/*
 * Holds the code and message that every error reply sends as its JSON body.
 */
package world.iskra.common.base.core.exception

data class ErrorResponse(val code: String, val message: String)
