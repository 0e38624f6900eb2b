// Not built: another copy of ConversationViewModel; the view model is built from ConversationViewModel.2.kt,
// which holds the same jobs (screen state, auto-mute, phone call). Kept out of the build (pom.xml).
package co.lordanex.meli.feature.conversation.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.lordanex.meli.feature.account.domain.models.UserProfile
import co.lordanex.meli.feature.contacts.model.ContactPerson
import co.lordanex.meli.feature.conversation.domain.agent.AudioController
import co.lordanex.meli.feature.conversation.domain.agent.AudioState
import co.lordanex.meli.feature.conversation.domain.agent.ContactFlowState
import co.lordanex.meli.feature.conversation.domain.agent.ConversationHistoryState
import co.lordanex.meli.feature.conversation.domain.agent.ResponseFlowState
import co.lordanex.meli.feature.conversation.domain.models.Voice
import co.lordanex.meli.feature.conversation.domain.tts.ConversationOrchestrator
import co.lordanex.meli.feature.phonecall.playback.model.PhoneCallUiState
import co.lordanex.meli.feature.settings.data.repository.SettingsRepository
import io.github.aakira.napier.Napier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Builds flows for the conversation screen and keeps mute reasons; callers supply every input flow
 * and start each observer themselves.
 */
class ConversationViewModel(
    private val orchestrator: ConversationOrchestrator,
    private val settingsRepository: SettingsRepository,
    private val audioController: AudioController,
) : ViewModel() {

    /**
     * Each reason is tracked separately, so the dialog side and the audio side can each hold or
     * release a mute without clearing the other's.
     */
    private enum class MuteReason {
        DIALOG,
        AUDIO,
    }

    /**
     * A reason is either in the set or absent, so adding one twice still leaves one entry; an
     * empty set means no reason is active.
     */
    private val activeMuteReasons = MutableStateFlow<Set<MuteReason>>(emptySet())

    private val alwaysEnabled: suspend () -> Boolean = { true }

    /**
     * Nothing is emitted until each of the five flows has emitted once. The value from active
     * replaces the layout's own isActive through copy, so a layout with isActive false and active
     * true yields a layout with isActive true.
     */
    fun combineUiState(
        layoutState: Flow<ConversationLayoutState>,
        voice: Flow<Voice>,
        flag: Flow<Boolean>,
        text: Flow<String>,
        active: Flow<Boolean>,
    ): Flow<ConversationUiState> =
        combine(layoutState, voice, flag, text, active) { layout, currentVoice, currentFlag, currentText, isActive ->
            ConversationUiState(layout.copy(isActive = isActive), currentVoice, currentFlag, currentText)
        }

    fun combineManagerStates(
        contactFlow: Flow<ContactFlowState>,
        responseFlow: Flow<ResponseFlowState>,
        audio: Flow<AudioState>,
        phoneCall: Flow<PhoneCallUiState>,
    ): Flow<ManagerStates> =
        combine(contactFlow, responseFlow, audio, phoneCall) { contact, response, audioState, phoneCallState ->
            ManagerStates(contact, response, audioState, phoneCallState)
        }

    /**
     * Twelve flows go beyond the typed combine overloads, so the array form is used. The indices
     * must follow the parameter order. Changing one list without the other makes a cast fail or
     * puts a value in the wrong field. The as? casts turn a null profile or error into null.
     */
    fun combineUiInputs(
        history: Flow<ConversationHistoryState>,
        typedQuery: Flow<String>,
        profile: Flow<UserProfile?>,
        profileError: Flow<String?>,
        eyeTrackingDwellFillingEnabled: Flow<Boolean>,
        eyeTrackingDwellStartDelayMs: Flow<Long>,
        eyeTrackingDwellHighlightDelayMs: Flow<Long>,
        eyeTrackingDwellExitGraceMs: Flow<Long>,
        demoShowImmediateNeedsFlow: Flow<Boolean>,
        monsterModeEnabled: Flow<Boolean>,
        sidebarCollapsed: Flow<Boolean>,
        eyeTrackingDebugVisible: Flow<Boolean>,
    ): Flow<ConversationUiInputs> =
        combine(
            history,
            typedQuery,
            profile,
            profileError,
            eyeTrackingDwellFillingEnabled,
            eyeTrackingDwellStartDelayMs,
            eyeTrackingDwellHighlightDelayMs,
            eyeTrackingDwellExitGraceMs,
            demoShowImmediateNeedsFlow,
            monsterModeEnabled,
            sidebarCollapsed,
            eyeTrackingDebugVisible,
        ) { values ->
            ConversationUiInputs(
                values[0] as ConversationHistoryState,
                values[1] as String,
                values[2] as? UserProfile,
                values[3] as? String,
                values[4] as Boolean,
                values[5] as Long,
                values[6] as Long,
                values[7] as Long,
                values[8] as Boolean,
                values[9] as Boolean,
                values[10] as Boolean,
                values[11] as Boolean,
            )
        }

    /**
     * Each call starts another collector that runs until viewModelScope is cancelled, so two calls
     * update the audio controller twice for each profile.
     */
    fun observeUserProfile(userProfile: Flow<UserProfile?>) {
        viewModelScope.launch {
            userProfile.collect { profile ->
                audioController.updateUserProfile(profile)
                // A null profile is logged as "null" here.
                Napier.d(tag = "ConversationViewModel") { "User profile updated: ${profile?.displayName}" }
            }
        }
    }

    /**
     * Only a failed result is logged; a successful call has no effect here.
     */
    fun startPhoneCall(contact: ContactPerson, phoneNumber: String) {
        viewModelScope.launch {
            reportFailure(
                result = orchestrator.startPhoneCall(contact, phoneNumber),
                fallbackMessage = "Failed to start phone call",
            )
        }
    }

    /**
     * Any of three sources makes the dialog count as visible: the response picker, the dialog flag
     * or the contact bottom sheet.
     */
    fun observeDialogMute(
        responseFlow: Flow<ResponseFlowState>,
        dialogShown: Flow<Boolean>,
        contactFlow: Flow<ContactFlowState>,
    ) {
        viewModelScope.launch {
            // Each change in any of the three flows re-reads the compact view setting. For
            // example, shown = true with compact view off still clears DIALOG.
            combine(responseFlow, dialogShown, contactFlow) { response, shown, contact ->
                response.showPicker || shown || contact.showBottomSheet
            }.collect { visible ->
                // The compact view setting is only read while a dialog is visible.
                setMuteReason(MuteReason.DIALOG, visible && settingsRepository.isCompactViewEnabled())
            }
        }
    }

    fun observeAudioMute(audioActive: Flow<Boolean>) {
        viewModelScope.launch {
            // AUDIO is set only while audio is active and offline mode is on. Both settings are
            // read on each emission, so a settings change takes effect at the next value of
            // audioActive.
            audioActive.collect { active ->
                setMuteReason(MuteReason.AUDIO, active && settingsRepository.isOfflineModeEnabled())
            }
        }
    }

    // Adds or removes a reason from the set of active mute reasons.
    private fun setMuteReason(reason: MuteReason, active: Boolean) {
        // update applies the change atomically, so the dialog and audio collectors cannot
        // overwrite each other's reason. For example, {DIALOG} plus AUDIO gives {DIALOG, AUDIO},
        // and removing a reason that is absent leaves the set unchanged.
        activeMuteReasons.update { if (active) it + reason else it - reason }
    }

    /**
     * The error's own message is logged when present; fallbackMessage is used only when that
     * message is null.
     */
    private fun reportFailure(result: Result<*>, fallbackMessage: String) {
        result.onFailure { error ->
            Napier.e(error, tag = "ConversationViewModel") { error.message ?: fallbackMessage }
        }
    }
}
