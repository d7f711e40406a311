/*
 * Checks how ExceptionHandlingController turns exceptions into a status and an ErrorResponse. Some
 * cases go through the running app, where the example controller throws NotFoundException on GET
 * and validates the posted Order. Other cases call the handler methods directly with exceptions
 * the app can't easily be made to throw.
 */
package world.iskra.common.base.core.exception

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.boot.test.context.SpringBootTest
import org.springframework.http.HttpStatus
import org.springframework.http.MediaType
import org.springframework.test.web.reactive.server.WebTestClient
import world.iskra.example.ExampleApplication

@SpringBootTest(classes = [ExampleApplication::class], webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class ExceptionHandlingControllerTest(@Autowired val client: WebTestClient) {

    /**
     * Posts raw JSON to /orders, then asserts the status and the exact error body; strict matching
     * rejects any extra field.
     */
    private fun post(body: String, status: Int, code: String, message: String) {
        client.post().uri("/orders").contentType(MediaType.APPLICATION_JSON).bodyValue(body)
            .exchange()
            .expectStatus().isEqualTo(status)
            .expectBody().json("""{"code":"$code","message":"$message"}""", true)
    }

    @Test
    fun `an IskraException gives its status, code and message`() {
        client.get().uri("/orders/7").exchange()
            .expectStatus().isNotFound
            .expectBody().json("""{"code":"NOT_FOUND","message":"Order 7 is not found."}""", true)
    }

    @Test
    fun `bad input gives 400`() {
        // An empty name reads fine but fails @NotBlank, so it is a validation error.
        post("""{"name":""}""", 400, "INVALID_PARAMETER", "`name` must not be blank")
        // Without name, the non-null Kotlin property can't be set, so the code is BAD_REQUEST, not
        // INVALID_PARAMETER.
        post("""{"memo":"x"}""", 400, "BAD_REQUEST", "`name` must not be null.")
        // Truncated JSON can't be parsed, yet it still gives INVALID_PARAMETER along with the
        // reader's own message.
        post("""{"name":""", 400, "INVALID_PARAMETER", "Invalid request parameter. Failed to read HTTP message")
    }

    @Test
    fun `any other exception gives 500 with its message or the reason phrase`() {
        // Created with no Spring context; its handlers are plain method calls here.
        val controller = ExceptionHandlingController()
        assertEquals(ErrorResponse("INTERNAL_SERVER_ERROR", "boom"), controller.exception(IllegalStateException("boom")).body)
        val withoutMessage = controller.exception(IllegalStateException())
        assertEquals(HttpStatus.INTERNAL_SERVER_ERROR, withoutMessage.statusCode)
        // With no exception message, the reason phrase of status 500 is used instead.
        assertEquals("Internal Server Error", withoutMessage.body?.message)
    }

    @Test
    fun `access denied says the role only when there is one`() {
        val controller = ExceptionHandlingController()
        val withoutRole = controller.iskraException(AccessDeniedException())
        assertEquals(HttpStatus.FORBIDDEN, withoutRole.statusCode)
        // With no role, the message keeps its trailing space and adds nothing after it.
        assertEquals("Access is denied. You don’t have role to access. ", withoutRole.body?.message)
        assertEquals(
            "Access is denied. You don’t have role to access. ROLE[ADMIN]",
            controller.iskraException(AccessDeniedException("ADMIN")).body?.message
        )
    }
}
