package co.lordanex.meli.feature.conversation.domain.port

/**
 * Byte cache for synthesized TTS audio keyed by [TtsCacheKey].
 */
interface TtsCache {
    /**
     * Null when nothing is stored, otherwise audio bytes paired with content type.
     */
    suspend fun read(key: TtsCacheKey): Pair<ByteArray, String>?
    suspend fun write(key: TtsCacheKey, bytes: ByteArray, contentType: String, fullCaptureConfirmed: Boolean)
    suspend fun purgeExpired()
    suspend fun clear()
}
