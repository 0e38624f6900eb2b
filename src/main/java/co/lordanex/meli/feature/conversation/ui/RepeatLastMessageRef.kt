/*
 * Binds repeatLastMessage of one ConversationViewModel into a function object; arity 0 matches the
 * empty parameter list in the "repeatLastMessage()V" descriptor.
 */
package co.lordanex.meli.feature.conversation.ui

import kotlin.jvm.internal.FunctionReferenceImpl

/** Bound reference to ConversationViewModel.repeatLastMessage as () -> Unit. */
internal class RepeatLastMessageRef(receiver: ConversationViewModel) :
    FunctionReferenceImpl(
        0,
        receiver,
        ConversationViewModel::class.java,
        "repeatLastMessage",
        "repeatLastMessage()V",
        0,
    ),
    () -> Any? {
    /**
     * Each call reruns repeatLastMessage on the receiver fixed at construction.
     */
    override fun invoke() = (receiver as ConversationViewModel).repeatLastMessage()
}
