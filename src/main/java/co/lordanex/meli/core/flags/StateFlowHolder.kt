package co.lordanex.meli.core.flags

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Default simple holder whose state starts as `true`.
 */
class StateFlowHolder : StateSource {
    /**
     * Initial value is true, as the class contract states.
     */
    override val state: StateFlow<Boolean> = MutableStateFlow(true)
}
