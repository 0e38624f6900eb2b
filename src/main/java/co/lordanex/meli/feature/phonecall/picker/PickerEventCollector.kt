/*
 * Routes each picker event emitted into the flow to one of three constructor callbacks, matched by
 * event type. A failed call start is dropped and reaches no callback.
 */
package co.lordanex.meli.feature.phonecall.picker

import co.lordanex.meli.feature.contacts.model.ContactPerson
import kotlinx.coroutines.flow.FlowCollector

/**
 * Atiende los eventos del picker y llama al callback que corresponde.
 */
private class PickerEventCollector(
    private val onCallStarted: () -> Unit,
    private val onWalletGateBlocked: () -> Unit,
    private val onPrepareRequested: (ContactPerson) -> Unit
) : FlowCollector<ContactPickerViewModel.PickerEvent> {
    override suspend fun emit(value: ContactPickerViewModel.PickerEvent) {
        when (value) {
            ContactPickerViewModel.PickerEvent.CallStarted -> onCallStarted()
            // The early return ends emit here, so this event is consumed silently.
            ContactPickerViewModel.PickerEvent.CallStartFailed -> return
            ContactPickerViewModel.PickerEvent.WalletGateBlocked -> onWalletGateBlocked()
            is ContactPickerViewModel.PickerEvent.PrepareRequested -> {
                // This is the only event that carries data, and its contact is passed on to the
                // prepare callback.
                onPrepareRequested(value.contact)
            }
        }
    }
}
