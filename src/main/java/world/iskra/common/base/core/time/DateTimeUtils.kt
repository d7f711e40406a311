/*
 * Converts ZonedDateTime to and from ISO-8601 text with an offset. now() and toDateTimeString
 * format through one millisecond pattern, while toDateTime parses text back and keeps the offset
 * written in it.
 */
package world.iskra.common.base.core.time

import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

object DateTimeUtils {
    private val ZONE_ID = ZoneId.of("Asia/Seoul")

    private val OFFSET_DATE_TIME =
        DateTimeFormatter.ISO_OFFSET_DATE_TIME.withLocale(Locale.KOREA)

    /**
     * Output always has millisecond precision and a numeric offset, e.g.
     * "yyyy-MM-ddTHH:mm:ss.SSS+09:00"; sub-millisecond digits are dropped.
     */
    private val FORMATTER =
        DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX")

    fun now(): String {
        return ZonedDateTime.now(ZONE_ID).format(FORMATTER)
    }

    /**
     * The default runs now() on each call, so the no-argument overload yields the current Seoul
     * time at millisecond precision.
     */
    @JvmOverloads
    fun toDateTime(dateTimeStr: String? = now()): ZonedDateTime =
        ZonedDateTime.parse(dateTimeStr, OFFSET_DATE_TIME)

    fun toDateTimeString(dateTime: ZonedDateTime): String {
        return dateTime.format(FORMATTER)
    }
}
