/*
 * Names the minute-pack product IDs and reads the minute count from such an ID, giving null for
 * other IDs or a zero count.
 */
package co.lordanex.meli.core.billing

val minutePackIds = listOf(
    "call_minutes_30",
    "call_minutes_100",
    "call_minutes_250"
)

internal fun parseMinutes(productId: String): Int? {
    val match = Regex("""^call_minutes_(\d{1,4})$""").find(productId)
    val value = match?.groupValues?.get(1)?.toIntOrNull() ?: return null
    return value.takeIf { it > 0 }
}
