/*
 * Reads a ZonedDateTime from JSON by passing the current token's text to DateTimeUtils.toDateTime,
 * so input needs an ISO offset such as +09:00 or Z. The class holds no state, so the single
 * INSTANCE can be shared.
 */
package world.iskra.common.base.core.time.deserializer

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import java.time.ZonedDateTime
import world.iskra.common.base.core.time.DateTimeUtils

class CustomZonedDateTimeDeserializer : JsonDeserializer<ZonedDateTime>() {
    companion object {
        val INSTANCE = CustomZonedDateTimeDeserializer()
    }

    override fun deserialize(p: JsonParser, ctxt: DeserializationContext?): ZonedDateTime {
        return DateTimeUtils.toDateTime(p.text)
    }
}
