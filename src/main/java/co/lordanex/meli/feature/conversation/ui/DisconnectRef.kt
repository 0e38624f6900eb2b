/*
 * Lets callers hold disconnectAgent of one ConversationViewModel as a no-argument function value;
 * each invoke forwards to that same bound instance.
 */
package co.lordanex.meli.feature.conversation.ui

import kotlin.jvm.internal.FunctionReferenceImpl

/** Bound reference to ConversationViewModel.disconnectAgent as () -> Unit. */
internal class DisconnectRef(receiver: ConversationViewModel) :
    FunctionReferenceImpl(
        0,
        receiver,
        ConversationViewModel::class.java,
        "disconnectAgent",
        "disconnectAgent()V",
        0,
    ),
    () -> Any? {
    /**
     * The result is whatever disconnectAgent returns, which the "()V" descriptor records as void.
     */
    override fun invoke() = (receiver as ConversationViewModel).disconnectAgent()
}
