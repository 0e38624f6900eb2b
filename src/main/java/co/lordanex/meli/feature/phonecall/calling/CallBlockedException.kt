package co.lordanex.meli.feature.phonecall.calling

/**
 * Thrown when the server gate blocks an outbound call. Carries the parsed
 * block reason so callers can branch on it without re-parsing the body.
 */
class CallBlockedException(
    val reason: CallBlockReason,
    message: String?,
) : Exception(message ?: "call blocked by server gate: $reason")
