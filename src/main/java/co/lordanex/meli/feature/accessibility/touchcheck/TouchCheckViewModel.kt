/*
 * Publishes one State stream for the touch check settings screen. State is built from two sources.
 * Interaction overrides come from the settings store, and the stored touch check entry comes from
 * the history repository. Two coroutines started in init, in viewModelScope, collect these for as
 * long as the ViewModel lives. Each copies the current state and replaces only its own fields.
 * setInteractionType writes new overrides to the store and never touches state directly. State
 * changes only when the store's observed flow emits the write.
 */
package co.lordanex.meli.feature.accessibility.touchcheck

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.lordanex.meli.core.interaction.InteractionOverrides
import co.lordanex.meli.core.interaction.StabilitySetting
import co.lordanex.meli.core.interaction.TouchTuningSource
import co.lordanex.meli.feature.accessibility.domain.TouchCheckHistoryEntry
import co.lordanex.meli.feature.accessibility.domain.TouchCheckHistoryRepository
import co.lordanex.meli.feature.settings.repository.SettingsStore
import io.ktor.util.date.getTimeMillis
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

public class TouchCheckViewModel(
    private val settingsRepository: SettingsStore,
    private val touchCheckRepository: TouchCheckHistoryRepository,
) : ViewModel() {

    /**
     * Private writable backing flow. Callers get only the read-only state view.
     */
    private val mutableState: MutableStateFlow<TouchCheckViewModel.State>

    public final val state: StateFlow<TouchCheckViewModel.State>

    init {
        // Assigned before either collector launches, because both read and write this flow.
        this.mutableState = MutableStateFlow(TouchCheckViewModel.State())
        this.state = this.mutableState.asStateFlow()
        viewModelScope.launch {
            settingsRepository.observeInteractionOverrides().collect {
                // Copying keeps hasPreviousTouchCheck and lastTouchCheck set by the other
                // collector.
                mutableState.value = mutableState.value.copy(overrides = it)
            }
        }
        viewModelScope.launch {
            // Any stored entry means a touch check has already been run
            touchCheckRepository.observeAll().collect {
                // A null emission resets both fields, so hasPreviousTouchCheck is false and
                // lastTouchCheck is null.
                mutableState.value = mutableState.value.copy(hasPreviousTouchCheck = it != null, lastTouchCheck = it)
            }
        }
    }

    public final fun setInteractionType(
        type: StabilitySetting,
    ) {
        viewModelScope.launch {
            // With no stored overrides, defaults are used, so the write still saves a complete
            // object.
            val overrides: InteractionOverrides = settingsRepository.getInteractionOverrides() ?: InteractionOverrides()
            // Marks the stability as chosen by hand and stamps it with the current time in
            // milliseconds.
            settingsRepository.setInteractionOverrides(
                overrides.copy(
                    stability = type,
                    stabilitySource = TouchTuningSource.MANUAL,
                    stabilityUpdatedAt = getTimeMillis(),
                ),
            )
        }
    }

    /**
     * The defaults describe the screen before either collector has emitted: default overrides and
     * no previous check.
     */
    public data class State(
        public val overrides: InteractionOverrides = InteractionOverrides(),
        public val hasPreviousTouchCheck: Boolean = false,
        public val lastTouchCheck: TouchCheckHistoryEntry? = null,
    ) {

        // AUTO is shown as NORMAL
        public val touchType: StabilitySetting
            get() {
                // For example, a stored AUTO reads as NORMAL, and any other value passes through
                // unchanged.
                return when (overrides.stability) {
                    StabilitySetting.AUTO -> StabilitySetting.NORMAL
                    else -> overrides.stability
                }
            }

        /**
         * Mirrors stabilitySource. After setInteractionType, this reads MANUAL once the saved
         * overrides come back through the collector.
         */
        public val interactionMode: TouchTuningSource
            get() {
                return overrides.stabilitySource
            }
    }
}
