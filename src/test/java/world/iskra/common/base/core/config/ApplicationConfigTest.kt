/*
 * Posts an order through the running app to check the shared JSON settings. The -05:00 offset is
 * kept, the digits 456 are cut so .123456 becomes .123, the unknown field extra raises no error,
 * and the null memo is left out of the reply.
 */
package world.iskra.common.base.core.config

import org.junit.jupiter.api.Test
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.boot.test.context.SpringBootTest
import org.springframework.http.MediaType
import org.springframework.test.web.reactive.server.WebTestClient
import world.iskra.example.ExampleApplication

@SpringBootTest(classes = [ExampleApplication::class], webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class ApplicationConfigTest(@Autowired val client: WebTestClient) {

    @Test
    fun `reads a date-time with its offset, writes it back in milliseconds, ignores unknown fields and leaves out nulls`() {
        client.post().uri("/orders").contentType(MediaType.APPLICATION_JSON)
            .bodyValue("""{"name":"tea","orderedAt":"2026-12-12T10:00:00.123456-05:00","extra":1}""")
            .exchange()
            .expectStatus().isOk
            .expectBody().json("""{"name":"tea","orderedAt":"2026-12-12T10:00:00.123-05:00"}""", true)
    }
}
