/*
 * Minimal app that the tests boot. It scans world.iskra so the library's shared JSON settings,
 * error handler and health endpoint load, and it exposes /orders to trigger them. POST returns the
 * validated Order unchanged, so the reply shows the JSON settings; GET always throws
 * NotFoundException.
 */
package world.iskra.example

import java.time.ZonedDateTime
import javax.validation.Valid
import javax.validation.constraints.NotBlank
import org.springframework.boot.autoconfigure.SpringBootApplication
import org.springframework.boot.runApplication
import org.springframework.web.bind.annotation.GetMapping
import org.springframework.web.bind.annotation.PathVariable
import org.springframework.web.bind.annotation.PostMapping
import org.springframework.web.bind.annotation.RequestBody
import org.springframework.web.bind.annotation.RestController
import world.iskra.common.base.core.exception.NotFoundException

/**
 * Only name must be present and not blank; memo and orderedAt may be missing or null.
 */
data class Order(@field:NotBlank val name: String, val memo: String?, val orderedAt: ZonedDateTime?)

@SpringBootApplication(scanBasePackages = ["world.iskra"])
@RestController
class ExampleApplication {

    @PostMapping("/orders")
    fun create(@Valid @RequestBody order: Order): Order = order

    @GetMapping("/orders/{id}")
    fun find(@PathVariable id: Long): Order = throw NotFoundException("Order $id is not found.")
}

fun main(args: Array<String>) {
    runApplication<ExampleApplication>(*args)
}
