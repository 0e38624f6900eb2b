/*
 * Presents stored call-flow settings and the notifications flag as one UI state, and flips single
 * flags in the store. Toggles never set state directly: each reads the stored value, inverts it
 * and writes it back, and the change returns through the observed flows.
 */
package co.lordanex.meli.feature.phonecall.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.lordanex.meli.feature.settings.data.CallFlowSettings
import co.lordanex.meli.feature.settings.repository.SettingsStore
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class SettingsViewModel(
    private val repository: SettingsStore,
) : ViewModel() {

    data class UiState(
        val settings: CallFlowSettings = CallFlowSettings(),
        val hearContactAudio: Boolean = true,
    )

    /**
     * Emits once both flows have produced a value and again on any change; until then collectors
     * see UiState defaults.
     */
    val state: StateFlow<UiState> = combine(
        repository.observeCallFlow(),
        repository.observeNotifications(),
    ) { callFlow, hearContactAudio ->
        UiState(settings = callFlow, hearContactAudio = hearContactAudio)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, UiState())

    /**
     * Each toggle inverts exactly one CallFlowSettings field and keeps the others as copied.
     */
    fun togglePrepareScreen() = updateSettings { it.copy(prepareScreenEnabled = !it.prepareScreenEnabled) }
    fun toggleKeyboardButton() = updateSettings { it.copy(keyboardButtonEnabled = !it.keyboardButtonEnabled) }
    fun toggleShowRecency() = updateSettings { it.copy(showRecencyOnContacts = !it.showRecencyOnContacts) }
    fun toggleCallSummary() = updateSettings { it.copy(callSummaryEnabled = !it.callSummaryEnabled) }
    fun toggleAnnounceAssistiveDevice() = updateSettings { it.copy(announceAssistiveDevice = !it.announceAssistiveDevice) }

    fun toggleHearContactAudio() {
        viewModelScope.launch {
            val current = repository.getNotifications()
            repository.setNotifications(!current)
        }
    }

    /**
     * Reads current settings from the store, not from state, so the transform applies to stored
     * values even before state catches up.
     */
    private fun updateSettings(transform: (CallFlowSettings) -> CallFlowSettings) {
        viewModelScope.launch {
            val current = repository.getCallFlow()
            repository.setCallFlow(transform(current))
        }
    }
}
