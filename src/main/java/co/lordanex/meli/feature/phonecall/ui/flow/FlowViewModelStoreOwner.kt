package co.lordanex.meli.feature.phonecall.ui.flow

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/** Gives the phone-call flow its own ViewModel scope. */
internal class FlowViewModelStoreOwner : ViewModelStoreOwner {
    /**
     * One store per owner; the flow clears it when it leaves composition.
     */
    override val viewModelStore: ViewModelStore = ViewModelStore()
}
