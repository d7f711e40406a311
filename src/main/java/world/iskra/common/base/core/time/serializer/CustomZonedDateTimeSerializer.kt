/*
 * Writes a ZonedDateTime to JSON as the string from DateTimeUtils.toDateTimeString, which the
 * matching deserializer parses back. Sub-millisecond digits are lost along the way. The class
 * holds no state, so INSTANCE can be shared.
 */
package world.iskra.common.base.core.time.serializer

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonSerializer
import com.fasterxml.jackson.databind.SerializerProvider
import java.time.ZonedDateTime
import world.iskra.common.base.core.time.DateTimeUtils

class CustomZonedDateTimeSerializer : JsonSerializer<ZonedDateTime>() {
    companion object {
        val INSTANCE = CustomZonedDateTimeSerializer()
    }

    override fun serialize(value: ZonedDateTime, gen: JsonGenerator, serializers: SerializerProvider) {
        gen.writeString(DateTimeUtils.toDateTimeString(value))
    }
}
