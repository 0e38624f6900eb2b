/*
 * Sends one base64-encoded utterance to the transcribeWithIvrit Firebase callable and decodes the
 * reply into IvritTranscriptionResponse. Any Exception from the call or the decoding is logged and
 * returned as Result.failure instead of thrown, so callers branch on the Result.
 */
package co.lordanex.meli.feature.realtimeAgent.data

import dev.gitlive.firebase.functions.FirebaseFunctions
import io.github.aakira.napier.Napier

/**
 * GitLive-Firebase implementation of the ivrit-ai transcription call.
 */
class FirebaseIvritTranscriptionService(
    private val functions: FirebaseFunctions
) : IvritTranscriptionService {

    override suspend fun transcribe(
        base64Audio: String,
        mimeType: String,
        language: String
    ): Result<IvritTranscriptionResponse> = try {
        // Logs only the base64 length, never the audio itself.
        Napier.d(tag = TAG) {
            "📤 Uploading utterance to ivrit-ai (${base64Audio.length} b64 chars, " +
                "mime=$mimeType, lang=$language)"
        }
        val response = functions
            .httpsCallable(TRANSCRIBE_CALLABLE)
            .invoke(
                buildMap {
                    put("audio", base64Audio)
                    put("mimeType", mimeType)
                    put("language", language)
                }
            )
            .data<IvritTranscriptionResponse>()
        Napier.d(tag = TAG) {
            "📥 ivrit-ai response: ${response.text.length} chars in ${response.durationMs}ms"
        }
        Result.success(response)
    } catch (err: Exception) {
        Napier.e(err, tag = TAG) { "❌ ivrit-ai call failed: ${err.message}" }
        Result.failure(err)
    }

    private companion object {
        const val TAG = "IvritTranscriptionService"
        const val TRANSCRIBE_CALLABLE = "transcribeWithIvrit"
    }
}
