package co.lordanex.meli.feature.phonecall.calling

/**
 * Server-side gate that prevented an outbound call from being placed.
 *
 * The `DAILY_QUOTA` case is encoded on the wire as `"premium"`; see [toApiValue].
 */
enum class CallBlockReason {
    UPGRADE_PRO,

    BUY_MINUTES,

    DAILY_QUOTA,

    CONCURRENT_CALL,

    EMERGENCY_NUMBER,

    BLOCKED_DESTINATION,

    INVALID_NUMBER;

    /**
     * Wire-format value the server uses for this reason: `"premium"` for
     * [DAILY_QUOTA], the lowercase enum name for all other entries.
     */
    fun toApiValue(): String = when (this) {
        // This is the only exception to the lowercase-name rule; parseBlockReason maps "premium"
        // back, so change both together.
        DAILY_QUOTA -> "premium"
        else -> name.lowercase()
    }
}
