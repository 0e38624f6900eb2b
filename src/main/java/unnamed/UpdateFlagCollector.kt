package unnamed

import androidx.compose.runtime.MutableState
import co.lordanex.meli.core.update.UpdateController
import co.lordanex.meli.core.update.UpdateState
import kotlinx.coroutines.CoroutineScope

// Marks an update as pending once it is ready to install and not yet seen.
internal class UpdateFlagCollector(
    private val controller: UpdateController,
    private val seen: MutableState<Boolean>,
    private val pending: MutableState<Boolean>,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // seen is read on every emission, so setting it later stops later ready states from
        // marking pending.
        controller.observeUpdates().collect { state ->
            if (state is UpdateState.ReadyToInstall && !seen.value) {
                // This only sets pending to true; it is never cleared here.
                pending.value = true
            }
        }
    }
}
