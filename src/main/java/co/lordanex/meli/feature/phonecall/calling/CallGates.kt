/*
 * Maps the server's gate strings back to CallBlockReason, the reverse of toApiValue, from either a
 * raw string or a decoded JSON body.
 */
package co.lordanex.meli.feature.phonecall.calling

/**
 * Matching is exact and case-sensitive, so null, unknown or differently cased values return null
 * instead of throwing.
 */
internal fun parseBlockReason(raw: String?): CallBlockReason? = when (raw) {
    "upgrade_pro" -> CallBlockReason.UPGRADE_PRO
    "buy_minutes" -> CallBlockReason.BUY_MINUTES
    "premium" -> CallBlockReason.DAILY_QUOTA
    "concurrent_call" -> CallBlockReason.CONCURRENT_CALL
    "invalid_number" -> CallBlockReason.INVALID_NUMBER
    "emergency_number" -> CallBlockReason.EMERGENCY_NUMBER
    "blocked_destination" -> CallBlockReason.BLOCKED_DESTINATION
    else -> null
}

internal fun parseBlockReasonFromMap(body: Any?): CallBlockReason? {
    // Reads the `gate` field of a parsed JSON body given as a Map.
    val opaque = body as? Map<*, *> ?: return null
    // A missing key or a non-String value becomes null, which makes the whole call return null.
    val gate = opaque["gate"] as? String
    return parseBlockReason(gate)
}
