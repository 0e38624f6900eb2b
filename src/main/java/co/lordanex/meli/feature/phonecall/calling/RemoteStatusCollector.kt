/*
 * Moves call statuses read from Firestore into the manager's state. It drops statuses for another
 * call, unknown status names and statuses that would not move forward by rank, then applies the
 * rest through setStatus.
 */
package co.lordanex.meli.feature.phonecall.calling

import co.lordanex.meli.feature.phonecall.playback.model.CallState
import io.github.aakira.napier.Napier
import kotlinx.coroutines.flow.FlowCollector

/**
 * Applies a call status read from Firestore.
 */
internal class RemoteStatusCollector(
    private val manager: PhoneCallManager,
    private val callId: String,
) : FlowCollector<RemoteCallStatus> {
        /**
         * Collects one value from the observed flow.
         */
        override suspend fun emit(value: RemoteCallStatus) {
            // The call id is read again at each emission, so updates still arriving for an earlier
            // call are ignored.
            if (manager.currentState.value.callId != callId
            ) {
                return
            }
            val status = CallState.fromWireName(value.status) ?: return
            // An equal rank is dropped too, so a repeated status is not applied again.
            if (manager.statusRank(
                    status,
                ) <= manager.statusRank(manager.currentState.value.status)
            ) {
                return
            }
            Napier.i(tag = "PhoneCallManager") {
                "📄 call status from Firestore: ${value.status} (${value.endReason})"
            }
            manager.setStatus(
                status = status,
                startedAtMs = value.startedAtMs,
                endReason = value.endReason,
                endedAtMs = value.endedAtMs,
            )
        }
    }
