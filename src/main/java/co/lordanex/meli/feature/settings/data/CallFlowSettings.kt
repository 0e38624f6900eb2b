package co.lordanex.meli.feature.settings.data

import kotlinx.serialization.Serializable

/**
 * Serializable preferences for the call flow.
 */
@Serializable
data class CallFlowSettings(
        val prepareScreenEnabled: Boolean = true,
        val keyboardButtonEnabled: Boolean = true,
        val showRecencyOnContacts: Boolean = true,
        /**
         * Whether the call summary is enabled. Off by default.
         */
        val callSummaryEnabled: Boolean = false,
        /**
         * Voice used for calls, or null to use the default voice.
         */
        val callVoiceProvider: String? = null,
        /**
         * Whether to announce the assistive device. On by default.
         */
        val announceAssistiveDevice: Boolean = true,
)
