package co.lordanex.meli.feature.conversation.data

/**
 * Provider for Realtime API tokens.
 */
interface RealtimeTokenProvider {
    /**
     * Fetches a token for the Realtime API.
     *
     * @return Result containing the token wrapper or error.
     */
    suspend fun fetchRealtimeToken(
        model: String,
        voice: String,
    ): Result<RealtimeToken>
}
