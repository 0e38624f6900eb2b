/*
 * Turns a chat history and prompt into a UiState holding suggested reply texts by delegating to
 * ConversationApi. generateResponses logs the request, then fetchResponseOptions reads the
 * developer settings for an optional model type and forwards it with the contact id and the
 * verbosity name. The Result that comes back is folded: a non-empty list becomes Success, while an
 * empty list or a failure becomes Error. Exceptions thrown during the call also become Error,
 * except cancellation, which propagates. The companion holds the log tag and the log message
 * builders.
 */
package co.lordanex.meli.feature.conversation.data

import co.lordanex.meli.feature.account.domain.models.ResponseVerbosity
import co.lordanex.meli.feature.contacts.model.ContactPerson
import co.lordanex.meli.feature.conversation.domain.models.ChatMessage
import co.lordanex.meli.feature.conversation.domain.models.UiState
import co.lordanex.meli.feature.conversation.domain.port.ResponseGenerator
import co.lordanex.meli.feature.settings.repository.SettingsStore
import io.github.aakira.napier.Napier
import kotlinx.coroutines.CancellationException

/**
 * Response generator that requests suggestions through [ConversationApi].
 */
class GeminiRepository(
    private val dataSource: ConversationApi,
    private val settingsRepository: SettingsStore
) : ResponseGenerator {
    
    /**
     * Never throws for service problems: every outcome except cancellation is reported as a
     * UiState, so callers only need to branch on Success or Error.
     */
    override suspend fun generateResponses(
        history: List<ChatMessage>,
        prompt: String,
        contact: ContactPerson?,
        lean: Boolean,
        language: String,
        count: Int,
        verbosity: ResponseVerbosity
    ): UiState<List<String>> {
        return try {
            // Messages are built inside lambdas, so the string work runs only when Napier actually
            // logs.
            Napier.d(tag = TAG) { logGenerationStart(prompt, language) }
            Napier.d(tag = TAG) { logHistorySize(history) }
            Napier.d(tag = TAG) { logResponsesPerPage(count, verbosity) }

            val responseResult = fetchResponseOptions(
                history = history,
                prompt = prompt,
                contact = contact,
                lean = lean,
                language = language,
                count = count,
                verbosity = verbosity
            )

            // An empty success is treated as an error, so the UI never receives a Success with no
            // suggestions; for example, count = 3 with the service returning [] yields
            // Error("Failed to generate suitable responses").
            responseResult.fold(
                onSuccess = { generatedResponses ->
                    if (generatedResponses.isNotEmpty()) {
                        Napier.d(tag = TAG) { logGeneratedCount(generatedResponses) }
                        // Previews are numbered from 1 and cut to 50 characters; "..." is appended
                        // even when the text is shorter.
                        generatedResponses.forEachIndexed { index, response ->
                            Napier.d(tag = TAG) { logResponsePreview(index, response) }
                        }
                        UiState.Success(generatedResponses)
                    } else {
                        Napier.e(tag = TAG) { logNoValidResponses() }
                        UiState.Error("Failed to generate suitable responses")
                    }
                },
                onFailure = { e ->
                    Napier.e(tag = TAG, throwable = e) { logServiceError(e) }
                    UiState.Error("Error connecting to service: ${e.message}", e)
                }
            )
        } catch (e: CancellationException) {
            // A cancelled request ends quietly: it is no service error.
            throw e
        } catch (e: Exception) {
            // Covers exceptions thrown rather than returned as a failed Result, such as from the
            // settings lookup or the API call. They get the same user-facing message as a returned
            // failure, with the throwable attached.
            Napier.e(tag = TAG, throwable = e) { logGenerationError(e) }
            UiState.Error("Error connecting to service: ${e.message}", e)
        }
    }


    private suspend fun fetchResponseOptions(
        history: List<ChatMessage>,
        prompt: String,
        contact: ContactPerson?,
        lean: Boolean,
        language: String,
        count: Int,
        verbosity: ResponseVerbosity
    ): Result<List<String>> {
        // When no developer settings exist, modelType is null; it is forwarded as null and logged
        // as "server will decide".
        val developerSettings = settingsRepository.getDeveloperSettings()
        val modelType = developerSettings?.modelType

        Napier.d(tag = TAG) { logSelectedContact(contact) }
        Napier.d(tag = TAG) { logModelType(modelType) }

        // Only the contact's id crosses to the API (null when no contact is selected), and
        // verbosity is sent as its enum constant name.
        return dataSource.generateResponsesFromHistory(
            history = history,
            prompt = prompt,
            contactId = contact?.id,
            language = language,
            modelType = modelType,
            lean = lean,
            count = count,
            verbosity = verbosity.name
        )
    }

    /**
     * Log text lives here so the generation flow above reads as plain steps.
     */
    companion object {
        private const val TAG = "GeminiRepository"

        private fun logGenerationStart(prompt: String, language: String) =
            "🎯 STARTING generateResponseOptions (LEAN) for: $prompt, language: $language"

        private fun logHistorySize(history: List<ChatMessage>) =
            "📚 History size: ${history.size}"

        private fun logResponsesPerPage(count: Int, verbosity: ResponseVerbosity) =
            "📊 Responses per page: $count, Verbosity: ${verbosity.name}"

        private fun logGeneratedCount(responses: List<String>) =
            "✅ Generated ${responses.size} responses successfully"

        private fun logResponsePreview(index: Int, text: String) =
            "📋 Response ${index + 1}: ${text.take(50)}..."

        private fun logNoValidResponses() =
            "❌ No valid responses generated"

        private fun logServiceError(e: Throwable) =
            "❌ Service error: ${e.message}"

        private fun logGenerationError(e: Exception) =
            "Error generating responses: ${e.message}"

        private fun logSelectedContact(contact: ContactPerson?) =
            "🚀 [LEAN] Selected contact ID: ${contact?.id ?: "none"}"

        private fun logModelType(modelType: String?) =
            "🚀 [LEAN] Model type: ${modelType ?: "server will decide"}"
    }
}
