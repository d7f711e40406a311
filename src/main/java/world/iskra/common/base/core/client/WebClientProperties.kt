/*
 * Holds connection-pool and timeout settings, all in milliseconds except the connection cap, which
 * WebClientUtils reads whenever it builds a client.
 */
package world.iskra.common.base.core.client

data class WebClientProperties(
    val MAX_CONNECTIONS: Int = 100,
    val MAX_IDLE_TIME_MILLIS: Long = 50_000L,
    val PENDING_ACQUIRE_TIMEOUT_MILLIS: Long = 50_000L,
    val EVICT_IN_BACKGROUND_MILLIS: Long = 60_000L,
    val CONNECT_TIMEOUT_MILLIS: Long = 5_000L,
    val RESPONSE_TIMEOUT_MILLIS: Long = 5_000L,
    val READ_TIMEOUT_MILLIS: Long = 5_000L,
    val WRITE_TIMEOUT_MILLIS: Long = 5_000L,
)
