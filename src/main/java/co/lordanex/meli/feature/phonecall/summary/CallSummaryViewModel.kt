/*
 * Builds the screen state for a finished phone call from the call manager's state plus a one-time
 * summary fetch. The constructor reads the call snapshot once to decide whether to request a
 * summary. uiState then merges every later call state change with the latest summary state.
 * summaryState starts Pending and becomes Ready once, holding either the fetched text or null.
 */
package co.lordanex.meli.feature.phonecall.summary

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import co.lordanex.meli.feature.phonecall.calling.PhoneCallManager
import co.lordanex.meli.feature.phonecall.calling.TextTranslator
import co.lordanex.meli.feature.phonecall.playback.model.CallState

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class CallSummaryViewModel(
    phoneCallManager: PhoneCallManager,
    private val repository: TextTranslator
) : ViewModel() {

    data class UiState(
        val contactName: String = "",
        val failed: Boolean = false,
        val endReason: String? = null,
        val durationText: String? = null,
        val callGoal: String? = null,
        val sentencesSpoken: Int = 0,
        val summary: String? = null,
        val summaryPending: Boolean = false,
        /** Call minutes the call used, counted in started minutes; 0 when it never connected. */
        val creditsDelta: Int = 0,
    )

    /**
     * Pending means the fetch is still running, while Ready(null) means there is no summary, so
     * the UI can tell waiting apart from absent.
     */
    private sealed class SummaryState {
        data object Pending : SummaryState()
        data class Ready(val text: String?) : SummaryState()
    }

    private val summaryState = MutableStateFlow<SummaryState>(SummaryState.Pending)

    init {
        val call = phoneCallManager.state.value
        // Whole seconds by integer division, so 9,999 ms gives 9 and no summary is requested;
        // missing timestamps count as 0.
        val durationSeconds = if (call.startedAtMs != null && call.endedAtMs != null) {
            (call.endedAtMs!! - call.startedAtMs!!) / 1000
        } else {
            0L
        }
        // A summary is only requested for calls that ended normally and lasted at least 10 seconds.
        if (
            call.callId != null &&
            call.status == CallState.ENDED &&
            durationSeconds >= 10
        ) {
            // The fetch runs in viewModelScope, so if the ViewModel is cleared first, summaryState
            // stays Pending.
            viewModelScope.launch {
                val text = repository.translate(call.callId!!)
                summaryState.value = SummaryState.Ready(text)
            }
        } else {
            summaryState.value = SummaryState.Ready(null)
        }
    }

    /**
     * Unlike init, the duration here is null when either timestamp is missing, and it is clamped
     * to zero if the end precedes the start.
     */
    val uiState: StateFlow<UiState> = combine(
        phoneCallManager.state,
        summaryState
    ) { call, summaryState ->
        val durationSeconds = call.startedAtMs?.let { startedAtMs ->
            call.endedAtMs?.let { endedAtMs ->
                ((endedAtMs - startedAtMs) / 1000).coerceAtLeast(0)
            }
        }
        // Produces minutes:seconds with two-digit seconds, so 125 s becomes 2:05, and minutes are
        // never split into hours.
        val durationText = durationSeconds?.let {
            val mins = it / 60
            val secs = it % 60
            "${mins}:${secs.toString().padStart(2, '0')}"
        }
        // creditsDelta rounds up to started minutes: 61 s gives (61+59)/60 = 2, while 0 s or a
        // null duration gives 0.
        UiState(
            contactName = call.contact?.name.orEmpty(),
            failed = call.status == CallState.FAILED,
            endReason = call.endReason,
            durationText = durationText,
            callGoal = call.callGoal,
            sentencesSpoken = call.sentencesSpoken,
            summary = (summaryState as? SummaryState.Ready)?.text,
            summaryPending = summaryState is SummaryState.Pending,
            creditsDelta = durationSeconds?.let { ((it + 59) / 60).toInt() } ?: 0,
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = UiState()
    )
}
