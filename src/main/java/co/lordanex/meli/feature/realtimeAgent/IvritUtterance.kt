package co.lordanex.meli.feature.realtimeAgent

/**
 * A complete, speech-bounded utterance: base64-encoded audio plus its MIME
 * type and duration.
 */
data class IvritUtterance(
    val audioBase64: String,
    val mimeType: String,
    val durationMs: Long,
)
