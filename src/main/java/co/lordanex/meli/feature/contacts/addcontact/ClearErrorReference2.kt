package co.lordanex.meli.feature.contacts.addcontact

import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to ContactEditorViewModel.clearError.
internal class ClearErrorReference2(receiver: Any) : FunctionReferenceImpl(0, receiver, ContactEditorViewModel::class.java, "clearError", "clearError()V", 0), Function0<Unit> {
    /**
     * Clears the view model's error. The receiver must be a ContactEditorViewModel or the cast
     * throws.
     */
    override fun invoke() {
        (this.receiver as ContactEditorViewModel).clearError()
    }
}
