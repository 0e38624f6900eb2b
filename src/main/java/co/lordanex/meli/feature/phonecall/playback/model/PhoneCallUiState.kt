/*
 * Immutable snapshot of a phone call for the UI. The defaults describe an idle call with no
 * contact, caption or timestamps.
 */
package co.lordanex.meli.feature.phonecall.playback.model

import co.lordanex.meli.feature.contacts.model.ContactPerson

/**
 * Timestamps stay null until set, counts start at zero, and the language defaults to "he".
 */
data class PhoneCallUiState(
    val status: CallState = CallState.IDLE,
    val callId: String? = null,
    val contact: ContactPerson? = null,
    val startedAtMs: Long? = null,
    val endedAtMs: Long? = null,
    val endReason: String? = null,
    val sentencesSpoken: Int = 0,
    val callGoal: String? = null,
    val liveCaption: String = "",
    val isReconnecting: Boolean = false,
    val speakingUtteranceId: String? = null,
    val listenAvailable: Boolean = false,
    val isListening: Boolean = false,
    val managedByFlow: Boolean = false,
    val language: String = "he",
    val timeLimitSec: Long = 0L,
) {
    /**
     * Computed from status on every read, so a copy with a new status updates it. isActive below
     * returns the same value.
     */
    val isOngoing: Boolean
        get() = status.isOngoing

    /** The call as a conversation session: active while ongoing. */
    val isActive: Boolean
        get() = isOngoing
}
