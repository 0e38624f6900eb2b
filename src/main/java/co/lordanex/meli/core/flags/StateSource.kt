package co.lordanex.meli.core.flags

import kotlinx.coroutines.a.M

/**
 * Minimal contract for a source that emits a stream of Boolean states.
 */
interface StateSource {
    /**
     * Implementations choose the starting value; StateFlowHolder begins at true.
     */
    val state: M<Boolean>
}
