package co.lordanex.meli.core.format

import kotlin.time.ExperimentalTime
import kotlin.time.Instant

import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

object TimestampFormat {
    /** Date and time in the system time zone as zero-padded `DD/MM/YYYY HH:MM`, or `N/A` on failure. */
    @OptIn(ExperimentalTime::class)
    fun formatDateTime(timestampMillis: Long): String = try {
        // Uses the system zone current at call time, so one timestamp can format differently on other
        // machines. The year is not padded. Any conversion failure yields N/A.
        val dateTime = Instant.fromEpochMilliseconds(timestampMillis)
            .toLocalDateTime(TimeZone.currentSystemDefault())
        "${dateTime.dayOfMonth.toString().padStart(2, '0')}/" +
            "${dateTime.monthNumber.toString().padStart(2, '0')}/" +
            "${dateTime.year} " +
            "${dateTime.hour.toString().padStart(2, '0')}:" +
            "${dateTime.minute.toString().padStart(2, '0')}"
    } catch (e: Exception) {
        "N/A"
    }

    /** Date only in the system time zone as zero-padded `DD/MM/YYYY`, or `N/A` on failure. */
    @OptIn(ExperimentalTime::class)
    fun formatDate(timestampMillis: Long): String = try {
        // Same conversion as formatDateTime, so both agree on the calendar day for a given timestamp
        // and zone.
        val dateTime = Instant.fromEpochMilliseconds(timestampMillis)
            .toLocalDateTime(TimeZone.currentSystemDefault())
        "${dateTime.dayOfMonth.toString().padStart(2, '0')}/" +
            "${dateTime.monthNumber.toString().padStart(2, '0')}/" +
            dateTime.year
    } catch (e: Exception) {
        "N/A"
    }
}
