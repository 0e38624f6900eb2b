/*
 * Wraps clearChat of one ConversationViewModel as a zero-argument function value that callers can
 * hold and invoke later.
 */
package co.lordanex.meli.feature.conversation.ui

import kotlin.jvm.internal.FunctionReferenceImpl

/** Bound reference to ConversationViewModel.clearChat as () -> Unit. */
internal class ClearChatRef(receiver: ConversationViewModel) :
    FunctionReferenceImpl(
        0,
        receiver,
        ConversationViewModel::class.java,
        "clearChat",
        "clearChat()V",
        0,
    ),
    () -> Any? {
    /**
     * The cast always succeeds because the constructor accepts only a ConversationViewModel as
     * receiver.
     */
    override fun invoke() = (receiver as ConversationViewModel).clearChat()
}
