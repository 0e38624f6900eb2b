package co.lordanex.meli.feature.realtimeAgent.data

/**
 * Transport surface that calls the backend bridge for ivrit-ai Whisper.
 *
 * Takes base64-encoded audio.
 */
interface IvritTranscriptionService {
    /**
     * Audio must already be base64-encoded; errors come back through the returned Result.
     */
    suspend fun transcribe(
        base64Audio: String,
        mimeType: String,
        language: String
    ): Result<IvritTranscriptionResponse>
}
