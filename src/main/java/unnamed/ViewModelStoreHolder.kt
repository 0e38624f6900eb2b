package unnamed

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * A ViewModelStoreOwner backed by its own ViewModelStore.
 */
class ViewModelStoreHolder : ViewModelStoreOwner {
    /**
     * Made once per holder; its view models live until this store is cleared.
     */
    override val viewModelStore: ViewModelStore = ViewModelStore()
}
