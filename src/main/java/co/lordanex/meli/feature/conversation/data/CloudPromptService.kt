/*
 * Gets a personalized prompt by calling the buildPersonalizedPrompt Cloud Function with the
 * current message and language, then decodes the reply as a PromptResponse. The outcome is folded
 * into a Result: the prompt string on success, a failure when success is false or the prompt is
 * null, and a failure carrying any thrown exception.
 */
package co.lordanex.meli.feature.conversation.data

import dev.gitlive.firebase.functions.FirebaseFunctions
import io.github.aakira.napier.Napier
import kotlin.coroutines.cancellation.CancellationException

class CloudPromptService(private val functions: FirebaseFunctions) : PromptService {

    override suspend fun requestPersonalizedPrompt(
            message: String,
            language: String
    ): Result<String> {
        // Every exception, from the call or from decoding, becomes Result.failure, except
        // cancellation, which is rethrown.
        return try {
            Napier.d(tag = "CloudPromptService") {
                "Requesting personalized prompt for message: $message, language: $language"
            }

            val result =
                    functions
                            .httpsCallable("buildPersonalizedPrompt")
                            .invoke(mapOf("currentMessage" to message, "language" to language))

            // The callable's payload is decoded here, so a payload that doesn't match
            // PromptResponse throws into the generic catch below.
            val response = result.data<PromptResponse>()

            Napier.d(tag = "CloudPromptService") { "Received response: $response" }

            // success=true alone isn't enough, because a null prompt still becomes a failure.
            if (response.success) {
                val prompt = response.prompt
                if (prompt != null) {
                    Napier.d(tag = "CloudPromptService") {
                        "Received personalized prompt (v${response.version}), length: ${prompt.length}"
                    }
                    Result.success(prompt)
                } else {
                    Napier.e(tag = "CloudPromptService") { "Prompt is null in response" }
                    Result.failure(Exception("Invalid response: prompt is null"))
                }
            } else {
                // The server's message is used as the error text, with a fixed fallback when it is
                // null.
                val errorMsg = response.message ?: "Cloud function returned success=false"
                Napier.e(tag = "CloudPromptService") { errorMsg }
                Result.failure(Exception(errorMsg))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Napier.e(tag = "CloudPromptService", throwable = e) {
                "Failed to get personalized prompt: ${e.message}"
            }
            Result.failure(e)
        }
    }

    companion object
}
