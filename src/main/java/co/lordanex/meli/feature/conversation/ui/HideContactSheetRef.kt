package co.lordanex.meli.feature.conversation.ui

import kotlin.jvm.internal.FunctionReferenceImpl

/** Bound reference to ConversationViewModel.hideContactSelectionBottomSheet as () -> Unit. */
internal class HideContactSheetRef(receiver: ConversationViewModel) :
    FunctionReferenceImpl(
        0,
        receiver,
        ConversationViewModel::class.java,
        "hideContactSelectionBottomSheet",
        "hideContactSelectionBottomSheet()V",
        0,
    ),
    () -> Unit {
    /**
     * Arity 0 and the "()V" descriptor must stay in step with this no-argument
     * hideContactSelectionBottomSheet call.
     */
    override fun invoke() = (receiver as ConversationViewModel).hideContactSelectionBottomSheet()
}
