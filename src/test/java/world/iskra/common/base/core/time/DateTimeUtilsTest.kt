/*
 * Checks DateTimeUtils text handling. The now value has the +09:00 offset and three fraction
 * digits, and parsing keeps the given offset rather than converting it.
 */
package world.iskra.common.base.core.time

import java.time.ZoneOffset
import java.time.format.DateTimeParseException
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class DateTimeUtilsTest {

    @Test
    fun `now is Seoul time with milliseconds`() {
        assertTrue(DateTimeUtils.now().matches(Regex("""\d{4}-\d\d-\d\dT\d\d:\d\d:\d\d\.\d{3}\+09:00""")))
    }

    @Test
    fun `text keeps its offset, drops digits below the millisecond and needs an offset`() {
        val dateTime = DateTimeUtils.toDateTime("2026-12-12T10:00:00.123456-05:00")
        assertEquals(ZoneOffset.ofHours(-5), dateTime.offset)
        // The fraction .123456 is cut to .123, not rounded, and -05:00 stays as given.
        assertEquals("2026-12-12T10:00:00.123-05:00", DateTimeUtils.toDateTimeString(dateTime))
        // Text with no offset is refused instead of being read in a default zone.
        assertThrows<DateTimeParseException> { DateTimeUtils.toDateTime("2026-12-12T10:00:00") }
    }
}
