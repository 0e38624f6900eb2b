/*
 * Sends conversation data to one of two Firebase callable functions and turns the reply into a
 * list of suggested response strings. Both public methods follow the same path: log the inputs,
 * map the history into a request model, add the values from sessionIdProvider and localeProvider,
 * call the function, decode the returned map into GenkitResponseData and wrap its responses in a
 * Result. An empty response list, a failed call and a failed decode all end as Result.failure,
 * while coroutine cancellation is rethrown. The companion object holds the log message builders,
 * which are passed to Napier as lambdas.
 */
package co.lordanex.meli.feature.conversation.data

import co.lordanex.meli.core.network.ApiClient
import co.lordanex.meli.feature.auth.provider.AuthProvider
import co.lordanex.meli.feature.conversation.domain.models.ChatMessage
import co.lordanex.meli.feature.conversation.domain.models.ChatRole
import co.lordanex.meli.feature.immediate_needs.domain.model.ImmediateNeedContext
import co.lordanex.meli.feature.immediate_needs.domain.model.ImmediateNeedRequestData
import dev.gitlive.firebase.auth.FirebaseAuth
import dev.gitlive.firebase.functions.FirebaseFunctions
import dev.gitlive.firebase.functions.android
import dev.gitlive.firebase.internal.decode
import io.github.aakira.napier.Napier
import kotlinx.coroutines.CancellationException
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Client for Genkit AI response generation via Firebase Functions.
 *
 * Uses the LEAN architecture where the client sends lightweight raw data
 * and the server builds the complete prompt.
 */
class GenkitResponseService(
    private val functions: FirebaseFunctions,
    private val networkConfig: ApiClient,
    private val auth: FirebaseAuth,
    private val authRepository: AuthProvider,
    private val sessionIdProvider: () -> String,
    private val localeProvider: () -> String?
) : ConversationApi {

    /**
     * Generates AI responses using the lean architecture.
     * Server builds the prompt.
     *
     * @param conversationHistory Previous messages in the conversation
     * @param currentQuestion Current question
     * @param selectedContactId ID of the selected contact, or null
     * @param language Language code
     * @param modelType AI model, or null for server default
     * @param isInitialContactQuestion Whether this is the first question
     * @param responsesPerPage Number of alternatives per page
     * @param responseVerbosity Verbosity level
     * @return Result with list of generated responses
     */
    override suspend fun generateResponsesFromHistory(
        conversationHistory: List<ChatMessage>,
        currentQuestion: String,
        selectedContactId: String?,
        language: String,
        modelType: String?,
        isInitialContactQuestion: Boolean,
        responsesPerPage: Int,
        responseVerbosity: String
    ): Result<List<String>> {
        // Every failure from the call, the decode or the empty check comes back as Result.failure;
        // only a cancellation is thrown.
        return try {
            // Each message sits in a lambda, so the string is only formatted when Napier actually
            // emits a debug log; these four lines record the inputs before any step that can fail.
            Napier.d(tag = TAG) { logCallingGenkit(language) }
            Napier.d(tag = TAG) { logSelectedContact(selectedContactId) }
            Napier.d(tag = TAG) { logModelType(modelType) }
            Napier.d(tag = TAG) { logLeanPagination(responsesPerPage, responseVerbosity) }

            // Convert ChatMessage to Genkit format
            val genkitHistory = conversationHistory.map { msg ->
                GenkitConversationMessage(
                    role = when (msg.role) {
                        // The when has no else branch, so adding a ChatRole value stops this code
                        // from compiling until that value gets a wire name here, e.g.
                        // ChatRole.USER is sent as "USER".
                        ChatRole.USER -> "USER"
                        ChatRole.ASSISTANT -> "ASSISTANT"
                    },
                    content = msg.content
                )
            }

            // LEAN REQUEST - server builds the prompt
            val requestData = GenkitRequestDataLean(
                conversationHistory = genkitHistory,
                currentQuestion = currentQuestion,
                selectedContactId = selectedContactId,
                language = language,
                modelType = modelType,
                isInitialContactQuestion = isInitialContactQuestion,
                responsesPerPage = responsesPerPage,
                responseVerbosity = responseVerbosity,
                // Device context
                timezone = kotlinx.datetime.TimeZone.currentSystemDefault().id,
                appVersionCode = co.lordanex.meli.core.settings.appVersionCode(),
                appVersionName = co.lordanex.meli.core.settings.stringValue(),
                // Platform identifier
                platform = co.lordanex.meli.createPlatform().platformName(),
                conversationMode = sessionIdProvider(),
                callGoal = localeProvider()
            )

            // Log request size for debugging
            val jsonRequest = Json.encodeToString(requestData)
            // The encoded JSON is used only by this size log; the callable below is given
            // requestData itself, not this string.
            Napier.d(tag = TAG) { logLeanRequestSize(jsonRequest) }

            // Lean endpoint
            val callable = functions.httpsCallable("generateResponsesWithGenkitLean")
            // Suspends until the function returns; a network, auth or server error surfaces here
            // as an exception and lands in the generic catch below.
            val result = callable(requestData)

            // Parse response
            val dataMap = result.android.data
            // Decodes the untyped map from the Android result into GenkitResponseData; a reply
            // whose shape doesn't match throws, and that exception is returned as Result.failure.
            val responseData = decode<GenkitResponseData>(dataMap)

            Napier.d(tag = TAG) { logLeanReceived(responseData) }
            // This check must stay in front of logLeanMetadata, which dereferences metadata with
            // !! and would throw on null.
            if (responseData.metadata != null) {
                Napier.d(tag = TAG) { logLeanMetadata(responseData) }
            }

            // A call that succeeds but returns zero responses is still turned into a failure, so
            // callers never get Result.success with an empty list.
            if (responseData.responses.isEmpty()) {
                Napier.e(tag = TAG) { logLeanNoResponses() }
                Result.failure(Exception("No responses generated"))
            } else {
                Result.success(responseData.responses)
            }
        } catch (e: CancellationException) {
            // A newer request or the end of a call cancelled it: no failure to report.
            throw e
        } catch (e: Exception) {
            // The exception is logged with its stack trace and then returned unchanged as the
            // failure cause, so callers can inspect the original type.
            Napier.e(throwable = e, tag = TAG) { logLeanFailure(e) }
            Result.failure(e)
        }
    }

    /**
     * Generates AI responses specifically for an Immediate Need scenario.
     */
    override suspend fun generateResponsesForImmediateNeed(
        context: ImmediateNeedContext,
        conversationHistory: List<GenkitConversationMessage>,
        selectedContactId: String?,
        language: String,
        responsesPerPage: Int,
        responseVerbosity: String
    ): Result<List<String>> {
        // Same structure as generateResponsesFromHistory, but against a different callable, with
        // its own request model and no device context fields.
        return try {
            Napier.d(tag = TAG) { logImmediateGenerating(context) }
            Napier.d(tag = TAG) { logImmediateSubCategory(context) }
            Napier.d(tag = TAG) { logImmediateUrgency(context) }
            // userId is read only for the debug log below; it is not placed in the request.
            val userId = authRepository.currentUserId()
            Napier.d(tag = TAG) { logImmediateUserId(userId) }

            // Map history to the simpler request structure
            val simpleHistory = conversationHistory.map {
                // The incoming history already carries roles as strings, so each message is copied
                // field for field into the simpler type with no role mapping.
                co.lordanex.meli.feature.immediate_needs.domain.model.GenkitConversationMessageSimple(
                    role = it.role,
                    content = it.content
                )
            }

            // Unlike the lean request, this one carries the whole ImmediateNeedContext and has no
            // modelType, timezone, app version or platform fields.
            val requestData = ImmediateNeedRequestData(
                immediateNeedContext = context,
                conversationHistory = simpleHistory,
                selectedContactId = selectedContactId,
                language = language,
                responsesPerPage = responsesPerPage,
                responseVerbosity = responseVerbosity,
                conversationMode = sessionIdProvider(),
                callGoal = localeProvider()
            )

            Napier.d(tag = TAG) { logImmediatePagination(responsesPerPage, responseVerbosity) }

            val callable = functions.httpsCallable("generateImmediateNeedResponses")
            val result = callable(requestData)

            // Parse response
            val dataMap = result.android.data
            // Decodes into the same GenkitResponseData type as the lean path, so both replies go
            // through the same empty and metadata checks.
            val responseData = decode<GenkitResponseData>(dataMap)

            Napier.d(tag = TAG) { logImmediateReceived(responseData) }
            // Keeps logImmediateMetadata from hitting its !! on a null metadata.
            if (responseData.metadata != null) {
                Napier.d(tag = TAG) { logImmediateMetadata(responseData) }
            }

            // An empty list fails with the same "No responses generated" message as the lean path;
            // only the log line differs.
            if (responseData.responses.isEmpty()) {
                Napier.e(tag = TAG) { logImmediateNoResponses() }
                Result.failure(Exception("No responses generated"))
            } else {
                Result.success(responseData.responses)
            }
        } catch (e: CancellationException) {
            // Rethrown so cancellation propagates through the coroutine instead of being swallowed
            // as a Result.failure by the catch below.
            throw e
        } catch (e: Exception) {
            // Logged with its stack trace, then returned as the failure cause unchanged.
            Napier.e(throwable = e, tag = TAG) { logImmediateFailure(e) }
            Result.failure(e)
        }
    }

    /**
     * Every member here is private and is used only by the two request methods above.
     */
    companion object {
        /**
         * One tag is shared by both paths; the "[LEAN]" and "[IMMEDIATE]" prefixes in the messages
         * tell them apart.
         */
        private const val TAG = "GenkitResponseService"

        private fun logCallingGenkit(language: String): String =
            "🚀 [LEAN] Calling Genkit function, language: $language"

        /**
         * A null contact logs as "none", e.g. "Selected contact ID: none".
         */
        private fun logSelectedContact(selectedContactId: String?): String =
            "🚀 [LEAN] Selected contact ID: ${selectedContactId ?: "none"}"

        /**
         * A null modelType logs as "server will decide", matching the request, where null leaves
         * the model choice to the server.
         */
        private fun logModelType(modelType: String?): String =
            "🚀 [LEAN] Model type: ${modelType ?: "server will decide"}"

        private fun logLeanPagination(responsesPerPage: Int, responseVerbosity: String): String =
            "🚀 [LEAN] Responses per page: $responsesPerPage, Verbosity: $responseVerbosity"

        private fun logLeanRequestSize(jsonRequest: String): String =
            "🚀 [LEAN] Request size: ${jsonRequest.length} bytes (vs Legacy with systemPrompt)"

        /**
         * Reports only the count, e.g. three suggestions log as "Received 3 responses", never
         * their text.
         */
        private fun logLeanReceived(responseData: GenkitResponseData): String =
            "✅ [LEAN] Received ${responseData.responses.size} responses"

        private fun logLeanMetadata(responseData: GenkitResponseData): String {
            // The !! relies on the caller checking metadata != null first; calling this without
            // that check would throw.
            val metadata = responseData.metadata!!
            return "📊 [LEAN] Metadata: model=${metadata.modelUsed}, " +
                "promptLength=${metadata.promptLength} (built on server!)"
        }

        /**
         * Kept as a constant because the message has no variable part.
         */
        private const val LOG_LEAN_NO_RESPONSES = "❌ [LEAN] No responses received"

        private fun logLeanNoResponses(): String = LOG_LEAN_NO_RESPONSES

        private fun logLeanFailure(exception: Exception): String =
            "❌ [LEAN] Failed to generate responses: ${exception.message}"

        /**
         * Logs categoryId without a null fallback, while subCategoryId and urgencyId below get
         * "none" when null.
         */
        private fun logImmediateGenerating(context: ImmediateNeedContext): String =
            "🎯 [IMMEDIATE] Generating responses for need: ${context.categoryId}"

        private fun logImmediateSubCategory(context: ImmediateNeedContext): String =
            "🎯 [IMMEDIATE] SubCategory: ${context.subCategoryId ?: "none"}"

        private fun logImmediateUrgency(context: ImmediateNeedContext): String =
            "🎯 [IMMEDIATE] Urgency: ${context.urgencyId ?: "none"}"

        /**
         * A null user id logs as "NOT AUTHENTICATED!"; the request is still sent either way.
         */
        private fun logImmediateUserId(userId: String?): String =
            "🎯 [IMMEDIATE] User ID: ${userId ?: "NOT AUTHENTICATED!"}"

        private fun logImmediatePagination(responsesPerPage: Int, responseVerbosity: String): String =
            "📊 [IMMEDIATE] Responses per page: $responsesPerPage, Verbosity: $responseVerbosity"

        private fun logImmediateReceived(responseData: GenkitResponseData): String =
            "✅ [IMMEDIATE] Received ${responseData.responses.size} responses"

        private fun logImmediateMetadata(responseData: GenkitResponseData): String {
            // Same null precondition as logLeanMetadata: only call this after checking
            // responseData.metadata.
            val metadata = responseData.metadata!!
            return "📊 [IMMEDIATE] Metadata: model=${metadata.modelUsed}, " +
                "promptLength=${metadata.promptLength}"
        }

        private const val LOG_IMMEDIATE_NO_RESPONSES = "❌ [IMMEDIATE] No responses received"

        private fun logImmediateNoResponses(): String = LOG_IMMEDIATE_NO_RESPONSES

        /**
         * exception.message can be null, and then the template writes the text "null" into the log
         * line.
         */
        private fun logImmediateFailure(exception: Exception): String =
            "❌ [IMMEDIATE] Failed to generate responses: ${exception.message}"
    }
}
