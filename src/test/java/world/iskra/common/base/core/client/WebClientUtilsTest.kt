/*
 * Checks the client built by WebClientUtils.create, first against the application running on a
 * random port, then against a socket that never answers. ServerSocket(0) binds a free port and
 * never reads, so the connection opens but no reply ever comes.
 */
package world.iskra.common.base.core.client

import java.net.ServerSocket
import java.time.Duration
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import org.springframework.boot.test.context.SpringBootTest
import org.springframework.boot.test.web.server.LocalServerPort
import org.springframework.web.reactive.function.client.WebClientRequestException
import org.springframework.web.reactive.function.client.bodyToMono
import world.iskra.example.ExampleApplication

@SpringBootTest(classes = [ExampleApplication::class], webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class WebClientUtilsTest(@LocalServerPort val port: Int) {

    @Test
    fun `a GET through the client reaches the service`() {
        assertEquals(
            "OK",
            WebClientUtils.create().get().uri("http://localhost:$port/monitor/health").retrieve().bodyToMono<String>().block()
        )
    }

    @Test
    fun `a server that never answers ends in an error after the read timeout`() {
        ServerSocket(0).use { silent ->
            val client = WebClientUtils.create(WebClientProperties(READ_TIMEOUT_MILLIS = 200))
            assertThrows<WebClientRequestException> {
                client.get().uri("http://localhost:${silent.localPort}").retrieve().bodyToMono<String>()
                    .block(Duration.ofSeconds(2))
            }
        }
    }
}
