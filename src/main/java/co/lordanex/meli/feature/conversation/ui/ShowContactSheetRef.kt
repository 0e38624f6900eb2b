/*
 * Turns showNewConversationSelection on one ConversationViewModel into a no-argument function
 * value, so it can be passed wherever a () -> Any? is expected.
 */
package co.lordanex.meli.feature.conversation.ui

import kotlin.jvm.internal.FunctionReferenceImpl

/** Bound reference to ConversationViewModel.showNewConversationSelection as () -> Unit. */
internal class ShowContactSheetRef(receiver: ConversationViewModel) :
    FunctionReferenceImpl(
        0,
        receiver,
        ConversationViewModel::class.java,
        "showNewConversationSelection",
        "showNewConversationSelection()V",
        0,
    ),
    () -> Any? {
    /**
     * Forwards straight to showNewConversationSelection; this class keeps no state beyond the
     * bound receiver.
     */
    override fun invoke() = (receiver as ConversationViewModel).showNewConversationSelection()
}
