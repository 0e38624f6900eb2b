package co.lordanex.meli.feature.conversation.ui

import kotlin.jvm.internal.FunctionReferenceImpl

/** Bound reference to ConversationViewModel.showContactSelectionForNewConversation as () -> Unit. */
internal class ShowContactSheetRef(receiver: ConversationViewModel) :
    FunctionReferenceImpl(
        0,
        receiver,
        ConversationViewModel::class.java,
        "showContactSelectionForNewConversation",
        "showContactSelectionForNewConversation()V",
        0,
    ),
    () -> Unit {
    /**
     * Two instances bound to the same view model compare equal, because equality checks owner,
     * name, signature and receiver.
     */
    override fun invoke() = (receiver as ConversationViewModel).showContactSelectionForNewConversation()
}
