package co.lordanex.meli.feature.contacts.addcontact

import kotlinx.coroutines.flow.FlowCollector

// Collector that discards every emitted value.
internal object NoOpCollector : FlowCollector<Any?> {
    /**
     * Lets a flow run to completion only for its side effects.
     */
    override suspend fun emit(value: Any?) {}
}
