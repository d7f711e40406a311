/*
 * Builds a Spring WebClient backed by Reactor Netty from a WebClientProperties value. create wraps
 * the HttpClient from httpClient in a connector. httpClient makes a new connection pool for each
 * call, sets the connect and response timeouts, and adds read and write timeout handlers to every
 * connected channel.
 */
package world.iskra.common.base.core.client

import io.netty.channel.ChannelOption
import io.netty.handler.timeout.ReadTimeoutHandler
import io.netty.handler.timeout.WriteTimeoutHandler
import java.time.Duration
import java.util.UUID
import java.util.concurrent.TimeUnit
import org.springframework.http.client.reactive.ReactorClientHttpConnector
import org.springframework.web.reactive.function.client.WebClient
import reactor.netty.http.client.HttpClient
import reactor.netty.resources.ConnectionProvider

object WebClientUtils {

    /**
     * Clients from separate calls share no connections, because each call gets its own pool.
     */
    fun create(
        webClientProperties: WebClientProperties = WebClientProperties(),
    ): WebClient {
        return WebClient.builder()
            .clientConnector(ReactorClientHttpConnector(httpClient(webClientProperties)))
            .build()
    }

    /**
     * Requests beyond MAX_CONNECTIONS wait for a pooled connection and fail after
     * PENDING_ACQUIRE_TIMEOUT_MILLIS.
     */
    private fun httpClient(
        webClientProperties: WebClientProperties,
    ): HttpClient {
        // The random UUID suffix gives every pool a distinct name. The connect timeout is narrowed
        // to Int because the Netty option takes an Int.
        return HttpClient
            .create(
                ConnectionProvider
                    .builder("fixed-webClient-" + UUID.randomUUID())
                    .maxConnections(webClientProperties.MAX_CONNECTIONS)
                    .maxIdleTime(Duration.ofMillis(webClientProperties.MAX_IDLE_TIME_MILLIS))
                    .pendingAcquireTimeout(Duration.ofMillis(webClientProperties.PENDING_ACQUIRE_TIMEOUT_MILLIS))
                    .evictInBackground(Duration.ofMillis(webClientProperties.EVICT_IN_BACKGROUND_MILLIS))
                    .build()
            )
            .option(ChannelOption.CONNECT_TIMEOUT_MILLIS, webClientProperties.CONNECT_TIMEOUT_MILLIS.toInt())
            .responseTimeout(Duration.ofMillis(webClientProperties.RESPONSE_TIMEOUT_MILLIS))
            .doOnConnected { conn ->
                conn
                    .addHandlerLast(ReadTimeoutHandler(webClientProperties.READ_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS))
                    .addHandlerLast(WriteTimeoutHandler(webClientProperties.WRITE_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS))
            }
    }
}
