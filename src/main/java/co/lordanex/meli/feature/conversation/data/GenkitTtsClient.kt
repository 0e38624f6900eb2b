package co.lordanex.meli.feature.conversation.data

/**
 * Client interface for Genkit TTS operations.
 */
interface GenkitTtsClient {
    /**
     * Synthesize speech from text.
     */
    suspend fun synthesize(
        text: String,
        model: String,
        options: GenkitTtsOptions
    ): Result<Pair<ByteArray, String>>
}
