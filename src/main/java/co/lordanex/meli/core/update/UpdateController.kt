package co.lordanex.meli.core.update

import kotlinx.coroutines.flow.Flow

/**
 * Checks for and installs app updates.
 */
interface UpdateController {
    /** Stream of the current update state. */
    fun observeUpdates(): Flow<UpdateState>

    /** Starts an update check. */
    suspend fun checkForUpdate(): Boolean

    /** Installs the prepared update. */
    suspend fun installUpdate()

    /** Resets the update state. */
    fun reset()
}
