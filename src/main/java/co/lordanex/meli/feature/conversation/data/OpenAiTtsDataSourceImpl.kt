/*
 * Turns an OpenAiTtsOptions into GenkitTtsOptions and passes the text to GenkitTtsClient under the
 * provider key "OPENAI", returning the audio bytes with their MIME type. synthesizeStream wraps
 * synthesize in a cold flow that emits the whole buffer at once. Both paths log how long the work
 * took and rethrow every exception; cancellation is logged as a normal event, and all other
 * exceptions are logged as errors.
 */
package co.lordanex.meli.feature.conversation.data

import io.github.aakira.napier.Napier
import java.util.concurrent.CancellationException
import kotlin.time.TimeSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * OpenAI TTS implementation that routes through Genkit's backend.
 */
class OpenAiTtsDataSourceImpl(
    private val client: GenkitTtsClient,
) : CloudTtsSource {
    override suspend fun synthesize(
        text: String,
        label: String,
        config: OpenAiTtsOptions,
    ): Pair<ByteArray, String> {
        // A monotonic mark is not affected by wall-clock changes, and each exit path below reads
        // it once.
        val startMark = TimeSource.Monotonic.markNow()
        try {
            Napier.d(tag = TAG) { "🎤 Starting OpenAI TTS via Genkit for: ${text.take(50)}..." }
            Napier.d(tag = TAG) { "🔧 OpenAI Config: model=${config.model.modelName}, voice=${config.voice.voiceName}" }

            val options = GenkitTtsOptions(
                model = config.model.modelName,
                voice = config.voice.voiceName,
                speed = config.speed,
                responseFormat = config.responseFormat,
                instructions = config.instructions,
            )

            // The model and voice enums are passed by their string names, not as enum values.
            val result = client.synthesize(text, "OPENAI", options)
            // getOrThrow rethrows a failure stored in the Result, so client errors reach the catch
            // blocks below.
            val (audioData, mimeType) = result.getOrThrow()

            val totalDuration = startMark.elapsedNow()
            Napier.d(tag = TAG) { "🎯 Total OpenAI TTS generation: $totalDuration (${audioData.size} bytes)" }

            return audioData to mimeType
        } catch (cancel: CancellationException) {
            val totalDuration = startMark.elapsedNow()
            Napier.d(tag = TAG) { "🚫 OpenAI TTS cancelled after $totalDuration (not an error)" }
            throw cancel
        } catch (e: Exception) {
            val totalDuration = startMark.elapsedNow()
            Napier.e(tag = TAG, throwable = e) { "❌ OpenAI TTS failed after $totalDuration: ${e.message}" }
            throw e
        }
    }

    override suspend fun synthesizeStream(
        text: String,
        label: String,
        config: OpenAiTtsOptions,
    ): Flow<ByteArray> = flow {
        try {
            Napier.d(tag = TAG) { "🎤🌊 Starting OpenAI TTS streaming (simulated) for: ${text.take(50)}..." }
            // Failures are logged twice, once inside synthesize and once more by this flow's own
            // catch.
            val (audioData, _) = synthesize(text, label, config)
            Napier.d(tag = TAG) { "🌊 Audio ready, emitting complete file: ${audioData.size} bytes" }
            // Collectors get exactly one chunk, and nothing runs until the flow is collected.
            emit(audioData)
            Napier.d(tag = TAG) { "🎯 OpenAI TTS streaming completed" }
        } catch (cancel: CancellationException) {
            Napier.d(tag = TAG) { "🚫 OpenAI TTS streaming cancelled (not an error)" }
            throw cancel
        } catch (e: Exception) {
            Napier.e(tag = TAG, throwable = e) { "❌ OpenAI TTS streaming failed: ${e.message}" }
            throw e
        }
    }

    companion object {
        private const val TAG = "OpenAiTtsDataSourceImpl"
    }
}
