/*
 * Synthesizes speech for given text by calling GenkitTtsClient with the "GEMINI" model, a fixed
 * voice name and the style and instructions as options. A failed Result is converted into a thrown
 * exception. That exception is logged with the elapsed request time and rethrown, so callers see
 * exceptions rather than Results.
 */
package co.lordanex.meli.feature.conversation.data

import io.github.aakira.napier.Napier
import java.util.concurrent.CancellationException
import kotlin.time.Duration
import kotlin.time.TimeSource

class GeminiTtsDataSourceImpl(
    private val genkitClient: GenkitTtsClient
) : GeminiTtsDataSource {

    override suspend fun synthesizeSpeech(
        text: String,
        locale: String,
        style: SpeakingStyle,
        instructions: String
    ): Pair<ByteArray, String> {
        // A monotonic mark keeps the logged durations unaffected by wall-clock changes.
        val requestStart = TimeSource.Monotonic.markNow()
        try {
            Napier.d(tag = "GeminiTtsDataSourceImpl") { logTtsStart(text, style) }
            
            val options = GenkitTtsOptions(
                instructions = instructions,
                voiceStyle = style.name,
                voiceName = "Gacrux"
            )

            // getOrThrow makes a failed Result throw, which routes it into the catch blocks below.
            return genkitClient.synthesize(text, "GEMINI", options).getOrThrow()
        } catch (e: CancellationException) {
            val elapsed = requestStart.elapsedNow()
            Napier.d(tag = "GeminiTtsDataSourceImpl") { logTtsCancelled(elapsed) }
            throw e
        } catch (e: Exception) {
            val elapsed = requestStart.elapsedNow()
            Napier.e(tag = "GeminiTtsDataSourceImpl", throwable = e) {
                logTtsFailure(elapsed, e)
            }
            throw e
        }
    }

    private fun logTtsStart(text: String, style: SpeakingStyle): String =
        "🎤 Starting Gemini TTS via Genkit for: ${text.take(50)}... (style: $style)"

    private fun logTtsCancelled(elapsed: Duration): String =
        "🚫 Gemini TTS cancelled after $elapsed (not an error)"

    private fun logTtsFailure(elapsed: Duration, e: Exception): String =
        "❌ TTS failed after $elapsed: ${e.message}"

    companion object
}
