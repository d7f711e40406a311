/*
 * Serves a health endpoint whose answer can be switched at runtime by calling the up and down
 * endpoints. The flag lives in a companion AtomicReference, so every controller instance shares
 * it. It is held only in memory and starts as OK.
 */
package world.iskra.common.base.core.health

import java.util.concurrent.atomic.AtomicReference

import org.springframework.http.HttpStatus
import org.springframework.http.ResponseEntity
import org.springframework.web.bind.annotation.GetMapping
import org.springframework.web.bind.annotation.RequestMapping
import org.springframework.web.bind.annotation.RestController

@RestController
@RequestMapping("/monitor/health")
class HealthCheckController {

    companion object {
        private val health: AtomicReference<Status> = AtomicReference(Status.OK)
    }

    /**
     * Answers 200 with body OK, otherwise 503 with body DOWN.
     */
    @GetMapping
    suspend fun health(): ResponseEntity<String> =
        if (health.get() == Status.OK) ResponseEntity(health.get().name, HttpStatus.OK)
        else ResponseEntity(health.get().name, HttpStatus.SERVICE_UNAVAILABLE)

    @GetMapping("/up")
    suspend fun up(): String {
        health.set(Status.OK)
        return health.get().name
    }

    @GetMapping("/down")
    suspend fun down(): String {
        health.set(Status.DOWN)
        return health.get().name
    }

    enum class Status {
        OK, DOWN
    }

}
