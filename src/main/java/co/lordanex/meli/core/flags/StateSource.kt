package co.lordanex.meli.core.flags

import kotlinx.coroutines.flow.StateFlow

/**
 * Minimal contract for a source that emits a stream of Boolean states.
 */
interface StateSource {
    /**
     * Implementations choose the starting value; StateFlowHolder begins at true.
     */
    val state: StateFlow<Boolean>
}
