/*
 * Implements UpdateController as a no-op. A check always reports no update, observing gives a flow
 * that completes without emitting, and reset and install do nothing.
 */
package co.lordanex.meli.core.update

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

class StubUpdateManager : UpdateController {
    override suspend fun checkForUpdate(): Boolean {
        return false
    }

    private val updateStates: Flow<UpdateState> = emptyFlow()

    override fun observeUpdates(): Flow<UpdateState> = updateStates

    override fun reset() {
        // noop
    }

    override suspend fun installUpdate() {
        // noop
    }
}
