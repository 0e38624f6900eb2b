/*
 * Runs the reply picker. It asks a reply generator or a conversation API for candidate replies,
 * pages through them, and returns the option the user picks. Every public action writes a new
 * ResponseFlowState into one StateFlow and may push a ChatEvent into a replaying SharedFlow, and
 * the UI reads both. Network work runs in coroutines launched in the injected scope, and each is
 * registered with JobsManager so that a new request, a dismissal or cancelPendingRequests cancels
 * the one before it. A request stores its history, question, contact and language in the state, so
 * later paging can fetch more batches with the same context; selecting or dismissing clears that
 * context.
 */
package co.lordanex.meli.feature.conversation.domain.agent

import co.lordanex.meli.domain.usecase.ProfileNameUseCases
import co.lordanex.meli.feature.account.domain.models.ResponseDialogConfig
import co.lordanex.meli.feature.account.domain.models.ResponseVerbosity
import co.lordanex.meli.feature.account.domain.repository.UserProfileRepository
import co.lordanex.meli.feature.contacts.model.ContactPerson
import co.lordanex.meli.feature.conversation.data.ConversationApi
import co.lordanex.meli.feature.conversation.data.GenkitConversationMessage
import co.lordanex.meli.feature.conversation.domain.models.ChatMessage
import co.lordanex.meli.feature.conversation.domain.models.ChatRole
import co.lordanex.meli.feature.conversation.domain.models.ResponseOptions
import co.lordanex.meli.feature.conversation.domain.models.ResponseOptionsCache
import co.lordanex.meli.feature.conversation.domain.models.UiState
import co.lordanex.meli.feature.conversation.domain.tts.ChatReplyUseCase
import co.lordanex.meli.feature.immediate_needs.domain.model.ImmediateNeedContext
import io.github.aakira.napier.Napier
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Handles the complete response generation and selection flow.
 * This includes:
 * - Requesting responses from the AI
 * - Managing the response picker UI state
 * - Handling user response selection
 * - Pagination and "load more" functionality
 */
class ResponseFlowManager(
    private val responseGenerator: ChatReplyUseCase,
    private val genkitRepository: ConversationApi,
    private val appSettings: ProfileNameUseCases,
    private val userProfileRepository: UserProfileRepository,
    private val jobTracker: JobsManager,
    private val picker: ConversationHistoryManager,
    private val scope: CoroutineScope
) {

    /**
     * The single source of picker state. Every update copies the current value and names only the
     * fields it changes, so any field left out, such as language or responseDialogConfig, keeps
     * its previous value.
     */
    private val stateFlow = MutableStateFlow(ResponseFlowState())

    /**
     * Read-only view for the UI. Only this class writes through stateFlow.
     */
    val state: StateFlow<ResponseFlowState> = stateFlow.asStateFlow()

    // Replays the latest event to new collectors
    private val eventChannel = MutableSharedFlow<ChatEvent>(replay = 1, extraBufferCapacity = 64)
    /**
     * Read-only view of the events. Every emit here uses tryEmit, so emitting never suspends the
     * caller or the launched job. Because of the replay slot, a collector that subscribes late
     * still gets the last event, for example an old ErrorEvent, until clearState resets the replay
     * cache.
     */
    val events: SharedFlow<ChatEvent> = eventChannel.asSharedFlow()

    /**
     * Tracks whether we're awaiting user selection from the response picker.
     * Used to block transcription input until selection is complete.
     */
    var isAwaitingSelection: Boolean = false
        /**
         * Only this class writes the flag. setAwaitingSelection sets it, and selectResponse, both
         * dismiss methods and clearState reset it to false. Nothing in this class reads it to gate
         * its own behaviour.
         */
        private set

    /**
     * Set whether we're currently awaiting selection (blocking transcription).
     */
    fun setAwaitingSelection(awaiting: Boolean) {
        // Only the flag is stored; picker state and jobs are not touched here.
        isAwaitingSelection = awaiting
        Napier.d(tag = "ResponseFlowManager") { "🚫 Transcription blocking: $awaiting" }
    }

    /**
     * Get user's responses per page setting (default: 5).
     * Clamped between 2 and 5.
     */
    private suspend fun fetchResponsesPerPage(): Int {
        val profile = userProfileRepository.getUserProfile().getOrNull()
        // A failed or empty profile lookup falls back to 5. The stored value is clamped, so 8
        // becomes 5, 1 becomes 2 and 3 stays 3.
        return (profile?.responsesPerPage ?: 5).coerceIn(2, 5)
    }

    /**
     * Get user's verbosity preference for response refinement (default: CONCISE).
     */
    private suspend fun fetchVerbosity(): ResponseVerbosity {
        // Each helper runs its own getUserProfile call, so one request may read the profile up to
        // three times. A failed lookup gives the default rather than an error.
        val profile = userProfileRepository.getUserProfile().getOrNull()
        return profile?.responseVerbosity ?: ResponseVerbosity.CONCISE
    }

    /**
     * Get user's dialog positioning preferences.
     */
    private suspend fun fetchDialogConfig(): ResponseDialogConfig {
        val profile = userProfileRepository.getUserProfile().getOrNull()
        // A missing profile or config gives a ResponseDialogConfig built with its default
        // constructor values.
        return profile?.responseDialogConfig ?: ResponseDialogConfig()
    }

    /**
     * Request new responses from the AI.
     */
    suspend fun requestResponses(
        messages: List<ChatMessage>,
        prompt: String,
        contact: ContactPerson?,
        isInitialContactQuestion: Boolean,
        language: String
    ) {
        // The order matters. Any running job is cancelled first, then page size and dialog config
        // are read. The loading state is published before the launch, so the picker opens with
        // cache null and isLoading true while generation runs. isSyntheticQuestion simply mirrors
        // isInitialContactQuestion.
        Napier.d(tag = "ResponseFlowManager") {
            "📞 Requesting responses for: '${prompt.take(50)}...' (${contact?.name ?: "no contact"})"
        }

        // Cancel any existing job
        jobTracker.cancelJob()

        // Fetch responsesPerPage preference
        val responsesPerPage = fetchResponsesPerPage()

        // Fetch dialog configuration
        val dialogConfig = fetchDialogConfig()

        // Show loading state
        stateFlow.value = stateFlow.value.copy(
            cache = null,
            isLoading = true,
            showPicker = true,
            currentUserQuestion = prompt,
            isInitialContactQuestion = isInitialContactQuestion,
            isSyntheticQuestion = isInitialContactQuestion,
            conversationHistory = messages,
            selectedContact = contact,
            language = language,
            responsesPerPage = responsesPerPage,
            responseDialogConfig = dialogConfig
        )

        // Generate responses
        val job = scope.launch {
            try {
                // Throws CancellationException if the job was cancelled before it started running,
                // for example by a newer request, so no generation call is made.
                ensureActive()

                // Unlike page size and dialog config, verbosity is read inside the job, after the
                // loading state is already visible.
                val verbosity = fetchVerbosity()

                // Numbering starts at 1 for the first batch, and optionCount equals the page size,
                // so the first batch fills one page. Any UiState other than Success or Error falls
                // to the empty else branch and leaves isLoading true.
                when (val response = responseGenerator.generateReply(
                    history = messages,
                    userQuestion = prompt,
                    contact = contact,
                    startingOptionNumber = 1,
                    isFollowUp = isInitialContactQuestion,
                    language = language,
                    optionCount = responsesPerPage,
                    verbosity = verbosity
                )) {
                    is UiState.Success -> {
                        val options = response.data
                        // An empty option list is handled like a failure: the same reset as the
                        // Error branch, plus an ErrorEvent.
                        if (options.options.isEmpty()) {
                            // cache needs no reset here because it was set to null when loading
                            // began.
                            stateFlow.value = stateFlow.value.copy(
                                isLoading = false,
                                showPicker = false,
                                isInitialContactQuestion = false,
                                conversationHistory = emptyList(),
                                selectedContact = null
                            )
                            eventChannel.tryEmit(
                                ChatEvent.ErrorEvent("No responses generated")
                            )
                            Napier.e(tag = "ResponseFlowManager") {
                                "❌ Empty response options received"
                            }
                            // Leaves only the coroutine, so registerJob below still runs in the
                            // outer function.
                            return@launch
                        }

                        // The first batch sits at page 0, and totalBatches is 1. loadMoreOptions
                        // multiplies totalBatches to number the next batch. The question stored is
                        // the one in the response, not the prompt argument.
                        val cache = ResponseOptionsCache(
                            userQuestion = options.userQuestion,
                            allOptions = options.options,
                            currentPage = 0,
                            optionsPerPage = responsesPerPage,
                            totalBatches = 1
                        )

                        // The request context set at loading time (history, contact, language)
                        // stays in the state, because loadMoreOptions reuses it for later batches.
                        stateFlow.value = stateFlow.value.copy(
                            cache = cache,
                            isLoading = false,
                            showPicker = true
                        )

                        // The event carries only the slice for page 0, as getPageOptions computes
                        // it, together with the number of its first option, not the whole list.
                        eventChannel.tryEmit(
                            ChatEvent.OptionsReceivedEvent(
                                options = ResponseOptions(
                                    options.userQuestion,
                                    cache.getPageOptions(),
                                    cache.firstOptionNumber
                                ),
                                selectedContact = contact
                            )
                        )
                        Napier.d(tag = "ResponseFlowManager") {
                            "✅ ${response.data.options.size} response options ready"
                        }
                    }

                    is UiState.Error -> {
                        // Clears the picker and the request context, so no later paging can run
                        // with this failed request. cache stays null from the loading step.
                        stateFlow.value = stateFlow.value.copy(
                            isLoading = false,
                            showPicker = false,
                            isInitialContactQuestion = false,
                            conversationHistory = emptyList(),
                            selectedContact = null
                        )
                        eventChannel.tryEmit(
                            ChatEvent.ErrorEvent(response.message)
                        )
                        Napier.e(tag = "ResponseFlowManager") {
                            "❌ Response generation failed: ${response.message}"
                        }
                    }

                    else -> {}
                }
            } catch (e: CancellationException) {
                // A newer request, a dismissal or the end of a call cancelled it: nothing to show.
                throw e
            } catch (e: Exception) {
                // Any other exception gets the same reset as a returned Error. The event text is
                // prefixed with "Unexpected error: ".
                stateFlow.value = stateFlow.value.copy(
                    isLoading = false,
                    showPicker = false,
                    isInitialContactQuestion = false,
                    conversationHistory = emptyList(),
                    selectedContact = null
                )
                eventChannel.tryEmit(
                    ChatEvent.ErrorEvent("Unexpected error: ${e.message}")
                )
                Napier.e(throwable = e, tag = "ResponseFlowManager") {
                    "💥 Response request failed: ${e.message}"
                }
            }
        }
        // Registered after launch, so the next cancelJob call (from a new request, a dismissal or
        // cancelPendingRequests) cancels this coroutine.
        jobTracker.registerJob(job)
    }

    /**
     * Request immediate need responses for a selected category/sub-category.
     */
    suspend fun requestImmediateNeedResponses(
        context: ImmediateNeedContext,
        messages: List<ChatMessage>,
        contact: ContactPerson?,
        language: String
    ) {
        // Same flow as requestResponses, but the question is a built summary, the backend is the
        // conversation API, and the result is a Kotlin Result rather than a UiState.
        Napier.d(tag = "ResponseFlowManager") {
            "🎯 Requesting immediate need responses: ${context.describe()}"
        }

        // Cancel any existing job
        jobTracker.cancelJob()

        // Fetch responses per page and verbosity preferences
        val responsesPerPage = fetchResponsesPerPage()
        // Here all three preferences are read before the loading state is shown. Verbosity is
        // later sent to the API as its enum name string.
        val verbosity = fetchVerbosity()
        val dialogConfig = fetchDialogConfig()

        Napier.d(tag = "ResponseFlowManager") {
            "📊 Immediate needs - Responses per page: $responsesPerPage, Verbosity: ${verbosity.name}"
        }

        // The response carries no question, so this summary is used both as currentUserQuestion
        // and as the cache question.
        val userQuestion = buildImmediateNeedSummary(context, language)

        // Show loading state
        stateFlow.value = stateFlow.value.copy(
            cache = null,
            isLoading = true,
            showPicker = true,
            currentUserQuestion = userQuestion,
            isInitialContactQuestion = false,
            isSyntheticQuestion = true,
            conversationHistory = messages,
            selectedContact = contact,
            language = language,
            responsesPerPage = responsesPerPage,
            responseDialogConfig = dialogConfig
        )

        // Generate responses
        val job = scope.launch {
            try {
                // Throws CancellationException if a newer request or a dismissal already cancelled
                // this job.
                ensureActive()

                // ChatMessage is mapped to the API message type. The when is an expression and
                // must be exhaustive, so a new ChatRole value will not compile until it gets a
                // mapping here.
                val genkitMessages = messages.map { msg ->
                    GenkitConversationMessage(
                        role = when (msg.role) {
                            ChatRole.USER -> "USER"
                            ChatRole.ASSISTANT -> "ASSISTANT"
                        },
                        content = msg.content
                    )
                }

                // The contact is reduced to its id, which is null when no contact is selected.
                val result = genkitRepository.generateResponsesForImmediateNeed(
                    context = context,
                    conversationHistory = genkitMessages,
                    selectedContactId = contact?.id,
                    language = language,
                    responsesPerPage = responsesPerPage,
                    verbosity = verbosity.name
                )

                // On success, the cache is built the same way as in requestResponses: page 0, one
                // batch, the user's page size. On failure, a null error message becomes "Unknown
                // error".
                result.fold(
                    onSuccess = { responses ->
                        val cache = ResponseOptionsCache(
                            userQuestion = userQuestion,
                            allOptions = responses,
                            currentPage = 0,
                            optionsPerPage = responsesPerPage,
                            totalBatches = 1
                        )

                        stateFlow.value = stateFlow.value.copy(
                            cache = cache,
                            isLoading = false,
                            showPicker = true
                        )

                        eventChannel.tryEmit(
                            ChatEvent.OptionsReceivedEvent(
                                options = ResponseOptions(
                                    userQuestion,
                                    cache.getPageOptions(),
                                    cache.firstOptionNumber
                                ),
                                selectedContact = contact
                            )
                        )
                        Napier.d(tag = "ResponseFlowManager") {
                            "✅ ${responses.size} immediate need responses ready"
                        }
                    },
                    onFailure = { error ->
                        stateFlow.value = stateFlow.value.copy(
                            isLoading = false,
                            showPicker = false,
                            isInitialContactQuestion = false,
                            conversationHistory = emptyList(),
                            selectedContact = null
                        )
                        eventChannel.tryEmit(
                            ChatEvent.ErrorEvent(error.message ?: "Unknown error")
                        )
                        Napier.e(tag = "ResponseFlowManager") {
                            "❌ Immediate need response failed: ${error.message}"
                        }
                    }
                )
            } catch (e: CancellationException) {
                // Rethrown so cancellation ends the coroutine instead of reaching the generic
                // handler and showing an error.
                throw e
            } catch (e: Exception) {
                // A thrown exception gets the same reset as a failed Result.
                stateFlow.value = stateFlow.value.copy(
                    isLoading = false,
                    showPicker = false,
                    isInitialContactQuestion = false,
                    conversationHistory = emptyList(),
                    selectedContact = null
                )
                eventChannel.tryEmit(
                    ChatEvent.ErrorEvent("Unexpected error: ${e.message}")
                )
                Napier.e(throwable = e, tag = "ResponseFlowManager") {
                    "💥 Immediate need request failed: ${e.message}"
                }
            }
        }
        // Registered so the next cancelJob call can cancel this request.
        jobTracker.registerJob(job)
    }

    private fun buildImmediateNeedSummary(context: ImmediateNeedContext, language: String): String {
        // A missing display name falls back to the id. For category "Food" with sub-category
        // "Water", the result is "Immediate need: Food - Water"; with no sub-category it is just
        // "Immediate need: Food".
        val categoryLabel = context.categoryName ?: context.categoryId
        val subCategoryLabel = context.subCategoryName ?: context.subCategoryId
        return buildList {
            // For "he" only the prefix text changes. The sub-category is appended the same way in
            // both branches, and every other language code gets the English prefix.
            if (language == "he") {
                add("צורך מיידי: $categoryLabel")
                subCategoryLabel?.let { add(it) }
            } else {
                add("Immediate need: $categoryLabel")
                subCategoryLabel?.let { add(it) }
            }
        }.joinToString(" - ")
    }

    /**
     * Handle user selection of a response option.
     */
    fun selectResponse(selectedText: String): ResponseOutcome {
        // The question, the initial flag and the saved flag are read before the state is cleared
        // below, because the returned outcome needs them.
        val current = stateFlow.value
        val cache = current.cache
        val isInitial = current.isInitialContactQuestion

        // Also the case while a request is still loading, since cache is null until results
        // arrive. The state and isAwaitingSelection are then left as they were.
        if (cache == null) {
            Napier.w(tag = "ResponseFlowManager") { "⚠️ No cache available for response selection" }
            return ResponseOutcome.Error("No options available")
        }

        val userQuestion = cache.userQuestion
        val isSaved = cache.isSavedSentences

        // Hide picker, clear state
        stateFlow.value = stateFlow.value.copy(
            cache = null,
            showPicker = false,
            currentUserQuestion = null,
            isInitialContactQuestion = false,
            conversationHistory = emptyList(),
            selectedContact = null
        )
        // Clearing the flag lets transcription input resume once a choice has been made. No job is
        // cancelled here.
        isAwaitingSelection = false
        Napier.d(tag = "ResponseFlowManager") { "✅ Response selected: ${selectedText.take(50)}..." }

        // isSavedSentence is true only when the picker was opened by showSavedSentences.
        return ResponseOutcome.Success(
            userQuestion = userQuestion,
            selectedResponse = selectedText,
            isInitialContactQuestion = isInitial,
            isSavedSentence = isSaved
        )
    }

    /**
     * Dismisses picker and removes the last user message.
     */
    fun dismissPickerRemovingMessage() {
        // Hide picker and reset the request context
        stateFlow.value = stateFlow.value.copy(
            cache = null,
            isLoading = false,
            showPicker = false,
            currentUserQuestion = null,
            isInitialContactQuestion = false,
            conversationHistory = emptyList(),
            selectedContact = null
        )
        // Cancel any pending requests
        jobTracker.cancelJob()
        // The state is reset before cancelling, so the picker closes at once. Then the last user
        // message is removed through ConversationHistoryManager, so the question that opened the
        // picker leaves the history.
        isAwaitingSelection = false
        // Remove the last user message from history
        picker.removeLastUserMessage()
        Napier.d(tag = "ResponseFlowManager") { "❌ Response picker dismissed, last user message removed" }
    }

    /**
     * Dismisses picker WITHOUT removing the user message.
     */
    fun dismissPickerKeepingHistory() {
        // Same reset and cancellation as dismissPickerRemovingMessage, but the conversation
        // history is left unchanged.
        stateFlow.value = stateFlow.value.copy(
            cache = null,
            isLoading = false,
            showPicker = false,
            currentUserQuestion = null,
            isInitialContactQuestion = false,
            conversationHistory = emptyList(),
            selectedContact = null
        )
        // Stops any generation or load-more job that is still running for the closed picker.
        jobTracker.cancelJob()
        isAwaitingSelection = false
        Napier.d(tag = "ResponseFlowManager") { "✅ Response picker dismissed, history kept intact" }
    }

    /**
     * Navigate to the next page of responses.
     */
    fun goToNextPage(): Boolean {
        // With no cache (picker closed or still loading), paging does nothing and returns false.
        val cache = stateFlow.value.cache ?: return false

        if (cache.hasNextPage()) {
            // A page that is already cached is shown at once, with no network call.
            val newCache = cache.nextPage()
            stateFlow.value = stateFlow.value.copy(cache = newCache)

            // Carries the saved-sentences flag so the UI can tell saved sentences from generated
            // pages.
            eventChannel.tryEmit(
                ChatEvent.PageChangedEvent(
                    options = ResponseOptions(
                        newCache.userQuestion,
                        newCache.getPageOptions(),
                        newCache.firstOptionNumber
                    ),
                    isSavedSentences = newCache.isSavedSentences
                )
            )
            Napier.d(tag = "ResponseFlowManager") { "➡️ Next page: ${newCache.currentPage}" }

            return true
        }

        // No further cached page: fetch another batch from the network
        if (cache.canLoadMore()) {
            // Starts an asynchronous fetch. true means paging was started, not that a new page is
            // shown yet; the page arrives later as a PageChangedEvent from handleLoadMoreResult.
            loadMoreOptions()
            return true
        }

        // The last cached page is showing and no more can be loaded.
        return false
    }

    /**
     * Navigate to the previous page of responses.
     */
    fun goToPreviousPage(): Boolean {
        // Going back only moves within cached pages and never calls the network.
        val cache = stateFlow.value.cache ?: return false

        if (cache.hasPreviousPage()) {
            val newCache = cache.previousPage()
            stateFlow.value = stateFlow.value.copy(cache = newCache)

            eventChannel.tryEmit(
                ChatEvent.PageChangedEvent(
                    options = ResponseOptions(
                        newCache.userQuestion,
                        newCache.getPageOptions(), newCache.firstOptionNumber
                    ),
                    isSavedSentences = newCache.isSavedSentences
                )
            )
            Napier.d(tag = "ResponseFlowManager") { "⬅️ Previous page: ${newCache.currentPage}" }

            return true
        }

        // Already at the first page, or no cache.
        return false
    }

    /**
     * Load more options from the network (when swiping at the end).
     */
    private fun loadMoreOptions() {
        // The state is captured before isLoading is set. The request context from the original
        // request is taken from this snapshot.
        val currentState = stateFlow.value
        val cache = currentState.cache ?: return

        Napier.d(tag = "ResponseFlowManager") {
            "🌐 Loading 10 more options from network, batch: ${cache.totalBatches + 1}"
        }

        // Only isLoading changes, so the current page stays on screen while the next batch loads.
        stateFlow.value = stateFlow.value.copy(isLoading = true)

        // No cancelJob call is made before this launch.
        val job = scope.launch {
            try {
                // Stops here if the job was cancelled between launch and dispatch.
                ensureActive()

                // Calculate starting option number for next batch
                val nextStartingNumber = (cache.totalBatches * 10) + 1

                // optionCount, verbosity and isFollowUp are not passed, so they take
                // generateReply's defaults. A missing question is sent as an empty string.
                val response = responseGenerator.generateReply(
                    history = currentState.conversationHistory,
                    userQuestion = currentState.currentUserQuestion ?: "",
                    contact = currentState.selectedContact,
                    startingOptionNumber = nextStartingNumber,
                    language = currentState.language
                )
                // The result is applied against the state as it is when the response arrives, not
                // against the earlier snapshot.
                handleLoadMoreResult(response)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Closes the picker and clears history and contact. Unlike the first-request
                // handlers, isInitialContactQuestion and cache are not reset here.
                stateFlow.value = stateFlow.value.copy(
                    isLoading = false,
                    showPicker = false,
                    conversationHistory = emptyList(),
                    selectedContact = null
                )
                eventChannel.tryEmit(
                    ChatEvent.ErrorEvent("Failed to load more options: ${e.message}")
                )
                Napier.e(throwable = e, tag = "ResponseFlowManager") {
                    "💥 Load more failed: ${e.message}"
                }
            }
        }
        // Registered so a dismissal or a new request can cancel the fetch.
        jobTracker.registerJob(job)
    }

    private suspend fun handleLoadMoreResult(response: UiState<ResponseOptions>) {
        // If the picker was closed while loading, cache is null and the result is dropped.
        val cache = stateFlow.value.cache ?: return

        when (response) {
            is UiState.Success -> {
                // The new options are appended to the existing cache, then it moves one page
                // forward, the same step goToNextPage takes for a cached page.
                val newCache = cache.withAppendedOptions(response.data.options).nextPage()

                // Only cache and isLoading change, so the request context stays available for
                // further batches.
                stateFlow.value = stateFlow.value.copy(
                    isLoading = false,
                    cache = newCache
                )

                Napier.d(tag = "ResponseFlowManager") {
                    "✅ Load more completed: ${response.data.options.size} new options, total batches: ${newCache.totalBatches}"
                }

                // A PageChangedEvent rather than OptionsReceivedEvent, because this continues an
                // open picker.
                eventChannel.tryEmit(
                    ChatEvent.PageChangedEvent(
                        options = ResponseOptions(
                            newCache.userQuestion,
                            newCache.getPageOptions(), newCache.firstOptionNumber
                        ),
                        isSavedSentences = newCache.isSavedSentences
                    )
                )
            }

            is UiState.Error -> {
                // A failed batch closes the whole picker rather than keeping the pages already
                // loaded.
                stateFlow.value = stateFlow.value.copy(
                    isLoading = false,
                    showPicker = false,
                    conversationHistory = emptyList(),
                    selectedContact = null
                )
                eventChannel.tryEmit(
                    ChatEvent.ErrorEvent(response.message)
                )
                Napier.e(tag = "ResponseFlowManager") {
                    "❌ Failed to load more options: ${response.message}"
                }
            }

            else -> {}
        }
    }

    /**
     * Whether the reply picker is shown.
     */
    fun isPickerShown(): Boolean {
        // Reads the current snapshot only. It is true during loading too, because requests set
        // showPicker before any results arrive.
        return stateFlow.value.showPicker
    }

    /**
     * Cancel any pending response generation requests.
     */
    fun cancelPendingRequests() {
        // Only the job is cancelled; stateFlow and isAwaitingSelection are left as they are.
        jobTracker.cancelJob()
        Napier.d(tag = "ResponseFlowManager") { "🛑 Pending requests cancelled (dialog opened)" }
    }

    /**
     * Clear all response flow state.
     * Call this when the user signs out.
     */
    fun clearState() {
        // Replaces the whole state with its defaults rather than copying, so page size, dialog
        // config and language are reset too. Running jobs are not cancelled here.
        stateFlow.value = ResponseFlowState()
        isAwaitingSelection = false
        // Without this, a collector subscribing after sign-out would still receive the last
        // replayed event.
        eventChannel.resetReplayCache()
        Napier.d(tag = "ResponseFlowManager") { "🧹 Response flow state cleared on sign-out" }
    }

    /**
     * Show picker UI with pre-cached saved sentences.
     * This is instant since all TTS audio is already generated and cached.
     *
     * @param sentences List of sentences (already TTS-cached)
     * @param prompt Original user prompt for context
     */
    fun showSavedSentences(sentences: List<String>, prompt: String) {
        // No job, network call or profile read is involved, and no event is emitted; the picker
        // opens through the state alone. Page size is fixed at 5 regardless of the user's setting.
        // isSavedSentences travels on into PageChangedEvent and ResponseOutcome. History, contact
        // and language keep whatever values the previous request left.
        Napier.d(tag = "ResponseFlowManager") {
            "🗣️ Showing picker with ${sentences.size} saved sentences (TTS already cached)"
        }

        // Create cache compatible with picker UI
        val cache = ResponseOptionsCache(
            userQuestion = prompt,
            allOptions = sentences,
            currentPage = 0,
            optionsPerPage = 5,  // Show 5 per page
            totalBatches = 1,
            isSavedSentences = true  // Mark as saved sentences
        )

        // Show picker immediately
        stateFlow.value = stateFlow.value.copy(
            cache = cache,
            isLoading = false,
            showPicker = true,
            currentUserQuestion = prompt,
            isInitialContactQuestion = false,
            isSyntheticQuestion = true
        )
    }


    companion object
}
