/*
 * Exposes setMicMuted of one ConversationViewModel as a one-argument Boolean function; arity 1 and
 * the "(Z)V" descriptor record that single boolean parameter.
 */
package co.lordanex.meli.feature.conversation.ui

import kotlin.jvm.internal.FunctionReferenceImpl

/** Bound reference to ConversationViewModel.setMicMuted as (Boolean) -> Unit. */
internal class ToggleCallListeningRef(receiver: ConversationViewModel) :
    FunctionReferenceImpl(
        1,
        receiver,
        ConversationViewModel::class.java,
        "setMicMuted",
        "setMicMuted(Z)V",
        0,
    ),
    (Boolean) -> Any? {
    /**
     * p1 reaches setMicMuted unchanged, so invoke(true) is the same as calling setMicMuted(true)
     * on the bound view model.
     */
    override fun invoke(p1: Boolean) = (receiver as ConversationViewModel).setMicMuted(p1)
}
