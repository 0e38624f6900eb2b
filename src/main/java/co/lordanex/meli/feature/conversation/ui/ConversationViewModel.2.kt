package co.lordanex.meli.feature.conversation.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.lordanex.meli.core.analytics.EventTracker
import co.lordanex.meli.core.audio.PlaybackGate
import co.lordanex.meli.core.entitlements.access.EntitlementGuard
import co.lordanex.meli.core.entitlements.access.PremiumFeature
import co.lordanex.meli.domain.usecase.ProfileNameUseCase
import co.lordanex.meli.feature.account.domain.usecase.ObserveUserProfileUseCase
import co.lordanex.meli.feature.account.domain.models.UserProfile
import co.lordanex.meli.feature.contacts.domain.completion.needsCompletion
import co.lordanex.meli.feature.contacts.model.ContactPerson
import co.lordanex.meli.feature.contacts.selection.SelectionStore
import co.lordanex.meli.feature.conversation.domain.agent.AudioTtsManager
import co.lordanex.meli.feature.conversation.domain.agent.ContactFlowManager
import co.lordanex.meli.feature.conversation.domain.agent.ConversationAgentManager
import co.lordanex.meli.feature.conversation.domain.agent.ConversationHistoryManager
import co.lordanex.meli.feature.conversation.domain.agent.ConversationHistoryState
import co.lordanex.meli.feature.conversation.domain.agent.PlaybackState
import co.lordanex.meli.feature.conversation.domain.agent.ResponseFlowManager
import co.lordanex.meli.feature.conversation.domain.models.ChatRole
import co.lordanex.meli.feature.conversation.domain.tts.PlaybackResult
import co.lordanex.meli.feature.conversation.domain.models.Voice
import co.lordanex.meli.feature.conversation.domain.tts.ConversationOrchestrator
import co.lordanex.meli.feature.immediate_needs.domain.model.ImmediateNeedContext
import co.lordanex.meli.feature.phonecall.calling.PhoneCallManager
import co.lordanex.meli.feature.settings.repository.SettingsStore
import io.github.aakira.napier.Napier
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * ViewModel for conversation management.
 * Orchestrates domain managers + UI state.
 */
class ConversationViewModel(
    // Domain managers
    private val conversationRepository: ConversationOrchestrator,
    private val audioController: ConversationAgentManager,
    private val immediateNeedsFlow: ResponseFlowManager,
    private val savedSentences: AudioTtsManager,
    private val contactFlow: ContactFlowManager,
    private val historyController: ConversationHistoryManager,
    // Other dependencies
    private val userProfileRepository: ObserveUserProfileUseCase,
    private val configProvider: ProfileNameUseCase,
    private val settingsRepository: SettingsStore,
    private val sessionManager: EventTracker,
    private val entitlements: EntitlementGuard,
    private val timerState: PlaybackGate,
    private val phoneCallController: PhoneCallManager,
    private val contactsRepository: SelectionStore,
) : ViewModel() {

  private val draftText = MutableStateFlow("")
  private val userProfile = MutableStateFlow<UserProfile?>(null)
  internal val lastError = MutableStateFlow<String?>(null)
  private val responsePickerVisible = MutableStateFlow(false)
  /**
   * Starts collapsed until the first keepScreenOn value arrives and overwrites it.
   */
  internal val sidebarCollapsed = MutableStateFlow(true)
  private val paywallVisible = MutableStateFlow(false)

  /**
   * Whether to show the paywall overlay. Set when a premium action (voice conversation, phone
   * call) is gated.
   */
  val paywallVisibleState: StateFlow<Boolean> = paywallVisible.asStateFlow()

  /**
   * Pending-confirm state when the user picks a contact whose name isn't ready to be spoken as TTS.
   * Non-null while the confirmation is shown; cleared on confirm or cancel.
   */
  private val pendingContact = MutableStateFlow<PendingContactDetails?>(null)

  /**
   * Holds the question template so it can be applied once the contact is confirmed.
   */
  data class PendingContactDetails(
          val contact: ContactPerson,
          val questionTemplate: String?,
  )

  val pendingContactState: StateFlow<PendingContactDetails?> = pendingContact.asStateFlow()

  // Handler to check mic state and trigger warning dialog when saving conversation
  // Returns true if user confirms (mic should be stopped), false if cancelled
  private var micWarningHandler: suspend () -> Boolean = { true }

  /**
   * Mute reasons that force the mic off. Mic is restored only when ALL reasons are cleared. Used to
   * auto-disable the microphone while any dialog/widget overlays the conversation.
   */
  internal enum class MuteReason {
    /** A picker or dialog overlays the conversation */
    DIALOG,
    /** Audio playback is active (user or bot speaking) */
    AUDIO,
    /** Preview timer is active */
    PREVIEW,
  }

  /**
   * A set, so each reason counts once however many times it is reported. It is changed only inside
   * updateMuteReason.
   */
  private val activeMuteReasons = mutableSetOf<MuteReason>()
  /**
   * Non-null only between the first reason appearing and the last one clearing.
   */
  private var micMutedBeforeReason: Boolean? = null

  // Combined in groups since the typed combine() overloads take at most five flows.
  val uiState: StateFlow<ConversationViewState> =
          combine(
                  combine(
                          audioController.conversationState,
                          audioController.voiceFlow,
                          audioController.micEnabledFlow,
                          audioController.transcriptDraftFlow,
                          settingsRepository.observeVoiceInput(),
                  ) { state, voiceState, micEnabled, query, betaEnabled ->
                    ConversationInput(state, voiceState, micEnabled, query, betaEnabled)
                  },
                  combine(
                          contactFlow.state,
                          immediateNeedsFlow.state,
                          savedSentences.state,
                          phoneCallController.state,
                  ) { contactState, responseState, audioState, phoneCallState ->
                    ManagerStates(contactState, responseState, audioState, phoneCallState)
                  },
                  combine(
                          historyController.state,
                          draftText,
                          userProfile,
                          lastError,
                          settingsRepository.observeTelemetry(),
                          settingsRepository.observeLastSync(),
                          settingsRepository.observeCacheExpiry(),
                          settingsRepository.observeSessionTimeout(),
                          responsePickerVisible,
                          settingsRepository.observeKeepScreenOn(),
                          sidebarCollapsed,
                          settingsRepository.observeShowHints(),
                  ) { typedState: Array<Any?> ->
                    UserDataState(
                            typedState[0] as ConversationHistoryState,
                            typedState[1] as String,
                            typedState[2] as UserProfile?,
                            typedState[3] as String?,
                            typedState[4] as Boolean,
                            typedState[5] as Long,
                            typedState[6] as Long,
                            typedState[7] as Long,
                            typedState[8] as Boolean,
                            typedState[9] as Boolean,
                            typedState[10] as Boolean,
                            typedState[11] as Boolean,
                    )
                  },
          ) { input, managers, settings ->
            ConversationViewState(
                    messages = settings.historyState.messages,
                    geminiHistory = settings.historyState.geminiHistory,
                    selectedVoice = input.voiceState,
                    isVoiceSelectorDialogVisible = input.micEnabled,
                    agentState = input.state.copy(textInputModeEnabled = input.betaEnabled),
                    phoneCallState = managers.phoneCallState,
                    liveUserTranscript =
                            if (managers.phoneCallState.isOngoing) managers.phoneCallState.liveCaption
                            else input.query,
                    collectedStreamingText = "",
                    isUsingStreamingFallback = false,
                    showContactSelectionBottomSheet = managers.contactState.showBottomSheet,
                    selectedContact = managers.contactState.selectedContact,
                    isNewConversationFlow = managers.contactState.newConversationFlow,
                    showImmediateNeedsFlow = settings.showImmediateNeedsFlow,
                    query = settings.typedQuery,
                    showResponsePicker = managers.responseState.showPicker,
                    dwellEnabled = settings.dwellEnabled,
                    dwellStartDelayMs = settings.dwellStartDelayMs,
                    dwellTimeMs = settings.dwellTimeMs,
                    dwellExitGraceMs = settings.dwellExitGraceMs,
                    isMonsterModeEnabled = settings.isMonsterModeEnabled,
                    currentUserQuestion = managers.responseState.currentUserQuestion,
                    responseOptionsCache = managers.responseState.cache,
                    responsesPerPage = managers.responseState.responsesPerPage,
                    isWaitingForGeminiResponse = managers.responseState.isLoading,
                    responseDialogConfig = managers.responseState.responseDialogConfig,
                    audioPlaybackState = managers.audioState.playbackState,
                    error = settings.error,
                    isLoading = managers.responseState.isLoading && managers.responseState.cache != null,
                    isPlayingFallbackVoice = managers.audioState.isPlayingFallbackVoice,
                    userProfile = settings.userProfile,
                    isInitialContactQuestion = managers.responseState.isInitialContactQuestion,
                    isSidebarCollapsed = settings.isSidebarCollapsed,
                    showEyeTrackingDebug = settings.showEyeTrackingDebug,
            )
          }
                  .stateIn(
                          scope = viewModelScope,
                          started = SharingStarted.WhileSubscribed(5000),
                          initialValue = ConversationViewState(),
                  )

  companion object Companion {
    private const val TAG = "ConversationViewModel"
  }

  init {
    // These collectors start at construction and live for the whole viewModelScope, independent of
    // whether uiState has subscribers.
    loadUserProfile()
    observeAgentState()
    observeSelectedContacts()
    observeResponsePicker()
    observeImmediateNeeds()
    observeSettings()
  }

  /**
   * Set confirmation handler for mic warning dialog. Called from UI context (Activity/Fragment) to
   * enable warning when changing contacts while mic is on.
   */
  fun setConfirmationHandler(handler: suspend () -> Boolean) {
    // Replaces any earlier handler. Only the latest one is asked.
    micWarningHandler = handler
  }

  // ==================== AUTO-MUTE CONTROL ====================

  /**
   * Update mute reasons and auto-control mic state.
   *
   * Mic is disabled when ANY overlay is active. Restored only when ALL overlays are dismissed AND
   * the mic was on before the first overlay appeared.
   *
   * @param reason The overlay this request is about
   * @param muted Whether this reason is being added or removed
   */
  internal fun updateMuteReason(reason: MuteReason, muted: Boolean) {
    // Captured before the set changes, so only the empty-to-non-empty and non-empty-to-empty edges
    // touch the mic. Adding a reason already present, or removing one that is absent, leaves the
    // mic alone. For example, with DIALOG active, adding AUDIO does nothing, and clearing DIALOG
    // while AUDIO remains keeps the mic off.
    val wasMuted = activeMuteReasons.isNotEmpty()

    if (muted) {
      activeMuteReasons.add(reason)
    } else {
      activeMuteReasons.remove(reason)
    }

    val isMuted = activeMuteReasons.isNotEmpty()

    if (!wasMuted && isMuted) {
      // First reason appeared — save current mic state and mute
      val wasOn = audioController.isMicEnabled()
      // Recorded only when the first reason arrives, so later reasons cannot overwrite it with the
      // already-muted state. If the mic was off at that point it is left off and is not turned
      // back on later.
      micMutedBeforeReason = wasOn
      if (wasOn) {
        audioController.setMicEnabled(false)
        Napier.d(tag = TAG, message = { "🔇 Mic auto-muted (reason=$reason)" })
      }
    } else if (wasMuted && !isMuted) {
      // Last reason cleared — restore mic if it was on before mute sequence
      val shouldRestore = micMutedBeforeReason
      // Reset on every full clear, so the next mute sequence samples the mic state afresh.
      micMutedBeforeReason = null
      // Null and false both mean "do not restore", so a mic the user had off before the overlays
      // stays off after the last one clears.
      if (shouldRestore == true) {
        audioController.setMicEnabled(true)
        Napier.d(tag = TAG, message = { "🎤 Mic auto-restored (last mute reason cleared)" })
      }
    }
  }

  // ==================== USER PROFILE LOADING ====================

  private fun loadUserProfile() {
    viewModelScope.launch {
      try {
        // If observing throws, the last profile stays in place and the collection is not restarted
        // for the life of this ViewModel.
        userProfileRepository
                .invoke()
                .collect { profile -> userProfile.value = profile }
      } catch (e: Exception) {
        Napier.w(tag = TAG, throwable = e, message = { "Failed to load user profile: ${e.message}" })
      }
    }
  }

  // ==================== AGENT STATE OBSERVATION ====================

  private fun observeAgentState() {
    viewModelScope.launch {
      // Only errors change state here. They are published through lastError like failed calls, so
      // the newest error replaces the previous one.
      conversationRepository.playbackResults.collect { event ->
        when (event) {
          is PlaybackResult.Error -> {
            lastError.value = event.message
            Napier.e(tag = TAG, message = { "Agent error: ${event.message}" })
          }
          else -> {}
        }
      }
    }
  }

  // ==================== CONTACT SELECTION OBSERVATION ====================

  /**
   * Watches the immediate-needs flow state, the picker visibility flag and the contact flow state.
   * While a picker is visible the DIALOG mute reason is active, so the user's mic is only locked
   * out while they're actually picking.
   */
  private fun observeSelectedContacts() {
    viewModelScope.launch {
      // The contact flow state is ignored but still re-runs the check on each emission.
      // distinctUntilChanged below makes sure the DIALOG reason only changes when visibility
      // actually flips.
      combine(
                      immediateNeedsFlow.state,
                      responsePickerVisible,
                      contactFlow.state,
              ) { needsState, showPicker, _ ->
                val needsPicked =
                        needsState.showPicker
                val pickerVisible = needsPicked || showPicker
                pickerVisible
              }
              .distinctUntilChanged()
              .collect { isVisible -> updateMuteReason(MuteReason.DIALOG, isVisible) }
    }
  }

  /**
   * Watches audio state to auto-control mic: when user or bot is speaking — mic off; when audio
   * ends — restore previous mic state.
   */
  private fun observeResponsePicker() {
    viewModelScope.launch {
      // Repeated identical playback states are dropped. Distinct states with the same isSpeaking
      // still pass, which is harmless because adding or removing a reason twice changes nothing.
      savedSentences.state
              .map { state -> state.playbackState }
              .distinctUntilChanged()
              .collect { playback -> updateMuteReason(MuteReason.AUDIO, playback is PlaybackState.PlayingState) }
    }
  }

  // ==================== IMMEDIATE NEEDS OBSERVATION ====================

  /** Watches the preview timer → auto-mute while it is active. */
  private fun observeImmediateNeeds() {
    viewModelScope.launch {
      // Every emission is forwarded. Repeats are absorbed by the set in updateMuteReason.
      timerState.active.collect { active -> updateMuteReason(MuteReason.PREVIEW, active) }
    }
  }

  /** Mirrors the `keepScreenOn` setting into the sidebar collapsed state. */
  private fun observeSettings() {
    viewModelScope.launch {
      // Each keepScreenOn emission overwrites sidebarCollapsed, including any value set by
      // toggleSidebar.
      settingsRepository.observeKeepScreenOn().collect { sidebarCollapsed.value = it }
    }
  }

  // ==================== CLEANUP ====================

  override fun onCleared() {
    super.onCleared()
    Napier.d(tag = TAG, message = { "ViewModel cleared" })
  }

  // ==================== SIDEBAR MANAGEMENT ====================

  fun toggleSidebar() {
    // Not persisted. The next keepScreenOn emission replaces it.
    sidebarCollapsed.value = !sidebarCollapsed.value
    Napier.d(
            tag = TAG,
            message = {
              "📂 Sidebar toggled to: ${if (sidebarCollapsed.value) "collapsed" else "expanded"}"
            }
    )
  }

  fun appendMessage(voice: Voice) {
    audioController.selectVoice(voice)
  }

  fun connectAgent() {
    // When not entitled the agent is never connected. Only the paywall flag is raised, and it
    // stays up until dismissPaywall.
    entitlements.runIfEntitled(PremiumFeature.REALTIME_CONVERSATION, onAllowed = {
      handleResult(conversationRepository.connectAgent(), "Failed to connect agent")
      Napier.d(tag = TAG, message = { "🔗 Connecting agent" })
    }, onDenied = {
      Napier.i(tag = TAG, message = { "🔒 Realtime conversation gated — showing paywall" })
      paywallVisible.value = true
    })
  }

  /** Close the paywall overlay. */
  fun dismissPaywall() {
    paywallVisible.value = false
  }

  fun startPhoneCall(contact: ContactPerson, questionTemplate: String?) {
    // Denial sets the same paywall flag as connectAgent, so one dismissPaywall closes either case.
    entitlements.runIfEntitled(PremiumFeature.PHONE_CALLS, onAllowed = {
      viewModelScope.launch {
        handleResult(
                conversationRepository.startPhoneCall(contact, questionTemplate),
                "Failed to start phone call"
        )
      }
    }, onDenied = {
      Napier.i(tag = TAG, message = { "🔒 Phone calls gated — showing paywall" })
      paywallVisible.value = true
    })
  }

  fun startVoice() {
    // Through connectAgent, so the realtime conversation stays behind its entitlement.
    connectAgent()
  }

  fun setMicMuted(muted: Boolean) {
    audioController.setMicEnabled(!muted)
  }

  fun stopVoice() {
    disconnectAgent()
  }

  fun disconnectAgent() {
    viewModelScope.launch {
      handleResult(conversationRepository.disconnectAgent(), "Failed to disconnect agent")
    }
  }

  fun clearAudioState() {
    audioController.toggleMic()
  }

  fun clearChat() {
    viewModelScope.launch {
      handleResult(conversationRepository.clearChatKeepingContact(), "Failed to clear chat")
    }
  }

  fun showContactSelection() {
    contactFlow.showContactSelection()
  }

  fun showNewConversationSelection() {
    contactFlow.showNewConversationSelection()
  }

  fun pickResponse() {
    contactFlow.hideContactSelection()
  }

  fun selectContact(contact: ContactPerson, questionTemplate: String?) {
    // Contacts that need completion are parked until confirmClick or cancel. Others go straight to
    // selection.
    if (needsCompletion(contact)) {
      // Name isn't ready for TTS — ask user to confirm how to speak it.
      pendingContact.value = PendingContactDetails(contact, questionTemplate)
      return
    }
    handleContactSelection(contact, questionTemplate)
  }

  /** Apply the user-confirmed contact (post-dialog), keeping the pending question template. */
  fun confirmPendingContact(contact: ContactPerson) {
    // Read before clearing so the question template survives. If nothing is pending the template
    // is null. The contact passed in is used, not the stored one, so the confirmed version
    // replaces the original.
    val details = pendingContact.value
    pendingContact.value = null
    handleContactSelection(contact, details?.questionTemplate)
  }

  fun clearPendingContact() {
    pendingContact.value = null
  }

  private fun handleContactSelection(contact: ContactPerson, questionTemplate: String?) {
    // Runs at once, before the coroutine, so the selection is cleared even when saving later
    // fails.
    contactsRepository.clearSelection()
    viewModelScope.launch {
      // The conversation is saved and replaced only when the user confirms; a cancel leaves it
      // as it is.
      if (!micWarningHandler()) return@launch
      // The previous conversation must save first. On failure the new conversation is not started
      // and only the error is published.
      val saveResult = conversationRepository.handleStopAudio()
      saveResult
              .onSuccess {
                handleResult(
                        conversationRepository.selectContact(contact, questionTemplate),
                        "Failed to handle contact selection"
                )
              }
              .onFailure { e ->
                handleResult(Result.failure<Unit>(e), "Failed to save previous conversation")
              }
    }
  }

  fun sendUserQuestion(question: String) {
    viewModelScope.launch {
      handleResult(conversationRepository.handleUserQuestion(question), "Failed to handle user question")
    }
    // Logged right after launching, not after the question has been handled.
    Napier.d(tag = TAG, message = { "📝 Processing user question" })
  }

  /** The line [answerQuestion] asked replies for; closing its list keeps it in the chat. */
  private var answeredLine: String? = null

  /** Asks for replies to a line that is already in the chat, without adding it again. */
  fun answerQuestion(question: String) {
    answeredLine = question
    viewModelScope.launch {
      handleResult(
        conversationRepository.requestSuggestions(question, uiState.value.selectedContact, isInitialContactQuestion = false),
        "Failed to handle user question",
      )
    }
  }

  fun selectResponse(response: String) {
    viewModelScope.launch {
      handleResult(conversationRepository.chooseResponse(response), "Failed to handle response selection")
    }
  }

  fun replayMessage(text: String, timestamp: String) {
    // Reads the current snapshot of uiState. Before anything has collected it, that snapshot is
    // the initial empty state, so no message matches and isSavedSentence is false. The match
    // compares the message id's string form with timestamp.
    val isSavedSentence =
            uiState.value.messages.find { it.timestamp.toString() == timestamp }?.isSavedSentence ?: false
    viewModelScope.launch {
      handleResult(
              conversationRepository.speakResponse(text, timestamp, isSavedSentence),
              "Failed to replay message"
      )
    }
  }

  fun setDraftText(text: String) {
    draftText.value = text
  }

  /**
   * Blank or whitespace-only drafts are ignored and keep the draft as is. The draft is cleared
   * before sending, so a failed send does not restore it.
   */
  fun submitDraft() {
    val text = draftText.value.trim()
    if (text.isNotBlank()) {
      draftText.value = ""
      sendUserQuestion(text)
    }
  }

  fun flushSession() {
    sessionManager.flushEvents()
    // During a call the other party's line was said and stays in the chat, as does a line the
    // list was opened for by answerQuestion; otherwise closing the picker drops the new question.
    val question = immediateNeedsFlow.state.value.currentUserQuestion
    if (phoneCallController.isCallActive || (question != null && question == answeredLine)) {
      immediateNeedsFlow.dismissPickerKeepingHistory()
    } else immediateNeedsFlow.dismissPickerRemovingMessage()
    answeredLine = null
  }

  fun openImmediateNeedsFlow() {
    // Stop any active agent streams before starting Immediate Needs flow
    viewModelScope.launch {
      // Only a confirmed warning stops the agent. The steps below run straight away and do not
      // wait for this answer, so the overlay opens even if the user cancels.
      val shouldProceed = micWarningHandler()
      if (shouldProceed) {
        conversationRepository.disconnectAgent()
      }
    }

    // Close ResponsePicker if open (Immediate Needs flow takes priority)
    if (immediateNeedsFlow.isPickerShown()) {
      immediateNeedsFlow.dismissPickerRemovingMessage()
      Napier.d(tag = TAG, message = { "📋 Response picker dismissed (Immediate Needs takes priority)" })
    }

    // Mark as awaiting selection
    immediateNeedsFlow.setAwaitingSelection(true)

    // Cancel any pending sidebar requests (explicit priority)
    immediateNeedsFlow.cancelPendingRequests()

    // Show overlay
    responsePickerVisible.value = true

    Napier.d(tag = TAG, message = { "🎯 Opening Immediate Needs Flow" })
  }

  fun closeImmediateNeedsFlow() {
    // Close immediate needs flow and return to conversation mode
    immediateNeedsFlow.setAwaitingSelection(false)
    responsePickerVisible.value = false
    Napier.d(tag = TAG, message = { "❌ Closing Immediate Needs Flow" })
  }

  fun isImmediateNeedsOpen(): Boolean {
    return immediateNeedsFlow.goToNextPage()
  }

  fun isImmediateNeedsActive(): Boolean {
    return immediateNeedsFlow.goToPreviousPage()
  }

  fun repeatLastMessage() {
    val lastAssistantMessage =
            uiState.value.messages.lastOrNull { msg ->
              msg.role == ChatRole.ASSISTANT &&
                      msg.text != null
            }
    lastAssistantMessage?.let {
      // The filter above only keeps messages with non-null text, so the assertion holds for the
      // chosen message.
      replayMessage(it.text!!, it.timestamp.toString())
      Napier.d(tag = TAG, message = { "🔄 Repeating last message: ${it.text?.take(20)}..." })
    }
            ?: Napier.d(tag = TAG, message = { "⚠️ No assistant message found to repeat" })
  }

  fun showResponsePicker(options: List<String>, category: String) {
    Napier.d(tag = TAG, message = { "🗣️ Showing Response Picker with ${options.size} saved sentences for category: $category" })

    immediateNeedsFlow.showSavedSentences(options, category)
  }

  /**
   * Called when user makes a selection in inline carousel. Closes the carousel and processes the
   * selected action.
   */
  fun handleImmediateNeed(context: ImmediateNeedContext) {
    // Close the carousel
    immediateNeedsFlow.setAwaitingSelection(false)
    // Cleared before the request is launched, so the DIALOG mute reason can lift while the
    // selection is still being processed.
    responsePickerVisible.value = false

    // Process the selection
    viewModelScope.launch {
      Napier.d(tag = TAG, message = { "✅ Immediate Need completed: ${context.describe()}" })
      handleResult(conversationRepository.handleImmediateNeed(context), "Failed to handle immediate need")
    }
  }

  /**
   * Sends a fixed response.
   * @param response The response text to speak
   * @param responseKey Key indicating the response type
   */
  fun sendFixedResponse(response: String, responseKey: String) {
    viewModelScope.launch {
      handleResult(
              conversationRepository.handleFixedResponse(responseKey, response),
              "Failed to handle fixed response selection"
      )
    }
  }

  /** Publishes and logs the failure of [result], if any, prefixed with [message]. */
  private fun handleResult(result: Result<*>, message: String) {
    // Only failures have an effect. A success leaves the previous error visible rather than
    // clearing it.
    result.exceptionOrNull()?.let { e ->
      val errorMessage = "$message: ${e.message}"
      lastError.value = errorMessage
      Napier.e(tag = TAG, throwable = e, message = { errorMessage })
    }
  }
}
