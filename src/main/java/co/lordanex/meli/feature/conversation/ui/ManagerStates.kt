/*
 * Groups the contact, response, audio and phone-call states into one immutable value, so the four
 * can be passed and compared as a single snapshot.
 */
package co.lordanex.meli.feature.conversation.ui

import co.lordanex.meli.feature.conversation.domain.agent.AudioState
import co.lordanex.meli.feature.conversation.domain.agent.ContactFlowState
import co.lordanex.meli.feature.conversation.domain.agent.ResponseFlowState
import co.lordanex.meli.feature.phonecall.playback.model.PhoneCallUiState

internal data class ManagerStates(
    val contactState: ContactFlowState,
    val responseState: ResponseFlowState,
    val audioState: AudioState,
    val phoneCallState: PhoneCallUiState
)
