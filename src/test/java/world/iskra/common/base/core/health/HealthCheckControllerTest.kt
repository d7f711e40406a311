/*
 * Walks the health endpoint through its down and up switches in one ordered test. The state set by
 * /down carries over to later calls on the same running app, so splitting these steps into
 * separate tests would make them depend on run order.
 */
package world.iskra.common.base.core.health

import org.junit.jupiter.api.Test
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.boot.test.context.SpringBootTest
import org.springframework.test.web.reactive.server.WebTestClient
import world.iskra.example.ExampleApplication

@SpringBootTest(classes = [ExampleApplication::class], webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class HealthCheckControllerTest(@Autowired val client: WebTestClient) {

    private fun health(path: String, status: Int, body: String) {
        client.get().uri("/monitor/health$path").exchange()
            .expectStatus().isEqualTo(status)
            .expectBody(String::class.java).isEqualTo(body)
    }

    @Test
    fun `answers OK, then DOWN with 503 after down, and OK again after up`() {
        health("", 200, "OK")
        // The /down call itself answers 200; only the plain check after it reports 503.
        health("/down", 200, "DOWN")
        health("", 503, "DOWN")
        health("/up", 200, "OK")
        health("", 200, "OK")
    }
}
