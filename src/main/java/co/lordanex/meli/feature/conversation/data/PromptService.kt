/*
 * Contract for fetching a message- and language-specific prompt, with failures returned as Result.
 */
package co.lordanex.meli.feature.conversation.data

interface PromptService {
    suspend fun requestPersonalizedPrompt(message: String, language: String): Result<String>
}
