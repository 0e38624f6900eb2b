/*
 * Sends the text, provider and options to the generateSpeech callable function and reads the reply
 * as a GenkitTtsResponse. It then decodes the reply's base64 audio and returns the bytes, paired
 * with the content type, in a Result. Cancellation is rethrown, but every other exception becomes
 * a failed Result, so callers get errors as values while coroutine cancellation still propagates.
 */
package co.lordanex.meli.feature.conversation.data

import dev.gitlive.firebase.functions.FirebaseFunctions

import io.github.aakira.napier.Napier

import java.util.concurrent.CancellationException

import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi

internal class GenkitTtsService(
        private val functions: FirebaseFunctions
) : GenkitTtsClient {

    /**
     * Calls the generateSpeech Cloud Function
     *
     * @param text Text to synthesize
     * @param provider TTS provider
     * @param options TTS options
     * @return Result containing audio data bytes and content type
     */
    @OptIn(ExperimentalEncodingApi::class)
    override suspend fun synthesize(
            text: String,
            provider: String,
            options: GenkitTtsOptions
    ): Result<Pair<ByteArray, String>> {
        return try {
            Napier.d(tag = TAG) { logRequest(provider) }

            val data =
                    mapOf("text" to text, "provider" to provider, "options" to options)

            val result = functions.httpsCallable(FUNCTION_NAME).invoke(data)

            // Parse response
            val response = result.data<GenkitTtsResponse>()

            Napier.d(tag = TAG) { logResponse(response) }

            // Decode base64 audio
            val audioBytes = Base64.decode(response.audioData)
            // If the audio string is not valid base64, decode throws, and the generic catch below
            // turns that into a failed Result.
            Result.success(audioBytes to response.contentType)
        } catch (e: CancellationException) {
            Napier.d(tag = TAG) { logCancelled() }
            // Rethrowing keeps the caller's coroutine cancelled instead of reporting the
            // cancellation as an ordinary failure.
            throw e
        } catch (e: Exception) {
            Napier.e(tag = TAG, throwable = e) { logFailure(e) }
            // Any other failure, whether from the call, from reading the reply or from decoding,
            // is logged with its throwable and returned instead of thrown.
            Result.failure(e)
        }
    }

    private fun logRequest(provider: String): String =
            "🎤 Calling Genkit TTS for provider: $provider"

    private fun logResponse(response: GenkitTtsResponse): String =
            "📦 Received audio data: ${response.contentType}, size: ${response.audioData.length}"

    private fun logCancelled(): String =
            "🚫 TTS request cancelled (expected when switching responses)"

    private fun logFailure(e: Exception): String = "❌ Genkit TTS failed: ${e.message}"

    companion object {
        private const val TAG = "GenkitTtsService"
        private const val FUNCTION_NAME = "generateSpeech"
    }
}
