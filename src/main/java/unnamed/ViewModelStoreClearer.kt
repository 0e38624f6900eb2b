package unnamed

import androidx.compose.runtime.DisposableEffectResult

// Clears the holder's view models when disposed.
class ViewModelStoreClearer(private val holder: ViewModelStoreHolder) : DisposableEffectResult {
    override fun dispose() {
        // Clearing calls onCleared on each stored view model and empties the store.
        holder.viewModelStore.clear()
    }
}
