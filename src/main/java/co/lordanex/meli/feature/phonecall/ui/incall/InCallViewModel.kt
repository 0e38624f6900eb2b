package co.lordanex.meli.feature.phonecall.ui.incall

import co.lordanex.meli.feature.conversation.domain.agent.ResponseFlowState
import co.lordanex.meli.feature.phonecall.playback.model.CallEvent
import co.lordanex.meli.feature.phonecall.playback.model.PhoneCallUiState
import co.lordanex.meli.feature.settings.data.CallFlowSettings
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

class InCallViewModel {

    class PartnerUtteranceCollector(private val vm: InCallViewModel) : kotlinx.coroutines.flow.FlowCollector<CallEvent> {
        override suspend fun emit(value: CallEvent) {
            // Only PartnerUtterance events reach the partner text state; every other event is
            // dropped.
            if (value is CallEvent.PartnerUtterance) vm.partnerTextState.setResponseText(value.text)
        }
    }

    class CallStateCollector(private val vm: InCallViewModel) : kotlinx.coroutines.flow.FlowCollector<PhoneCallUiState> {
        override suspend fun emit(value: PhoneCallUiState) {
                // Checking needsOpen first means a repeated non-ongoing state does nothing once
                // the flag is cleared, so setActive(false) runs once per open.
                if (!value.isOngoing && vm.sideFlowsState.value.needsOpen) {
                // Once the call is no longer ongoing, close the needs flow.
                vm.conversationRepository.setActive(false)
                vm.sideFlowsState.update { it.copy(needsOpen = false) }
            }
        }
    }

    class ConversationLoader(private val vm: InCallViewModel) {
        suspend operator fun invoke(): ResponseFlowState =
            vm.conversationRepository.flow.first { !it.isLoading }
    }
    class SettingsCombiner {
        /**
         * Packs the arguments in the given order; no values are combined or checked.
         */
        suspend operator fun invoke(
            firstFlag: Boolean,
            settings: CallFlowSettings,
            secondFlag: Boolean,
        ): Triple<Boolean, CallFlowSettings, Boolean> = Triple(firstFlag, settings, secondFlag)
    }
    class ScreenStateBuilder {
        suspend operator fun invoke(
            partner: String,
            snap: SpokenSnapshot,
            side: SideFlows,
            monster: MonsterState,
        ): SideBundle = SideBundle(partner, snap, side, monster)
    }

}
