package co.lordanex.meli.core.flags

import kotlinx.coroutines.a.M
import kotlinx.coroutines.a.O

/**
 * Default simple holder whose state starts as `true`.
 */
class StateFlowHolder : StateSource {
    /**
     * Initial value is true, as the class contract states.
     */
    override val state: M<Boolean> = O.a(true)
}
